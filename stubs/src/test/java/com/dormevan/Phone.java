/*
 * Stand-in for the phone, a device that is not rebuilt here: a 1080x1920 touch screen and display
 * on which Robolectric runs MainActivity as the launcher starts it. It plays the touch script named
 * by the system property "touches", one command a line:
 *   wait MS       runs the phone MS ms in 16 ms frames of the main looper
 *   down X Y, move X Y, up X Y    a touch through the activity's dispatchTouchEvent
 *   press TEXT    clicks the button or check box with that text
 *   back          the back key
 *   turn          turns the phone to landscape and back to portrait
 *   relaunch      pauses, stops and destroys the activity, then starts it again
 *   screen NAME   writes the screen to target/screens/NAME.png and prints what it shows
 * Without a script it starts the app, waits past the loading screen and saves the menu.
 */
package com.dormevan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w360dp-h640dp-xxhdpi" )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class Phone {

	public ActivityController<MainActivity> controller;
	public MainActivity activity;

	@Test
	public void play() throws IOException {
		start();
		String script = System.getProperty( "touches" );
		List<String> lines = script == null ? Arrays.asList( "wait 5100", "screen menu" )
				: Files.readAllLines( Paths.get( script ) );
		for ( String line : lines ) {
			String[] word = line.trim().split( " ", 2 );
			switch ( word[0] ) {
			case "wait": run( Integer.parseInt( word[1] ) ); break;
			case "down": touch( MotionEvent.ACTION_DOWN, word[1] ); break;
			case "move": touch( MotionEvent.ACTION_MOVE, word[1] ); break;
			case "up": touch( MotionEvent.ACTION_UP, word[1] ); break;
			case "press": press( word[1] ); break;
			case "back": back(); break;
			case "turn": turn( "+land" ); turn( "+port" ); break;
			case "relaunch": relaunch(); break;
			case "screen": System.out.println( screen( word[1] ) ); break;
			default: break;
			}
		}
	}

	public MainActivity start() {
		controller = Robolectric.buildActivity( MainActivity.class ).setup();
		activity = controller.get();
		return activity;
	}

	/** On a phone lockCanvas waits for the next frame, which gives each step its 16 ms. */
	public void run( int ms ) {
		for ( int t = 0; t < ms; t += MainActivity.stepMs ) {
			MainActivity.stepTime = MainActivity.stepMs;
			shadowOf( getMainLooper() ).idleFor( Duration.ofMillis( ( long ) MainActivity.stepMs ) );
		}
	}

	public void touch( int action, String xy ) {
		String[] p = xy.split( " " );
		touch( action, Float.parseFloat( p[0] ), Float.parseFloat( p[1] ) );
	}

	/** Between frames, as on a phone, stepTime is a frame's length, which onTouchEvent's drag speed reads. */
	public void touch( int action, float x, float y ) {
		MainActivity.stepTime = MainActivity.stepMs;
		MotionEvent event = MotionEvent.obtain( 0, 0, action, x, y, 0 );
		activity.dispatchTouchEvent( event );
		event.recycle();
	}

	public View find( String text ) {
		return find( activity.getWindow().getDecorView(), text );
	}

	static View find( View v, String text ) {
		if ( v instanceof TextView && text.contentEquals( ( ( TextView ) v ).getText() ) )
			return v;
		if ( v instanceof ViewGroup )
			for ( int i = 0; i < ( ( ViewGroup ) v ).getChildCount(); i++ ) {
				View found = find( ( ( ViewGroup ) v ).getChildAt( i ), text );
				if ( found != null )
					return found;
			}
		return null;
	}

	public void press( String text ) {
		find( text ).performClick();
		shadowOf( getMainLooper() ).idle();
	}

	public void back() {
		activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
		activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK ) );
		shadowOf( getMainLooper() ).idle();
	}

	/** Turns the phone to "+land" or "+port". */
	public void turn( String orientation ) {
		RuntimeEnvironment.setQualifiers( orientation );
		controller.configurationChange();
	}

	public void relaunch() {
		controller.pause().stop().destroy();
		start();
	}

	/** Saves what the screen shows to target/screens/NAME.png and returns a line that tells it. */
	public String screen( String name ) throws IOException {
		Bitmap bmp = Bitmap.createBitmap( MainActivity.ResolutionX, MainActivity.ResolutionY, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( bmp );
		StringBuilder line = new StringBuilder( "screen " + name + ": " );
		if ( MainActivity.drawer.getParent() != null ) {
			MainActivity.drawer.onDraw( canvas );
			line.append( "game, level " + ZombieCreator.level + ", score " + Scorer.ScoreInt + ", best "
					+ Scorer.highScoreInt + ", HS " + Scorer.highScoreAllTimeInt + ", zombies" );
			for ( Zombie z : MainActivity.zombieList )
				line.append( String.format( " (%.0f,%.0f h%.0f)", z.position.X, z.position.Y, z.health ) );
			line.append( ", boxes" );
			for ( Box b : MainActivity.boxList )
				line.append( String.format( " (%.0f,%.0f)", b.position.X, b.position.Y ) );
			line.append( String.format( ", robot (%.0f,%.0f) carrying %s, dash %s, explosion %s, speed %.0f, power %.0f",
					Player.position.X, Player.position.Y,
					!Player.carrying ? "nothing" : Player.carryingZombieTrue ? "a zombie" : "a box",
					Player.throwReady ? "ready" : "recharging", Player.explosionReady ? "ready" : "recharging",
					Player.maxSpeed, Player.Power ) );
			line.append( ", wave " + ZombieCreator.waveNo + ( ZombieCreator.inWave ? " on" : " off" ) );
			if ( ZombieCreator.level == 0 )
				line.append( ", tutorial stage " + Tutorial.tutorialStage + ": " + Tutorial.helpString + " "
						+ Tutorial.helpString2 );
		} else {
			activity.getWindow().getDecorView().draw( canvas );
			int[] pictures = { 0 };
			describe( activity.getWindow().getDecorView(), line, pictures );
			line.append( "and " + pictures[0] + " pictures" );
		}
		new File( "target/screens" ).mkdirs();
		try ( FileOutputStream out = new FileOutputStream( "target/screens/" + name + ".png" ) ) {
			bmp.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		return line.toString();
	}

	static void describe( View v, StringBuilder line, int[] pictures ) {
		if ( v instanceof CheckBox )
			line.append( ( ( CheckBox ) v ).isChecked() ? "[x]" : "[ ]" );
		if ( v instanceof TextView )
			line.append( "\"" + ( ( TextView ) v ).getText() + "\", " );
		if ( v instanceof ImageView )
			pictures[0]++;
		if ( v instanceof ViewGroup )
			for ( int i = 0; i < ( ( ViewGroup ) v ).getChildCount(); i++ )
				describe( ( ( ViewGroup ) v ).getChildAt( i ), line, pictures );
	}
}
