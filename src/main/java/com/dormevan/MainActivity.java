/*
 * Runs a zombie game from one fullscreen activity whose static fields hold all shared state:
 * screen size and scale factors, touch and drag flags, menu and pause flags, and the lists of live
 * game objects. onCreate measures the display, derives the scale factors, loads the stored high
 * score and shows a loading screen. StartGame or ResumeGame then switches the content view to the
 * drawer and calls MainLoop, which reposts itself on a Handler every stepMs while pause is false.
 * Each step updates extras, player, boxes, zombies and effects, then scorer, marker and zombie
 * creator, and draws one frame. onTouchEvent writes touch state that the loop reads and clears.
 */
package com.dormevan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

public class MainActivity extends Activity {

	/**
	 * Screen size in pixels; onConfigurationChanged replaces it only after RefreshPositions has
	 * used the old origin.
	 */
	public static int ResolutionX, ResolutionY;
	public static MainActivity main;
	public static Display display;
	public static Drawer drawer;
	public static Vector2 oldOrigin;
	/**
	 * touchedPosition is where the current press began, touchingPosition the latest pointer
	 * position, and draggedVector the difference between them during a move.
	 */
	public static Vector2 touchedPosition = new Vector2(0, 0), touchingPosition = new Vector2(0, 0),
			oldTouchingPosition = new Vector2(0, 0), draggedVector = new Vector2(0, 0),
			oldTouchedPosition = new Vector2(0, 0);
	/**
	 * Once drag speed reaches dragSpeedLimitMax, highVelocityStart records the pointer and
	 * highVelocityDraggedVector grows from it until the speed drops below dragSpeedLimitMin; the
	 * gap between the two limits keeps the state from flickering.
	 */
	public static Vector2 highVelocityStart = new Vector2(0, 0), highVelocityDraggedVector = new Vector2(0, 0);
	public static boolean dragOnHighSpeed = false, draggedOnHighSpeed = false;
	public static float dragOnHighSpeedCounter=0,dragSpeedLimitMax = 30,dragSpeedLimitMin=20;
	public static float dragSpeed=0;
	/**
	 * touched is set by a press and turns into touching at the end of the next loop step; moves
	 * set touching directly.
	 */
	public static boolean touched = false, touching = false;
	public static boolean touchedControl = false;
	public static int touchingTimer = 0;

	public static boolean doubleClicked = false, doubleClickExpired = false;
	public static int doubleClickTimer = 0, dcTimerLimit = 20;

	public static boolean onMenu = true, inGameMenu = false, inGame = false, restart = false, resume = false,
			pause = false;
	public static boolean firstCreating = true, aGameStarted = false, showTutorial = true, soundEnable = true;
	public static int tutorialIsShowing = 0;
	public static RelativeLayout relLayout;

	/**
	 * Loop period in milliseconds: 16 ms gives about 62 steps per second.
	 */
	public static float stepMs = 16, oneSec = 1000;
	public static float SCALE = 1, scaleX = 1, scaleY = 1, dpiRatio=1, distanceScale = 1, UIRatio = 1;
	public static boolean isScoreGoingDown = false, highScoreBeaten = false;

	/**
	 * Reference density and screen size in inches that every scale factor below is measured
	 * against.
	 */
	public static float S3Dpi = 305.758f, S3inchX = 2.3622048f, S3inchY = 4.1732416f;

	/**
	 * zombieList and boxList exist from the start, but the other lists stay null until StartGame
	 * creates them, so MainLoop needs StartGame to have run first.
	 */
	public static ArrayList<Zombie> zombieList = new ArrayList<>();
	public static ArrayList<Box> boxList = new ArrayList<>();
	public static ArrayList<Bonus> bonusList;
	public static ArrayList<Blood> bloodList;
	public static ArrayList<Counter> counterList;
	public static ArrayList<dynamicTexts> dynamicTextList;
	public static ArrayList<ExtraPowers> extraPowerList;
	public static ArrayList<Explosion> explosionList;


	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// With pause true no loop step is scheduled until StartGame or ResumeGame clears it.
		pause = true;

		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );

		main = this;

		display = getWindowManager().getDefaultDisplay();
		Point resolution = new Point();
		display.getSize( resolution);
		MainActivity.ResolutionX=resolution.x;
		MainActivity.ResolutionY=resolution.y;

		oldOrigin = new Vector2( MainActivity.ResolutionX / 2, MainActivity.ResolutionY / 2 );

		drawer = new Drawer( this );

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Physical size in inches divided by the reference size; a screen exactly twice the
		// reference width and height gives scaleX = scaleY = SCALE = 2.
		float inchX = MainActivity.ResolutionX / metrics.xdpi;
		float inchY = MainActivity.ResolutionY / metrics.ydpi;

		scaleX = inchX / S3inchX;
		scaleY = inchY / S3inchY;
		SCALE = ( scaleX + scaleY ) / 2;

		// Example: SCALE 1 and an average dpi twice S3Dpi give distanceScale 2 and UIRatio 2 /
		// sqrt(1) = 2, so the drag limits become 60 and 40 pixels.
		distanceScale = SCALE * ( ( metrics.xdpi + metrics.ydpi ) / 2 ) / S3Dpi;
		UIRatio = distanceScale / ( float ) Math.sqrt( SCALE );
		dragSpeedLimitMax=30*UIRatio;
		dragSpeedLimitMin=20*UIRatio;
		
		// read the high score
		SharedPreferences prefs=this.getSharedPreferences("myPrefsKey", 0);
		// Missing preferences yield 0; onPause writes the value back under the same name and key,
		// and any stored score above zero turns the tutorial off.
		Scorer.highScoreAllTime=prefs.getInt("key" ,0); 
		Scorer.highScoreAllTimeInt=(int)Scorer.highScoreAllTime;
		
		
		
		if(Scorer.highScoreAllTimeInt>0)
			showTutorial=false;
		Time currentTime=new Time();
		currentTime.setToNow();
		Scorer.dateYear=currentTime.year;
		
		Matrix matrix = new Matrix();
		// Both icons are scaled once here by SCALE rather than on every draw.
		matrix.postScale( MainActivity.SCALE, MainActivity.SCALE );

		Drawer.picon = Bitmap.createBitmap( Drawer.picondef, 0, 0, Drawer.picondef.getWidth(),
				Drawer.picondef.getHeight(), matrix, true );

		Drawer.sicon = Bitmap.createBitmap( Drawer.sicondef, 0, 0, Drawer.sicondef.getWidth(),
				Drawer.sicondef.getHeight(), matrix, true );

		relLayout = new RelativeLayout( this );

		String devID = "YOUR_DEVELOPER_ID";
		String appID = "YOUR_APP_ID";

		StartAppAd.init( this, devID, appID );

		// Show the ad when appropriate

		startAppAd.showAd();

		// Load the ad

		startAppAd.loadAd();

		// firstCreating is static, so only the first creation in a process gets the 5000 argument;
		// later re-creations get 1000.
		if ( firstCreating )
			GUImenu.Create_LoadingScreen( 5000 );
		else
			GUImenu.Create_LoadingScreen( 1000 );

		firstCreating = false;
		DataBase.Load_DataBase();
		setContentView( relLayout );

	}


	/**
	 * Created with this during construction, before onCreate runs and calls StartAppAd.init.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate( R.menu.main, menu );
		return true;
	}

	public static void StartGame() {

		// New lists drop every object left from the previous game.
		zombieList = new ArrayList<>();
		boxList = new ArrayList<>();
		bloodList = new ArrayList<>();

		counterList = new ArrayList<>();
		bonusList = new ArrayList<>();
		dynamicTextList = new ArrayList<>();
		extraPowerList = new ArrayList<>();
		explosionList = new ArrayList<>();
		// Without the tutorial a game starts with three zombies just outside the top-left,
		// top-right and bottom-left corners and three boxes placed in distanceScale units.
		if ( !showTutorial ) {
			zombieList.add( new Zombie( new Vector2( -25, -25 ), 55, 1 ) );
			zombieList.add( new Zombie( new Vector2( ResolutionX, -25 ), 55, 1 ) );
			zombieList.add( new Zombie( new Vector2( -25, ResolutionY + 25 ), 55, 1 ) );

			Creator.CreateBox( new Vector2( 270 * distanceScale, 250 * distanceScale ) );
			Creator.CreateBox( new Vector2( 150 * distanceScale, 500 * distanceScale ) );
			Creator.CreateBox( new Vector2( 500 * distanceScale, 800 * distanceScale ) );

		}
		ZombieCreator.ZombieCreator_Reset();
		Scorer.Scorer_Reset();
		ExtrasControl.ExtrasControl_Reset();

		Player.Player_Reset();
		main.setContentView( drawer );
		relLayout.removeAllViews();
		aGameStarted = true;

		pause = false;

		highScoreBeaten = false;
		// Resetting startedTime and the fps counters makes averageFps measure only this game.
		startedTime = System.currentTimeMillis();
		frameCounter = 0;
		averageFps = 0;
		fpsController = 0;
		MainLoop();
	}

	/**
	 * Keeps all lists, scores and counters as they are; it only swaps the view back and restarts
	 * the loop.
	 */
	public static void ResumeGame() {
		relLayout.removeAllViews();
		main.setContentView( drawer );
		pause = false;

		MainLoop();
	}

	static long startedTime = 0;
	static long timeTotal = 0;
	static long frameCounter = 0;
	static float averageFps = 0, currentFps = 0;
	static int fpsController = 0;

	static float stepTime = 0;
	static long stepBeginTime = 0;

	/**
	 * The next step is posted before this one's work, so steps start about stepMs apart while the
	 * work takes less time; setting pause lets the current step finish but posts no further one.
	 */
	public static void MainLoop() {
		final Handler hnd = new Handler();
		final Runnable loop = new Runnable() {
			@Override
			public void run() {
				MainLoop();
			}
		};

		if ( !pause )
			hnd.postDelayed( loop, ( long ) stepMs );

		stepBeginTime = System.currentTimeMillis();
		timeTotal = stepBeginTime - startedTime;

		// average fps is measured after the first 5 seconds of a game
		if ( timeTotal > 5000 ) {
			frameCounter++;
			if ( fpsController >= 15 ) {
				averageFps = ( float ) frameCounter / ( timeTotal - 5000 ) * oneSec;
				fpsController = 0;
			} else {
				fpsController++;
			}
		}

		isScoreGoingDown = false;

		if ( ZombieCreator.level == 0 )
			Tutorial.Tutorial_Update();
		// Snapshotting touched lets every update in this step see a new press before it is turned
		// into touching at the end.
		touchedControl = false;
		if ( touched )
			touchedControl = true;

		ExtrasControl.ExtrasControl_Update();
		int i;
		// The flags are rebuilt each step from the extras still alive: type 1 sets speedExists,
		// type 2 powerExists. After a removal i is decremented so the element shifted into slot i
		// is not skipped.
		speedExists = false;
		powerExists = false;
		for ( i = 0; i < extraPowerList.size(); i++ ) {
			if ( extraPowerList.get( i ).destroy ) {
				extraPowerList.remove( i );
				i--;
			} else {
				extraPowerList.get( i ).ExtraPowers_Update();

				if ( extraPowerList.get( i ).type == 1 )
					speedExists = true;
				else if ( extraPowerList.get( i ).type == 2 )
					powerExists = true;

			}
		}
		Player.Player_Update();

		for ( Box b : boxList ) {
			b.Box_Update();
		}

		// update living zombies; dead ones may drop an extra, leave blood and are removed
		for ( i = 0; i < zombieList.size(); i++ ) {
			if ( zombieList.get( i ).health > 0 ) {
				zombieList.get( i ).Zombie_Update();
			} else {
				// If neither extra type is alive the drop gets a random type 1 or 2; if only one
				// exists the drop is the other type, so two extras of the same type are not
				// created from this loop.
				if ( !powerExists || !speedExists ) {
					if ( CreateExtra() ) {
						if ( powerExists == false && speedExists == false ) {
							extraPowerList.add( new ExtraPowers(
									new Vector2( zombieList.get( i ).position.X, zombieList.get( i ).position.Y ),
									ZombieCreator.r.nextInt( 2 ) + 1 ) );
						} else if ( powerExists == true ) {

							extraPowerList
									.add( new ExtraPowers(
											new Vector2( zombieList.get( i ).position.X, zombieList.get( i ).position.Y ),
											1 ) );
						} else if ( speedExists == true ) {

							extraPowerList
									.add( new ExtraPowers(
											new Vector2( zombieList.get( i ).position.X, zombieList.get( i ).position.Y ),
											2 ) );
						}
					}
				}
				bloodList.add( new Blood( zombieList.get( i ).position, 2, zombieList.get( i ).direction ) );

				zombieList.remove( i );
				i--;

				// Each removed zombie counts down the current wave.
				if ( ZombieCreator.inWave ) {
					ZombieCreator.waveZombiesLeft--;
				}
			}
		}

		for ( i = 0; i < explosionList.size(); i++ ) {
			if ( explosionList.get( i ).currentRadius >= explosionList.get( i ).maxRadius ) {
				explosionList.remove( i );
				i--;
			} else {
				explosionList.get( i ).Explosion_Update();
			}
		}
		// While more than five blood entries exist the first one is removed repeatedly, so seven
		// entries lose the first two; the remaining entries are removed once sw exceeds 300 and
		// updated otherwise.
		for ( i = 0; i < bloodList.size(); i++ ) {
			if ( bloodList.size() > 5 ) {
				bloodList.remove( i );
				i--;
			} else if ( bloodList.get( i ).sw > 300 ) {
				bloodList.remove( i );
				i--;
			} else {
				bloodList.get( i ).Blood_Update();
			}
		}
		// Counters, bonuses and texts are updated before the alpha check, so each gets one last
		// update in the step it fades out.
		for ( i = 0; i < counterList.size(); i++ ) {
			counterList.get( i ).Counter_Update();
			if ( counterList.get( i ).alpha < 0 ) {
				counterList.remove( i );
				i--;
			}
		}

		for ( i = 0; i < bonusList.size(); i++ ) {
			bonusList.get( i ).Bonus_Update();
			if ( bonusList.get( i ).alpha < 0 ) {
				bonusList.remove( i );
				i--;
			}
		}

		for ( i = 0; i < dynamicTextList.size(); i++ ) {

			dynamicTextList.get( i ).dynamicTexts_Update();
			if ( dynamicTextList.get( i ).alpha < 0 ) {
				dynamicTextList.remove( i );
				i--;
			}
		}
		Scorer.Scorer_Update();

		Marker.Marker_Update();

		ZombieCreator.ZombieCreator_Update();

		if ( touched ) {
			if ( touchedControl ) {
				touched = false;
				touching = true;
			}
		}

		// The timer counts steps since the last press that opened a window; after 20 steps, about
		// 320 ms, a new press no longer counts as a double click.
		if ( doubleClickTimer < dcTimerLimit )
			doubleClickTimer++;
		else
			doubleClickExpired = true;

		// lockCanvas returns null while the surface is unavailable, and the frame is then skipped.
		Canvas c = drawer.getHolder().lockCanvas();
		if ( c != null ) {
			drawer.onDraw( c );
			drawer.getHolder().unlockCanvasAndPost( c );
		}

		// stepTime feeds the drag speed normalisation in onTouchEvent.
		stepTime = System.currentTimeMillis() - stepBeginTime;

	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		// Outside a fast drag, an old high-speed vector is discarded once the pointer is more than
		// 150 * UIRatio from its end point.
		if(!dragOnHighSpeed){
			if(Functions.DistanceCalculator( Vector2.Add( highVelocityStart, highVelocityDraggedVector ), touchingPosition )>150*UIRatio){
				highVelocityDraggedVector= new Vector2(0,0);
			}
		}
		int action = MotionEventCompat.getActionMasked( event );

		// A down event while already touching is ignored; the previous press position is kept for
		// the double-click distance test.
		if ( action == MotionEvent.ACTION_DOWN && !touching ) {
			oldTouchedPosition.X = touchedPosition.X;
			oldTouchedPosition.Y = touchedPosition.Y;
			touchedPosition.X = event.getX();
			touchedPosition.Y = event.getY();

			// Inside an open window, a press within 40 * UIRatio of the previous press sets
			// doubleClicked; after expiry this press opens a new window instead.
			if ( !doubleClickExpired ) {
				if (
						Functions.DistanceCalculator( oldTouchedPosition, touchedPosition ) < 40 * UIRatio ) {
					doubleClicked = true;
				}
			} else {
				doubleClickTimer = 0;
				doubleClickExpired = false;
			}
			touchingPosition.X = event.getX();
			touchingPosition.Y = event.getY();

			draggedVector = new Vector2( 0, 0 );
			touching = false;
			touched = true;
			dragOnHighSpeed = false;
			highVelocityDraggedVector= new Vector2(0,0);
			draggedOnHighSpeed = false;
			// While a tutorial screen shows, any press starts a new game (state 1) or resumes the
			// current one (state 2).
			if ( tutorialIsShowing == 1 ) {
				MainActivity.StartGame();
				tutorialIsShowing = 0;
			} else if ( tutorialIsShowing == 2 ) {
				MainActivity.ResumeGame();
				tutorialIsShowing = 0;
			}

		} else if ( action == MotionEvent.ACTION_MOVE ) {
			touchingPosition.X = event.getX();
			touchingPosition.Y = event.getY();

			draggedVector = Vector2.Subtract( touchingPosition, touchedPosition );
			// Pixels moved since the last event scaled to one loop step: 15 px with stepTime 8
			// gives 15 * 16 / 8 = 30, the fast limit at UIRatio 1. A stepTime of 0 gives Infinity
			// in float division, which counts as fast.
			dragSpeed=Vector2.Subtract( touchingPosition, oldTouchingPosition ).Length()*(stepMs/stepTime);
			if ( draggedVector.Length() > 40*UIRatio )
				doubleClickExpired = true;

			
			
			if(dragSpeed>=dragSpeedLimitMax&&!dragOnHighSpeed){
				dragOnHighSpeed=true;
				highVelocityStart.X=touchingPosition.X;
				highVelocityStart.Y=touchingPosition.Y;
			}else if(dragSpeed<dragSpeedLimitMin&&dragOnHighSpeed){
				dragOnHighSpeed=false;
			}
			if(dragOnHighSpeed)
				highVelocityDraggedVector=Vector2.Subtract(touchingPosition,highVelocityStart);

			touching = true;
			touched = false;

		} else if ( action == MotionEvent.ACTION_UP ) {
			touchingPosition.X = event.getX();
			touchingPosition.Y = event.getY();
			// A release after a fast drag longer than (Player.highVelocityLength - 10) * UIRatio
			// sets draggedOnHighSpeed.
			if(highVelocityDraggedVector.Length()>(Player.highVelocityLength-10)*UIRatio)
				draggedOnHighSpeed=true;
			dragOnHighSpeed=false;
			touching = false;
			touched = false;
			
		} else {
			touched = false;
		}
		// Saved after every event as the base for the next drag speed.
		oldTouchingPosition.X=touchingPosition.X;
		oldTouchingPosition.Y=touchingPosition.Y;
		return super.onTouchEvent( event );
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		super.onConfigurationChanged( newConfig );
		Point resolution = new Point();
		display.getSize( resolution );
		if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			// Positions are moved against the old origin and size before they are replaced.
			RefreshPositions();
			ResolutionX = resolution.x;
			ResolutionY = resolution.y;
			oldOrigin = new Vector2( ResolutionX / 2, ResolutionY / 2 );

		} else if ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {

			RefreshPositions();
			ResolutionX = resolution.x;
			ResolutionY = resolution.y;
			oldOrigin = new Vector2( ResolutionX / 2, ResolutionY / 2 );
		}
	}

	/**
	 * Zombies, boxes and the four spawn points are moved through Functions.RefreshVector with
	 * oldOrigin; blood, extras and other effects keep their coordinates.
	 */
	public static void RefreshPositions() {
		for ( Zombie z : zombieList ) {
			z.position = Functions.RefreshVector( z.position, oldOrigin );
		}

		for ( Box b : boxList ) {
			b.position = Functions.RefreshVector( b.position, oldOrigin );
		}
		ZombieCreator.spawnPoint1V = Functions.RefreshVector( ZombieCreator.spawnPoint1V, oldOrigin );
		ZombieCreator.spawnPoint2V = Functions.RefreshVector( ZombieCreator.spawnPoint2V, oldOrigin );
		ZombieCreator.spawnPoint3V = Functions.RefreshVector( ZombieCreator.spawnPoint3V, oldOrigin );
		ZombieCreator.spawnPoint4V = Functions.RefreshVector( ZombieCreator.spawnPoint4V, oldOrigin );
	}

	@Override
	public void onBackPressed() {

		// While paused, back leaves the activity unless a tutorial shows, in which case it returns
		// to the main menu; while playing, it pauses, so the loop stops after the current step,
		// and shows the menu.
		if ( pause ) {

			if ( tutorialIsShowing == 0 )
				super.onBackPressed();
			else {

				showTutorial = false;
				tutorialIsShowing = 0;
				relLayout = new RelativeLayout( this );
				GUImenu.Create_MainMenu( false );
				setContentView( MainActivity.relLayout );
			}

		} else {
			showTutorial = false;
			pause = true;
			relLayout = new RelativeLayout( this );
			GUImenu.Create_MainMenu( false );
			setContentView( MainActivity.relLayout );
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// pause stops the loop; commit writes the high score synchronously before returning.
		pause=true;
		SharedPreferences prefs=this.getSharedPreferences("myPrefsKey", 0);
		SharedPreferences.Editor edit=prefs.edit();
		edit.putInt("key", Scorer.highScoreAllTimeInt );
		edit.commit();
	}
	
/**
 * extraControl counts calls within a cycle of four, and extraCreated records whether this cycle
 * has already granted a drop.
 */
static int extraControl=0;
static boolean extraCreated=false;
static boolean powerExists = false, speedExists = false;

	// decides whether a dead zombie drops an extra power
	static boolean CreateExtra(){
		// Each cycle of four calls returns true exactly once: the first roll of 2 in calls one to
		// three wins, or else the fourth call does. Rolls 0, 2, 4, 1 give false, true, false,
		// false.
		boolean create=true;
		int roll = ZombieCreator.r.nextInt( 5 );
		extraControl++;
		if(extraControl == 4){
			extraControl = 0;
			if(extraCreated){
				extraCreated=false;
				create=false;
			}
		}else if(roll==2 && !extraCreated ){
			extraCreated = true;
		}else{
			create = false;
		}
		return create;
	}
}
