package com.dormevan;

import android.view.MotionEvent;
import android.widget.CheckBox;

import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Plays MainActivity on the phone stand-in; the game's statics are set back to a fresh install first. */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w360dp-h640dp-xxhdpi" )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public abstract class PlayTest {

	Phone phone = new Phone();

	@Before
	public void freshInstall() {
		MainActivity.firstCreating = true;
		MainActivity.showTutorial = true;
		MainActivity.soundEnable = true;
		MainActivity.aGameStarted = false;
		MainActivity.tutorialIsShowing = 0;
		MainActivity.touching = MainActivity.touched = MainActivity.doubleClicked = false;
		MainActivity.doubleClickExpired = true;
		MainActivity.extraControl = 0;
		MainActivity.extraCreated = false;
		Tutorial.tutorialStage = 0;
		ZombieCreator.r = new Random();
	}

	void menu() {
		phone.start();
		phone.run( 5100 );
	}

	void newGame( boolean tutorial ) {
		menu();
		if ( ( ( CheckBox ) phone.find( "Tutorial" ) ).isChecked() != tutorial )
			phone.press( "Tutorial" );
		phone.press( "New Game" );
	}

	/** Touches and holds on a point for ms, then lifts the finger. */
	void hold( float x, float y, int ms ) {
		phone.touch( MotionEvent.ACTION_DOWN, x, y );
		phone.run( ms );
		phone.touch( MotionEvent.ACTION_UP, x, y );
	}

	void doubleTap( float x, float y ) {
		hold( x, y, 32 );
		phone.run( 32 );
		hold( x, y, 32 );
	}

	/** A fast drag from (x, y) in six steps of (dx, dy), released, then two frames. */
	void fling( float x, float y, float dx, float dy ) {
		phone.touch( MotionEvent.ACTION_DOWN, x, y );
		for ( int i = 1; i <= 6; i++ )
			phone.touch( MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy );
		phone.touch( MotionEvent.ACTION_UP, x + 6 * dx, y + 6 * dy );
		phone.run( 32 );
	}

	static void killAll() {
		for ( Zombie z : MainActivity.zombieList )
			z.health = 0;
	}

	/** Picks up the first box by holding a finger on it. */
	Box pickUpBox() {
		Box box = MainActivity.boxList.get( 0 );
		hold( box.position.X, box.position.Y, 3000 );
		return box;
	}
}
