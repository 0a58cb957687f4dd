package com.dormevan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

/** One test for each job in JOBS.md, played as a person plays. */
public class JobsTest extends PlayTest {

	static void draw() {
		MainActivity.drawer.onDraw( new Canvas( Bitmap.createBitmap( 1080, 1920, Bitmap.Config.ARGB_8888 ) ) );
	}

	@Test
	public void launchShowsTheLoadingScreenThenTheMenu() {
		phone.start();
		assertNotNull( phone.find( "Loading..." ) );
		assertEquals( 0, GUImenu.ad.getAlpha(), 0 );
		assertFalse( ShadowLog.getLogsForTag( "StartAppAd" ).isEmpty() );
		phone.run( 4900 );
		assertNull( phone.find( "New Game" ) );
		phone.run( 200 );
		for ( String text : new String[] { "New Game", "Exit Game", "High Score: 0", "Sounds", "Tutorial" } )
			assertNotNull( text, phone.find( text ) );
		assertNull( phone.find( "Resume" ) );
		assertEquals( 1, GUImenu.ad.getAlpha(), 0 );
	}

	@Test
	public void robotWalksTowardAHeldFingerInEveryDirection() {
		newGame( false );
		float[][] ways = { { 1, 0 }, { 0, 1 }, { -1, 0 }, { 0, -1 } };
		for ( float[] way : ways ) {
			phone.run( 600 );
			Vector2 from = new Vector2( Player.position.X, Player.position.Y );
			hold( from.X + way[0] * 200, from.Y + way[1] * 200, 160 );
			Vector2 moved = Vector2.Subtract( Player.position, from );
			assertTrue( moved.X * way[0] + moved.Y * way[1] > 50 );
			assertEquals( 0, moved.X * way[1] + moved.Y * way[0], 1 );
		}
	}
}
