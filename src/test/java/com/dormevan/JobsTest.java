/*
 * Plays each player action through the Phone driver: touches and back presses go through the
 * activity's dispatch, phone.run advances the main looper in frame steps, and the tests then read
 * the game's static fields. Each test starts from the state PlayTest.freshInstall sets, so test
 * order does not matter. draw() renders one frame outside the looper for state that only the
 * drawer changes.
 */
package com.dormevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

/** One test for each thing the game lets a player do, played as a person plays. */
public class JobsTest extends PlayTest {

	/**
	 * Draws one frame onto a 1080x1920 bitmap, the phone's screen size, so tests can read Drawer
	 * fields such as red and explosionPower that change only while drawing.
	 */
	static void draw() {
		MainActivity.drawer.onDraw( new Canvas( Bitmap.createBitmap( 1080, 1920, Bitmap.Config.ARGB_8888 ) ) );
	}

	@Test
	public void launchShowsTheLoadingScreenThenTheMenu() {
		phone.start();
		assertNotNull( phone.find( "Loading..." ) );
		assertEquals( 0, GUImenu.ad.getAlpha(), 0 );
		assertFalse( ShadowLog.getLogsForTag( "StartAppAd" ).isEmpty() );
		// The menu must be absent after 4900 ms and present after 5100 ms, which pins the loading
		// screen's length between the two.
		phone.run( 4900 );
		assertNull( phone.find( "New Game" ) );
		phone.run( 200 );
		for ( String text : new String[] { "New Game", "Exit Game", "High Score: 0", "Sounds", "Tutorial" } )
			assertNotNull( text, phone.find( text ) );
		assertNull( phone.find( "Resume" ) );
		assertEquals( 1, GUImenu.ad.getAlpha(), 0 );
	}

	@Test
	public void newGameSetsTheFieldAndZombiesDrainTheScoreInTheCircle() {
		newGame( false );
		assertNotNull( MainActivity.drawer.getParent() );
		assertEquals( 1, ZombieCreator.level );
		assertEquals( 240, Player.position.X, 0 );
		assertEquals( 500, Player.position.Y, 0 );
		assertEquals( 3, MainActivity.zombieList.size() );
		assertEquals( 3, MainActivity.boxList.size() );
		// A large score gives the drain something to take. The loop runs frames, up to 1500 of
		// them, until a zombie reaches the circle and isScoreGoingDown turns on.
		Scorer.Score = 5000;
		for ( int i = 0; i < 1500 && !MainActivity.isScoreGoingDown; i++ )
			phone.run( 16 );
		assertTrue( Scorer.Score < 5000 );
		// While the score drains, a drawn frame toggles Drawer.red, so the flag must differ before
		// and after one draw.
		boolean red = Drawer.red;
		draw();
		assertNotEquals( red, Drawer.red );
	}

	@Test
	public void tutorialWalksThroughEachStageToLevelOne() {
		newGame( true );
		assertEquals( 0, ZombieCreator.level );
		// A 3 s hold moves the tutorial to stage 2 with its single zombie. Each later action (pick
		// up, throw, dash, explosion) advances one stage.
		hold( 240, 1850, 3000 );
		assertEquals( 2, Tutorial.tutorialStage );
		assertEquals( 1, MainActivity.zombieList.size() );
		pickUpBox();
		assertEquals( 3, Tutorial.tutorialStage );
		fling( 540, 1200, 0, 60 );
		assertEquals( 4, Tutorial.tutorialStage );
		phone.run( 1500 );
		doubleTap( Player.position.X + 400, Player.position.Y );
		assertEquals( 5, Tutorial.tutorialStage );
		phone.run( 2000 );
		// A double tap on the robot itself is the explosion step. Half a second later the
		// countdown reads 3, and 3 s after that level 1 begins with three zombies and three boxes.
		doubleTap( Player.position.X, Player.position.Y );
		phone.run( 500 );
		assertEquals( "Starting in: 3", Tutorial.helpString );
		phone.run( 3000 );
		assertEquals( 1, ZombieCreator.level );
		assertEquals( 3, MainActivity.zombieList.size() );
		assertEquals( 3, MainActivity.boxList.size() );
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
			// The first dot product is the distance walked along the way and must exceed 50 px in
			// 160 ms. The second picks the other axis (moved.Y for way {1, 0}) and must stay
			// within 1 px of zero, so the walk is straight.
			assertTrue( moved.X * way[0] + moved.Y * way[1] > 50 );
			assertEquals( 0, moved.X * way[1] + moved.Y * way[0], 1 );
		}
	}

	@Test
	public void holdingOnABoxSpinsTheMarkerThenPicksItUp() {
		newGame( false );
		Box box = MainActivity.boxList.get( 0 );
		// Only a press with no lift, because the pick-up needs the finger to stay down.
		phone.touch( MotionEvent.ACTION_DOWN, box.position.X, box.position.Y );
		phone.run( 32 );
		assertTrue( Marker.visible );
		assertEquals( box.position.X, Marker.position.X, 0 );
		assertEquals( box.position.Y, Marker.position.Y, 0 );
		// Two direction readings one frame apart must differ, which shows the marker spinning.
		float direction = Marker.direction;
		phone.run( 16 );
		assertNotEquals( direction, Marker.direction, 0 );
		phone.run( 1500 );
		assertTrue( Player.carrying );
		assertSame( box, Player.carryingStone );
		assertSame( Player.defaultSpriteCarrying, Player.defaultSpritePlayer );
	}

	@Test
	public void aFastDragThrowsTheBoxAtAZombieAndScores() {
		newGame( false );
		pickUpBox();
		Zombie zombie = MainActivity.zombieList.get( 0 );
		// The unit vector from robot to zombie sets the drag direction. Six steps of 60 px along
		// it make a drag long and fast enough to throw.
		Vector2 aim = Vector2.Subtract( zombie.position, Player.position );
		aim.Normalize();
		fling( 540, 1200, aim.X * 60, aim.Y * 60 );
		assertFalse( Player.carrying );
		// 55 is the health the test expects a new zombie to have. Frames run, up to 100, until the
		// box hits.
		for ( int i = 0; i < 100 && zombie.health == 55; i++ )
			phone.run( 16 );
		assertTrue( zombie.health < 55 );
		assertTrue( zombie.stunTimer > 0 );
		assertTrue( Scorer.Score > 0 );
		assertFalse( MainActivity.counterList.isEmpty() );
	}

	@Test
	public void doubleTapAwayFromTheRobotDashesForSixSeconds() {
		newGame( false );
		doubleTap( 900, 1500 );
		// The dash lifts the robot past its walking top speed and uses up throwReady. The test
		// expects throwReady to return between 5900 and 6100 ms after the tap.
		assertTrue( Player.velocity.Length() > Player.maxSpeed );
		assertFalse( Player.throwReady );
		assertTrue( Drawer.doubleClickMarker );
		assertEquals( 900, Drawer.doubleClickPosition.X, 0 );
		phone.run( 5900 );
		assertFalse( Player.throwReady );
		phone.run( 200 );
		assertTrue( Player.throwReady );
	}

	@Test
	public void doubleTapOnTheRobotExplodesPushesAndShakes() {
		newGame( false );
		Box box = MainActivity.boxList.get( 0 );
		doubleTap( Player.position.X, Player.position.Y );
		assertEquals( 1, MainActivity.explosionList.size() );
		draw();
		assertEquals( 10, Drawer.explosionPower, 0 );
		phone.run( 200 );
		Vector2 away = Vector2.Subtract( box.position, Player.position );
		// The box's velocity is dotted with the vector from robot to box and compared with 10
		// times that vector's length. This requires the box to move outward faster than 10 px per
		// frame.
		assertTrue( box.velocity.X * away.X + box.velocity.Y * away.Y > 10 * away.Length() );
		phone.run( 800 );
		assertTrue( MainActivity.explosionList.isEmpty() );
		assertFalse( Player.explosionReady );
		phone.run( 9100 );
		assertTrue( Player.explosionReady );
	}

	@Test
	public void aDeadZombieLeavesBloodAndAnExtraThatBoostsTheRobotForAWhile() {
		newGame( false );
		// extraControl at 3 makes this death drop an extra, which the test expects on the field
		// one frame later.
		MainActivity.extraControl = 3;
		MainActivity.zombieList.get( 0 ).health = 0;
		phone.run( 16 );
		assertEquals( 2, MainActivity.zombieList.size() );
		assertEquals( 1, MainActivity.bloodList.size() );
		ExtraPowers extra = MainActivity.extraPowerList.get( 0 );
		hold( extra.position.X, extra.position.Y, 1500 );
		assertTrue( MainActivity.extraPowerList.isEmpty() );
		// Type 1 raises maxSpeed from 6 to 8 for 14 to 15 s. Any other type raises Power from 17
		// to 22 for 9 to 10 s.
		boolean speed = extra.type == 1;
		assertEquals( speed ? 8 : 6, Player.maxSpeed, 0 );
		assertEquals( speed ? 17 : 22, Player.Power, 0 );
		phone.run( speed ? 14000 : 9000 );
		assertTrue( speed ? Player.maxSpeed == 8 : Player.Power == 22 );
		phone.run( 1000 );
		assertEquals( 6, Player.maxSpeed, 0 );
		assertEquals( 17, Player.Power, 0 );
	}

	@Test
	public void killingEveryZombieGivesABonusAndTheNextLevelThenZombiesRespawn() {
		newGame( false );
		killAll();
		phone.run( 16 );
		assertEquals( 2, ZombieCreator.level );
		assertEquals( 3, MainActivity.zombieList.size() );
		assertEquals( "Level Up!", MainActivity.bonusList.get( 1 ).text );
		// Clearing level 1 pays 125 points, listed before the "Level Up!" line.
		assertEquals( 125, MainActivity.bonusList.get( 0 ).count, 0 );
		MainActivity.zombieList.get( 0 ).health = 0;
		phone.run( 13900 );
		assertEquals( 2, MainActivity.zombieList.size() );
		phone.run( 200 );
		assertEquals( 3, MainActivity.zombieList.size() );
	}

	@Test
	public void aboveLevelOneAWaveComesEveryThirtySecondsUntilItsZombiesDie() {
		newGame( false );
		killAll();
		// Waves start only above level 1. 30100 ms after reaching level 2, wave 1 is announced
		// with 11 zombies to come, and 320 ms later five stand on the field.
		phone.run( 30100 );
		assertTrue( ZombieCreator.inWave );
		assertEquals( "WAVE 1!", MainActivity.dynamicTextList.get( 0 ).text );
		assertEquals( 11, ZombieCreator.waveZombiesLeft );
		phone.run( 320 );
		assertEquals( 5, MainActivity.zombieList.size() );
		for ( int i = 0; i < 100 && ZombieCreator.inWave; i++ ) {
			killAll();
			phone.run( 16 );
		}
		assertFalse( ZombieCreator.inWave );
		assertTrue( ZombieCreator.waveZombiesLeft <= 0 );
	}

	@Test
	public void aBeatenHighScoreIsSavedAndReadAtTheNextLaunch() {
		newGame( false );
		Scorer.Score = 500;
		phone.run( 16 );
		assertTrue( MainActivity.highScoreBeaten );
		assertEquals( 500, Scorer.highScoreAllTimeInt );
		// The activity is ended and the in-memory high score cleared, so the 500 shown after the
		// next launch must have been read from storage.
		phone.controller.pause().stop().destroy();
		Scorer.highScoreAllTime = Scorer.highScoreAllTimeInt = 0;
		MainActivity.showTutorial = true;
		phone.start();
		// firstCreating is not reset, and the menu shows between 900 and 1100 ms rather than after
		// about 5 s.
		phone.run( 900 );
		assertNull( phone.find( "New Game" ) );
		phone.run( 200 );
		assertNotNull( phone.find( "High Score: 500" ) );
		assertFalse( ( ( CheckBox ) phone.find( "Tutorial" ) ).isChecked() );
		phone.press( "New Game" );
		assertEquals( 0, Scorer.highScoreInt );
		assertFalse( MainActivity.highScoreBeaten );
	}

	@Test
	public void backPausesResumeGoesOnAndTheInstructionsComeFirstWithTheTutorial() {
		newGame( false );
		phone.back();
		assertTrue( MainActivity.pause );
		phone.run( 32 );
		Vector2 at = MainActivity.zombieList.get( 0 ).position;
		phone.run( 500 );
		// While paused the zombie keeps the same position object. The later assertNotSame expects
		// an unpaused frame to replace it.
		assertSame( at, MainActivity.zombieList.get( 0 ).position );
		// With Tutorial checked, Resume brings up the instructions instead of the menu. The game
		// stays paused until a touch.
		phone.press( "Tutorial" );
		phone.press( "Resume" );
		assertNull( phone.find( "New Game" ) );
		hold( 500, 500, 100 );
		assertFalse( MainActivity.pause );
		assertNotSame( at, MainActivity.zombieList.get( 0 ).position );
		phone.back();
		phone.press( "Tutorial" );
		phone.press( "Resume" );
		phone.back();
		assertNotNull( phone.find( "Resume" ) );
		assertFalse( phone.activity.isFinishing() );
		// Back on the game opens the menu, and back on the menu finishes the activity.
		phone.back();
		assertTrue( phone.activity.isFinishing() );
	}

	@Test
	public void aPausedTutorialGoesOnAfterResume() {
		newGame( true );
		hold( 240, 1850, 1000 );
		phone.back();
		phone.press( "Resume" );
		hold( 240, 100, 3000 );
		assertEquals( 2, Tutorial.tutorialStage );
		assertEquals( 1, MainActivity.zombieList.size() );
	}

	@Test
	public void aNormalGameResumedWithTheTutorialBoxIsNotRunThroughTheTutorial() {
		newGame( false );
		phone.back();
		phone.press( "Tutorial" );
		phone.press( "Resume" );
		// The first hold dismisses the instructions the checked box brings up. The tutorial's hold
		// must then change nothing, because this game started at level 1.
		hold( 500, 500, 100 );
		hold( 240, 1850, 3000 );
		assertEquals( 0, Tutorial.tutorialStage );
		assertEquals( 3, MainActivity.zombieList.size() );
		assertEquals( 1, ZombieCreator.level );
	}

	@Test
	public void exitGameClosesTheActivity() {
		menu();
		phone.press( "Exit Game" );
		assertTrue( phone.activity.isFinishing() );
	}

	@Test
	public void theSoundsBoxSwitchesTheSoundEffects() {
		menu();
		phone.press( "Sounds" );
		assertFalse( MainActivity.soundEnable );
		phone.press( "Tutorial" );
		phone.press( "New Game" );
		pickUpBox();
		assertTrue( Player.carrying );
		// The Robolectric shadow of the SoundPool records which raw resources it played. This
		// shows the pick-up sound unplayed with sounds off and the throw sound played once they
		// are back on.
		assertFalse( shadowOf( DataBase.sp ).wasResourcePlayed( R.raw.pickup ) );
		phone.back();
		phone.press( "Sounds" );
		phone.press( "Resume" );
		fling( 540, 1200, 0, 60 );
		assertTrue( shadowOf( DataBase.sp ).wasResourcePlayed( R.raw.throwing ) );
	}

	@Test
	public void theTutorialBoxSwitchesWhetherNewGameRunsTheTutorial() {
		menu();
		phone.press( "Tutorial" );
		phone.press( "New Game" );
		assertEquals( 1, ZombieCreator.level );
		phone.back();
		phone.press( "Tutorial" );
		phone.press( "New Game" );
		assertEquals( 0, ZombieCreator.level );
	}

	@Test
	public void turningThePhoneMovesZombiesAndBoxes() {
		newGame( false );
		Box box = MainActivity.boxList.get( 0 );
		float x = box.position.X, y = box.position.Y;
		phone.turn( "+land" );
		assertSame( phone.activity, phone.controller.get() );
		// In landscape the width and height trade places, the fourth spawn point sits 25 px beyond
		// both far edges, and each box's X and Y are swapped.
		assertEquals( 1920, MainActivity.ResolutionX );
		assertEquals( 1080, MainActivity.ResolutionY );
		assertEquals( 1945, ZombieCreator.spawnPoint4V.X, 0 );
		assertEquals( 1105, ZombieCreator.spawnPoint4V.Y, 0 );
		assertEquals( y, box.position.X, 0 );
		assertEquals( x, box.position.Y, 0 );
	}

	@Test
	public void theOptionsMenuHoldsSettings() {
		menu();
		Menu options = new RoboMenu( phone.activity );
		assertTrue( phone.activity.onCreateOptionsMenu( options ) );
		assertEquals( "Settings", options.findItem( R.id.action_settings ).getTitle() );
	}
}
