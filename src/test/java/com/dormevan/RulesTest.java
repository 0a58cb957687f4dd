/*
 * Checks the rules beneath the player actions by calling update methods directly on hand-built
 * fields instead of playing through touches. emptyField clears a new game so that only the zombies
 * and boxes a test places interact. rolls fixes ZombieCreator's random choices so that drop and
 * spawn outcomes are exact.
 */
package com.dormevan;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.util.Random;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends PlayTest {

	static final float PI = ( float ) Math.PI;

	/** A Random whose every roll is the given one. */
	static Random rolls( final int roll ) {
		// Only nextInt(int) is overridden; other Random methods still return random values.
		return new Random() {
			@Override
			public int nextInt( int bound ) {
				return roll;
			}
		};
	}

	/** A fresh game with nothing on the field and the robot in a far corner. */
	void emptyField() {
		newGame( false );
		// Sound is turned off, and the robot is moved to (1000, 1800), away from the points where
		// tests place zombies and boxes.
		MainActivity.soundEnable = false;
		MainActivity.zombieList.clear();
		MainActivity.boxList.clear();
		MainActivity.counterList.clear();
		MainActivity.bonusList.clear();
		Player.position = new Vector2( 1000, 1800 );
		Scorer.Score = 0;
	}

	Zombie zombieAt( float x, float y, float health ) {
		Zombie z = new Zombie( new Vector2( x, y ), health, 1 );
		// Zero velocity keeps the zombie still, so any motion it gains comes from the hit under
		// test.
		z.velocity = new Vector2( 0, 0 );
		MainActivity.zombieList.add( z );
		return z;
	}

	Zombie z( int i ) {
		return MainActivity.zombieList.get( i );
	}

	@Test
	public void anglesPointFromTheFirstPointToTheSecondOnEveryAxisAndQuadrant() {
		for ( int k = 0; k < 8; k++ ) {
			// For k = 0..7 the rounded cosine and sine give the eight points around the origin at
			// distance 5, for example (5, 5) for k = 1 and (0, -5) for k = 6. The expected angles
			// run from 0 to 7π/4, so 3π/2 stands for straight up the screen rather than -π/2.
			Vector2 to = new Vector2( Math.round( Math.cos( k * PI / 4 ) ) * 5, Math.round( Math.sin( k * PI / 4 ) ) * 5 );
			float expected = k == 0 ? 0 : k * PI / 4;
			// Both points are shifted by (1, 1), so directionCalculator must work on their
			// difference.
			assertEquals( "k=" + k, expected, Functions.directionCalculator( new Vector2( 1, 1 ), Vector2.Add( to, new Vector2( 1, 1 ) ) ), 1e-5 );
			assertEquals( "k=" + k, expected, Functions.angleOfAVector( to ), 1e-5 );
		}
	}

	@Test
	public void projectionKeepsOnlyThePartAlongTheSecondVector() {
		Vector2 along = Functions.ProjectionOnTheSecondVector( new Vector2( 3, 4 ), new Vector2( 10, 0 ) );
		assertEquals( 3, along.X, 1e-5 );
		assertEquals( 0, along.Y, 1e-5 );
		Vector2 left = Functions.ProjectionOnTheSecondVector( new Vector2( -3, 4 ), new Vector2( -10, 0 ) );
		assertEquals( -3, left.X, 1e-5 );
		// A vector pointing against the second one projects to zero instead of to (-3, 0). Only a
		// component along the second vector's own direction is kept.
		assertEquals( 0, Functions.ProjectionOnTheSecondVector( new Vector2( -3, 4 ), new Vector2( 10, 0 ) ).Length(), 0 );
		assertEquals( 0, Functions.ProjectionOnTheSecondVector( Vector2.Zero, new Vector2( 10, 0 ) ).Length(), 0 );
	}

	@Test
	public void aBoxPushesDamagesStunsOrKillsAZombieByItsSpeed() {
		emptyField();
		float[][] cases = { // box speed, zombie health, health after, score, stunned
				{ 3, 55, 55, 0, 0 }, { 7, 55, 41, 14, 0 }, { 15, 55, 25, 30, 1 }, { 15, 10, -20, 10, 0 } };
		for ( float[] c : cases ) {
			MainActivity.zombieList.clear();
			MainActivity.counterList.clear();
			Scorer.Score = 0;
			Zombie z = zombieAt( 540, 960, c[1] );
			// The box is taken out of the list so that Box_Update runs only for it and nothing
			// else on the field moves.
			Creator.CreateBox( new Vector2( 500, 960 ) );
			Box box = MainActivity.boxList.remove( 0 );
			box.velocity = new Vector2( c[0], 0 );
			box.Box_Update();
			assertEquals( c[2], z.health, 1e-3 );
			assertEquals( c[3], Scorer.Score, 1e-3 );
			assertEquals( c[4] == 1, z.stunTimer > 0 );
			assertEquals( 960, z.position.Y, 0 );
			// The zombie leaves with the box's speed along X, and the hit never pushes it off its
			// row.
			assertEquals( c[0], z.velocity.X, 1e-3 );
			assertEquals( c[0] == 3 || c[2] < 0 ? c[0] - Functions.Friction_GLOBAL : 0, box.velocity.X, 1e-3 );
		}
	}

	@Test
	public void aBoxHandsItsSpeedToABoxItClosesInOnButNotToOneDrawingAway() {
		emptyField();
		Creator.CreateBox( new Vector2( 500, 960 ) );
		Creator.CreateBox( new Vector2( 540, 960 ) );
		Box behind = MainActivity.boxList.get( 0 ), ahead = MainActivity.boxList.get( 1 );
		behind.velocity = new Vector2( 10, 0 );
		behind.Box_Update();
		assertEquals( 0, behind.velocity.X, 1e-3 );
		assertEquals( 10, ahead.velocity.X, 1e-3 );
		behind.velocity = new Vector2( 5, 0 );
		// The second push is 5 against a box already moving at 10, so the boxes draw apart and no
		// speed is handed over; the rear box only loses friction.
		behind.Box_Update();
		assertEquals( 5 - Functions.Friction_GLOBAL, behind.velocity.X, 1e-3 );
		assertEquals( 10, ahead.velocity.X, 1e-3 );
	}

	@Test
	public void zombiesAndTheRobotHitZombiesPastTheirOwnThresholds() {
		emptyField();
		Zombie thrown = zombieAt( 300, 400, 55 );
		Zombie hit = zombieAt( 340, 400, 55 );
		thrown.velocity = new Vector2( 6, 0 );
		// A thrown zombie at speed 6 does nothing, while at 10 it deals 10 damage worth 10 points.
		thrown.Zombie_Update();
		assertEquals( 55, hit.health, 0 );
		thrown.velocity = new Vector2( 10, 0 );
		thrown.Zombie_Update();
		assertEquals( 45, hit.health, 1e-3 );
		assertEquals( 10, Scorer.Score, 1e-3 );
		MainActivity.zombieList.clear();
		MainActivity.counterList.clear();
		Player.position = new Vector2( 500, 500 );
		Zombie z = zombieAt( 560, 500, 55 );
		// Robot hits at 12 and then 17 take 42.5 health in total and score the same, and each
		// leaves the robot stopped.
		for ( float speed : new float[] { 12, 17 } ) {
			Player.velocity = new Vector2( speed, 0 );
			Player.Player_Update();
		}
		assertEquals( 12.5f, z.health, 1e-3 );
		assertTrue( z.stunTimer > 0 );
		assertEquals( 52.5f, Scorer.Score, 1e-3 );
		assertEquals( 0, Player.velocity.Length(), 0 );
		MainActivity.counterList.clear();
		Player.velocity = new Vector2( 17, 0 );
		// The next 17 hit kills the zombie for its remaining 12.5 points (52.5 + 12.5 = 65). The
		// robot keeps moving above 16 rather than stopping.
		Player.Player_Update();
		assertTrue( z.health <= 0 );
		assertEquals( 65, Scorer.Score, 1e-3 );
		assertTrue( Player.velocity.X > 16 );
	}

	@Test
	public void hitsCloseTogetherGiveComboBonusesThatGrowWithTheLevel() {
		emptyField();
		// A lone hit starts a count of 1 and gives no bonus. A second counter adds 25 at level 1,
		// while at level 11 one more adds 100, bringing the score to 125.
		MainActivity.counterList.add( new Counter( new Vector2( 0, 0 ), 0.2f ) );
		assertEquals( 1, MainActivity.counterList.get( 0 ).count, 0 );
		assertTrue( MainActivity.bonusList.isEmpty() );
		MainActivity.counterList.add( new Counter( new Vector2( 0, 0 ), 5 ) );
		assertEquals( 25, Scorer.Score, 0 );
		ZombieCreator.level = 11;
		new Counter( new Vector2( 0, 0 ), 5 );
		assertEquals( 125, Scorer.Score, 1e-3 );
	}

	boolean[] drops( int deaths ) {
		// extraControl and extraCreated are reset so that each call counts deaths from zero.
		MainActivity.extraControl = 0;
		MainActivity.extraCreated = false;
		boolean[] drop = new boolean[deaths];
		for ( int i = 0; i < deaths; i++ )
			drop[i] = MainActivity.CreateExtra();
		return drop;
	}

	@Test
	public void deadZombiesDropOneExtraInFourDeathsOfTheTypeThatIsMissing() {
		ZombieCreator.r = rolls( 0 );
		// With every roll 0, the fourth and eighth deaths drop an extra. With every roll 2, the
		// first and fifth deaths do.
		assertArrayEquals( new boolean[] { false, false, false, true, false, false, false, true }, drops( 8 ) );
		ZombieCreator.r = rolls( 2 );
		assertArrayEquals( new boolean[] { true, false, false, false, true }, drops( 5 ) );
		emptyField();
		MainActivity.extraPowerList.add( new ExtraPowers( new Vector2( 100, 100 ), 1 ) );
		zombieAt( 540, 400, 0 );
		MainActivity.extraControl = 0;
		MainActivity.extraCreated = false;
		// One frame removes the dead zombie. With a type-1 extra already out, the new drop must be
		// type 2.
		phone.run( 16 );
		assertEquals( 2, MainActivity.extraPowerList.get( 1 ).type );
	}

	@Test
	public void aBoostEndsTheUpdateAfterItsTimeAndATakenOneStartsAgain() {
		emptyField();
		MainActivity.stepTime = 16;
		ExtrasControl.extraPower = true;
		ExtrasControl.extraPowerTimer = 9990;
		Player.Power = 22;
		// With the power timer at 9990 and 16 ms steps, the first update keeps Power at 22 and the
		// second ends the boost.
		ExtrasControl.ExtrasControl_Update();
		assertEquals( 22, Player.Power, 0 );
		ExtrasControl.ExtrasControl_Update();
		assertEquals( 17, Player.Power, 0 );
		assertFalse( ExtrasControl.extraPower );
		ExtrasControl.extraSpeedTimer = 9000;
		// Taking a speed extra while a speed boost is running sets its timer back to 0.
		new ExtraPowers( new Vector2( Player.position.X, Player.position.Y ), 1 ).ExtraPowers_Update();
		assertEquals( 0, ExtrasControl.extraSpeedTimer, 0 );
		assertEquals( 8, Player.maxSpeed, 0 );
	}

	@Test
	public void zombiesSpawnOnTheTimerBelowTheLimitAndWavesSkipABlockedCorner() {
		emptyField();
		MainActivity.stepTime = 16;
		ZombieCreator.level = 0;
		ZombieCreator.timer = ZombieCreator.timerLimit;
		ZombieCreator.ZombieCreator_Update();
		assertTrue( MainActivity.zombieList.isEmpty() );
		ZombieCreator.level = 1;
		ZombieCreator.ZombieCreator_Update();
		assertEquals( 1, MainActivity.zombieList.size() );
		assertEquals( 55, z( 0 ).health, 0 );
		// |X - 540| - 540 = 25 puts the level-1 zombie 25 px past either side edge, at X = -25 or
		// X = 1105.
		assertEquals( 25, Math.abs( z( 0 ).position.X - 540 ) - 540, 0 );
		zombieAt( 540, 960, 55 );
		zombieAt( 540, 960, 55 );
		ZombieCreator.timer = 100;
		// With three zombies on the field, the spawn timer at 100 does not advance.
		ZombieCreator.ZombieCreator_Update();
		assertEquals( 100, ZombieCreator.timer, 0 );
		MainActivity.zombieList.clear();
		ZombieCreator.inWave = true;
		ZombieCreator.r = rolls( 0 );
		ZombieCreator.spawnPoint1 = false;
		ZombieCreator.ZombieCreator_Update();
		// Every roll 0 with spawnPoint1 blocked sends the wave zombie to spawnPoint2V itself, the
		// same object.
		assertSame( ZombieCreator.spawnPoint2V, z( 0 ).position );
		for ( int i = 0; i < 6; i++ )
			ZombieCreator.ZombieCreator_Update();
		// Six more updates stop at five zombies.
		assertEquals( 5, MainActivity.zombieList.size() );
	}

	@Test
	public void levelsAddAFourthZombieFromFiveAStoneAtSixAndStopAtFourteen() {
		emptyField();
		int[] levels = { 4, 5, 13, 14 };
		for ( int i = 0; i < levels.length; i++ ) {
			MainActivity.zombieList.clear();
			MainActivity.bonusList.clear();
			ZombieCreator.level = levels[i];
			ZombieCreator.ZombieCreator_Update();
			// Levels 4, 5 and 13 move up one, and 14 stays at 14 with a "Level Restart!" line.
			// Each clear pays level × 125, for example 5 × 125 = 625.
			assertEquals( Math.min( levels[i] + 1, 14 ), ZombieCreator.level );
			assertEquals( 4, MainActivity.zombieList.size() );
			assertEquals( levels[i] * 125, MainActivity.bonusList.get( 0 ).count, 0 );
		}
		assertEquals( "Level Restart!", MainActivity.bonusList.get( 1 ).text );
		assertEquals( 1, MainActivity.boxList.size() );
		// The level jumps leave one box, drawn with sprite 8.
		assertSame( DataBase.sprites.get( 8 ), MainActivity.boxList.get( 0 ).sprite );
		assertEquals( 6, ZombieCreator.zombieLimit );
		assertEquals( 8000, ZombieCreator.timerLimit );
	}

	@Test
	public void wavesGrowWithTheirNumberThenRepeatTheTenth() {
		emptyField();
		MainActivity.stepTime = 16;
		ZombieCreator.ZombieCreator_Update();
		// At level 1 the wave timer never starts.
		assertEquals( 0, ZombieCreator.waveTimer, 0 );
		ZombieCreator.level = 2;
		// Pairs of wave number and zombies to come: wave 0 gives 11, wave 3 gives 20, and wave 10
		// gives 32 without moving waveNo past 10.
		int[][] waves = { { 0, 11 }, { 3, 20 }, { 10, 32 } };
		for ( int[] wave : waves ) {
			ZombieCreator.inWave = false;
			ZombieCreator.waveNo = wave[0];
			ZombieCreator.waveTimer = 30100;
			ZombieCreator.ZombieCreator_Update();
			assertTrue( ZombieCreator.inWave );
			assertEquals( wave[1], ZombieCreator.waveZombiesLeft );
		}
		assertEquals( 10, ZombieCreator.waveNo );
		assertEquals( "WAVE Restart!", MainActivity.dynamicTextList.get( 2 ).text );
	}

	@Test
	public void theScoreStaysAtOrAboveZeroAndTheHighScoreCountsWholePoints() {
		Scorer.Scorer_Reset();
		Scorer.highScoreAllTime = 100;
		MainActivity.highScoreBeaten = false;
		Scorer.Score = -5;
		Scorer.Scorer_Update();
		assertEquals( 0, Scorer.Score, 0 );
		Scorer.Score = 100.5f;
		Scorer.Scorer_Update();
		// 100.5 does not beat an all-time score of 100, while 101 does. Dropping to 50 afterwards
		// keeps 101 as the best.
		assertFalse( MainActivity.highScoreBeaten );
		Scorer.Score = 101;
		Scorer.Scorer_Update();
		assertTrue( MainActivity.highScoreBeaten );
		Scorer.Score = 50;
		Scorer.Scorer_Update();
		assertEquals( 101, Scorer.highScore, 0 );
		assertEquals( 101, Scorer.highScoreAllTimeInt );
	}

	@Test
	public void theTutorialKeepsTheDashReadyAndEndsWithTheFirstLevelEvenWithoutItsZombie() {
		newGame( true );
		Tutorial.tutorialStage = 4;
		Player.throwReady = false;
		// At stage 4 each update makes the dash ready again.
		Tutorial.Tutorial_Update();
		assertTrue( Player.throwReady );
		Creator.CreateBox( new Vector2( 270, 250 ) );
		Scorer.Score = 300;
		// Stage 7 with an extra box and 300 points leads to level 1 with three zombies, three
		// boxes and the score reset.
		Tutorial.tutorialStage = 7;
		Tutorial.Tutorial_Update();
		assertEquals( 1, ZombieCreator.level );
		assertEquals( 3, MainActivity.zombieList.size() );
		assertEquals( 3, MainActivity.boxList.size() );
		assertEquals( 0, Scorer.Score, 0 );
	}

	@Test
	public void aDoubleTapMustBeQuickNearAndUndragged() {
		newGame( false );
		// Three attempts that are not a double tap: taps 400 ms apart, taps 100 px apart, and a
		// tap after a dragged touch. Because none dashes, throwReady stays true.
		hold( 900, 1500, 32 );
		phone.run( 400 );
		hold( 900, 1500, 32 );
		hold( 900, 1400, 32 );
		phone.touch( MotionEvent.ACTION_DOWN, 900, 1500 );
		phone.touch( MotionEvent.ACTION_MOVE, 900, 1600 );
		phone.touch( MotionEvent.ACTION_UP, 900, 1600 );
		hold( 900, 1500, 32 );
		assertTrue( Player.throwReady );
	}

	@Test
	public void aThrowNeedsAFastLongDragEvenAfterARelaunch() {
		newGame( false );
		pickUpBox();
		// A drag of six 20 px steps is too short. Three 60 px moves are also rejected, so the box
		// stays carried.
		fling( 540, 1200, 0, 20 );
		phone.touch( MotionEvent.ACTION_DOWN, 540, 1200 );
		for ( int y = 1260; y <= 1380; y += 60 )
			phone.touch( MotionEvent.ACTION_MOVE, 540, y );
		phone.touch( MotionEvent.ACTION_UP, 540, 1380 );
		phone.run( 32 );
		assertTrue( Player.carrying );
		// After a relaunch the menu appears within 1100 ms. A six-step 60 px drag throws the box.
		phone.relaunch();
		phone.run( 1100 );
		phone.press( "Resume" );
		fling( 540, 1200, 0, 60 );
		assertFalse( Player.carrying );
	}
}
