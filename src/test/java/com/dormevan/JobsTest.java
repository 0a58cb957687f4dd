package com.dormevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** One test for each job in JOBS.md, played as a person plays. */
public class JobsTest extends PlayTest {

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
}
