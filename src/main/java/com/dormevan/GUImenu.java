/*
 * Builds each screen by filling the shared MainActivity.relLayout. The loading screen clears the
 * layout, adds a hidden banner, a text and a centred logo, then posts Create_MainMenu(true) after
 * the given delay. On that path the menu keeps the existing views and reveals the banner already
 * in place. On any other path it clears the layout and adds the banner itself. The menu's buttons
 * and check boxes act on MainActivity's static game and setting flags. The instructions screen
 * replaces everything with three scaled images.
 */
package com.dormevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.banner.banner3d.Banner3D;

public class GUImenu {
	/**
	 * Shared banner created when the class first loads. Create_LoadingScreen replaces it with a
	 * new instance, so the menu always positions whichever banner is current.
	 */
	public static Banner3D ad= new Banner3D(MainActivity.main);
	public static void Create_MainMenu(boolean fromLoading) {
		// From the loading screen the views stay in place, because the banner was already added
		// there. Adding it a second time would fail, since a view can have only one parent.
		if(!fromLoading)
			MainActivity.relLayout.removeAllViews();
		//tiled background image
		Bitmap bg = BitmapFactory.decodeResource( MainActivity.main.getResources(), R.drawable.bg);
		// Tile counts round down and add one to cover the remainder. Rows step by the height less
		// their 80-pixel overlap, from 40 pixels up: a height of 1920 with 500-pixel tiles gives
		// 1960 / 420 = 4, + 1 = 5 rows.
		for(int i=0; i< (int) ((float)(MainActivity.ResolutionY+40)/(bg.getHeight()-80) ) +1 ; i++)
		{
			// Column count rounds down and adds one for the remainder: 1080 / 500 = 2, + 1 = 3
			// columns.
			for( int j=0; j< (int) ((float)(MainActivity.ResolutionX)/(bg.getWidth() )) +1 ; j++)
			{
				ImageView background = new ImageView(MainActivity.main);
				// The first decoded bitmap only measures the tile, and each tile view gets a
				// bitmap decoded for itself.
				Bitmap bg1 = BitmapFactory.decodeResource( MainActivity.main.getResources(), R.drawable.bg);
				background.setImageBitmap(bg1);
				background.setX(j*bg.getWidth());
				background.setY((i*(bg.getHeight()-80))-40);
				MainActivity.relLayout.addView(background);
			}
		}
		// Places the banner 120 scaled units above the bottom edge, with a top-left pivot so any
		// scaling keeps that corner fixed.
		ad.setY(MainActivity.ResolutionY-120*MainActivity.distanceScale);
		ad.setPivotX(0);
		ad.setPivotY(0);
		if(!fromLoading)
			MainActivity.relLayout.addView(ad);
		else
		{
			// The banner was added invisible by the loading screen, so here it is shown and raised
			// above the tiles just drawn.
			ad.setAlpha(1);
			ad.bringToFront();
		}
		MainActivity.relLayout.setBackgroundColor(Color.LTGRAY);
		ImageView header = new ImageView(MainActivity.main);
		Bitmap headerbmp = BitmapFactory.decodeResource( MainActivity.main.getResources(), R.drawable.header);
		header.setX(57*MainActivity.distanceScale);
		header.setY(150*MainActivity.distanceScale);
		Matrix mat = new Matrix();
		// The header is drawn at half the general scale.
		mat.setScale(MainActivity.SCALE * 0.5f, MainActivity.SCALE* 0.5f);
		headerbmp = Bitmap.createBitmap(headerbmp, 0, 0, headerbmp.getWidth(), headerbmp.getHeight() , mat, true);
		header.setImageBitmap(headerbmp);
		MainActivity.relLayout.addView(header);


		//resume game button
		if(MainActivity.aGameStarted)
		{
			Button resume = new Button(MainActivity.main);
			resume.setText("Resume");

			
			resume.setX(MainActivity.ResolutionX/2-80*MainActivity.distanceScale);
			resume.setY(450*MainActivity.distanceScale);
			// A top-left pivot lets setScale grow the button rightward and downward, so setX and
			// setY stay its corner.
			resume.setPivotX(0);
			resume.setPivotY(0);
			resume.setScaleX(MainActivity.SCALE);
			resume.setScaleY(MainActivity.SCALE);
			resume.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					// With the tutorial on, Resume sets tutorialIsShowing to 2 and opens the
					// instructions instead of going straight back to the game.
					if(MainActivity.showTutorial)
					{
						MainActivity.tutorialIsShowing = 2;
						Create_Instructions();
					}	
					else
						MainActivity.ResumeGame();
				}
			});
			
			
			MainActivity.relLayout.addView(resume);
		}


		Button newgame = new Button(MainActivity.main);
		newgame.setText("New Game");
		newgame.setPivotX(0);
		newgame.setPivotY(0);
		newgame.setScaleX(MainActivity.SCALE);
		newgame.setScaleY(MainActivity.SCALE);
		newgame.setX(MainActivity.ResolutionX/2-100*MainActivity.distanceScale);
		newgame.setY(650*MainActivity.distanceScale);
		newgame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// StartGame runs first in both cases, and the tutorial is reset after it only when
				// enabled.
				if(MainActivity.showTutorial)
				{
					MainActivity.StartGame();
					Tutorial.Reset_Tutorial();
				}
				else
				{
					MainActivity.StartGame();
				}

			}
		});

		MainActivity.relLayout.addView(newgame);
		
		
		Button exitgame = new Button(MainActivity.main);
		exitgame.setText("Exit Game");
		exitgame.setX(MainActivity.ResolutionX/2-90*MainActivity.distanceScale);
		exitgame.setY(850*MainActivity.distanceScale);
		exitgame.setPivotX(0);
		exitgame.setPivotY(0);
		exitgame.setScaleX(MainActivity.SCALE);
		exitgame.setScaleY(MainActivity.SCALE);
		exitgame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MainActivity.main.finish();
				
			}
		});

		MainActivity.relLayout.addView(exitgame);
		
		TextView highscore = new TextView(MainActivity.main);
		// No position is set, so the score sits at the layout's top-left, scaled 1.5 times the
		// button scale.
		highscore.setText("High Score: "+ Scorer.highScoreAllTimeInt);
		
		highscore.setPivotX(0);
		highscore.setPivotY(0);
		highscore.setScaleX(MainActivity.SCALE*1.5f);
		highscore.setScaleY(MainActivity.SCALE*1.5f);
		highscore.setTextColor(Color.WHITE);

		MainActivity.relLayout.addView(highscore);
		
		
		
		CheckBox tutorial = new CheckBox(MainActivity.main);
		tutorial.setText("Tutorial");
		tutorial.setChecked(MainActivity.showTutorial);
		tutorial.setTextColor(Color.WHITE);
		tutorial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Copies the box's checked state into the static flag that the menu reads on its
				// next build.
				MainActivity.showTutorial = ((CheckBox) v).isChecked();
				
			}
		});
		
		tutorial.setY(MainActivity.ResolutionY-250*MainActivity.distanceScale);
		tutorial.setPivotX(0);
		tutorial.setPivotY(0);
		tutorial.setScaleX(MainActivity.SCALE);
		tutorial.setScaleY(MainActivity.SCALE);
		MainActivity.relLayout.addView(tutorial);
		
		
		CheckBox soundSetter = new CheckBox(MainActivity.main);
		soundSetter.setText("Sounds");
		soundSetter.setChecked(MainActivity.soundEnable);
		soundSetter.setTextColor(Color.WHITE);
		soundSetter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainActivity.soundEnable = ((CheckBox)v).isChecked();
				
			}
		});
		
		// Sits 100 scaled units above the tutorial box.
		soundSetter.setY(MainActivity.ResolutionY-350*MainActivity.distanceScale);
		soundSetter.setPivotX(0);
		soundSetter.setPivotY(0);
		soundSetter.setScaleX(MainActivity.SCALE);
		soundSetter.setScaleY(MainActivity.SCALE);
		MainActivity.relLayout.addView(soundSetter);
		
		
		

	}

	public static void Create_Options_Tab() {

	}

	public static void Create_Instructions() {
		// Clears every view, including the banner, before drawing the instructions.
		MainActivity.relLayout.removeAllViews();
		MainActivity.relLayout.setBackgroundColor(Color.WHITE);
		ImageView throwing = new ImageView(MainActivity.main);
		Bitmap sprite_throwing = BitmapFactory.decodeResource(
				MainActivity.main.getResources(), R.drawable.throwing);
		Matrix throw_matrix = new Matrix();
		throw_matrix.postScale(MainActivity.SCALE, MainActivity.SCALE);
		sprite_throwing = Bitmap.createBitmap(sprite_throwing, 0, 0,
				sprite_throwing.getWidth(), sprite_throwing.getHeight(),
				throw_matrix, true);
		throwing.setImageBitmap(sprite_throwing);
		// Throwing sits 50 scaled units above the bottom edge, pickup is centred vertically and
		// movement sits 50 units from the top.
		throwing.setY(MainActivity.ResolutionY - sprite_throwing.getHeight()
				- 50 * MainActivity.distanceScale);

		ImageView pickup = new ImageView(MainActivity.main);
		Bitmap sprite_pickup = BitmapFactory.decodeResource(
				MainActivity.main.getResources(), R.drawable.pickup);
		Matrix pickup_matrix = new Matrix();
		pickup_matrix.postScale(MainActivity.SCALE, MainActivity.SCALE);
		sprite_pickup = Bitmap.createBitmap(sprite_pickup, 0, 0,
				sprite_pickup.getWidth(), sprite_pickup.getHeight(),
				pickup_matrix, true);
		pickup.setImageBitmap(sprite_pickup);
		pickup.setY(MainActivity.ResolutionY / 2 - sprite_pickup.getHeight()
				/ 2);

		ImageView movement = new ImageView(MainActivity.main);
		Bitmap sprite_movement = BitmapFactory.decodeResource(
				MainActivity.main.getResources(), R.drawable.movement);
		Matrix movement_matrix = new Matrix();
		movement_matrix.postScale(MainActivity.SCALE, MainActivity.SCALE);
		sprite_movement = Bitmap.createBitmap(sprite_movement, 0, 0,
				sprite_movement.getWidth(), sprite_movement.getHeight(),
				movement_matrix, true);
		movement.setImageBitmap(sprite_movement);
		movement.setY(50 * MainActivity.distanceScale);

		TextView movementtext = new TextView(MainActivity.main);
		movementtext.setText("Movement : ");

		// Views are drawn in the order they are added.
		MainActivity.relLayout.addView(movement);
		MainActivity.relLayout.addView(pickup);
		MainActivity.relLayout.addView(throwing);

	}

	public static void Create_LoadingScreen( int delay) {
		
		MainActivity.relLayout.removeAllViews();
		MainActivity.relLayout.setBackgroundColor(Color.BLACK);
		// The Handler is bound to the calling thread's Looper, so the main menu is built on that
		// thread once the delay has passed.
		Handler hnd= new Handler();
		Runnable mainmenu = new Runnable() {

			@Override
			public void run() {
				Create_MainMenu(true);
				
			}
		};
		ad= new Banner3D(MainActivity.main);
		// The banner is in the layout but fully transparent until Create_MainMenu sets alpha to 1.
		ad.setAlpha(0);
		MainActivity.relLayout.addView(ad);
		
		TextView loading= new TextView(MainActivity.main);
		loading.setText("Loading...");
		loading.setTextColor(Color.WHITE);
		MainActivity.relLayout.addView(loading);
		
		ImageView logo = new ImageView(MainActivity.main);
		Bitmap logobmp = BitmapFactory.decodeResource( MainActivity.main.getResources(), R.drawable.startinglogo);
		logo.setImageBitmap(logobmp);
		logo.setPivotX(logobmp.getWidth()/2);
		logo.setPivotY(logobmp.getHeight()/2);
		// Centres the unscaled logo, with its pivot at the bitmap's middle.
		logo.setX(MainActivity.ResolutionX/2-logobmp.getWidth()/2);
		logo.setY(MainActivity.ResolutionY/2-logobmp.getHeight()/2);
		MainActivity.relLayout.addView(logo);
		
		// The delay is in milliseconds, as taken by postDelayed.
		hnd.postDelayed(mainmenu, delay);
		
	}
}
