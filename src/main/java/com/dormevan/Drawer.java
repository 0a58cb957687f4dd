/*
 * Renders one game frame onto a canvas from the shared static state of MainActivity, Player,
 * ZombieCreator, Scorer, ExtrasControl and Tutorial. onDraw first derives a screen-shake offset
 * from the explosion list. It then draws in layers: tiled background, centre circle and level,
 * tutorial hints, blood, extras, player, boxes, zombies with health bars, explosion rings, touch
 * markers, floating texts, score HUD, wave or respawn info, power-up timers, drag line and
 * readiness lights. One Paint is reconfigured before each layer, so the order of setter calls
 * decides every colour, width and size. The red flag and the shake fields keep their values
 * between frames.
 */
package com.dormevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Registers itself as the callback of its own SurfaceHolder, but the three callbacks are empty, so
 * all output comes from onDraw.
 */
public class Drawer extends SurfaceView implements SurfaceHolder.Callback
{
        private SurfaceHolder sh;
        /**
         * Single Paint shared by every layer; each block sets the style, width, colour and text
         * size it needs before drawing.
         */
        private final Paint paint = new Paint();
        
        /**
         * Decoded when the class is first loaded, so MainActivity.main must already hold a Context
         * with resources at that point; the same holds for the default icons below.
         */
        private static Bitmap bg = BitmapFactory.decodeResource(MainActivity.main.getResources(),R.drawable.bg);
        
        /**
         * picon and sicon start null, and onDraw reads their sizes whenever
         * ExtrasControl.extraPower or extraSpeed is set, so they must be assigned before either
         * flag turns on; picondef and sicondef are decoded at class load.
         */
        public static Bitmap picon , sicon, picondef = BitmapFactory.decodeResource(MainActivity.main.getResources(),R.drawable.powericon), sicondef = BitmapFactory.decodeResource(MainActivity.main.getResources(),R.drawable.speedicon);
        public static Color c;
        /**
         * Flip-flop toggled once per frame while the score is falling; it makes the score text and
         * the centre circle alternate between red and their normal colour.
         */
        public static boolean red = false;
        
        /**
         * When set, onDraw draws two translucent circles at doubleClickPosition in screen
         * coordinates, without the shake offset.
         */
        public static boolean doubleClickMarker = false;
        public static Vector2 doubleClickPosition = new Vector2(0,0); 
        
        /**
         * Reused for every rotated sprite: set from scratch per sprite and reset after each draw.
         */
        public static Matrix drawerMatrix = new Matrix();
        /**
         * Scratch reference to the zombie currently being drawn in the zombie loop.
         */
        private static Zombie z;
        private static Box box;
        /**
         * Screen-shake state: explosionPower is the shake amplitude before scaling, and
         * explosionVector is the offset added to every world-space draw this frame.
         */
        public static boolean thereisExplosion = false;
        public static Vector2 explosionVector = new Vector2(0,0);
        public static float explosionPower = 0;
        /**
         * Holder callback registration plus the default paint: filled, red, anti-aliased, text
         * size 40.
         */
        public Drawer(Context context)
        {
                super(context);
                sh = getHolder();
                sh.addCallback(this);
                paint.setColor(Color.RED);
                paint.setStyle(Style.FILL);
                paint.setTextSize(40);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                        int height) {
                
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
                
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
                
        }
        @Override
        protected void onDraw(Canvas canvas)
        {
                // Any live explosion pins the shake amplitude at 10, so shaking stays at full
                // strength for as long as at least one explosion exists.
                if (MainActivity.explosionList.size() > 0)
                {
                	thereisExplosion = true;
                	explosionPower = 10;
                }
                else
                {
                	thereisExplosion = false;
                }
                
                // Screen shake offset, fading out once no explosion is active
                if (explosionPower >= 1)
                {
                	// nextInt needs a bound of at least 1. explosionPower >= 1 ensures this for X,
                	// and because X is at most floor(power) - 1, power - X is also at least 1.
                	// With power 10, X is in 0..9; say X = 4, then Y is in 0..5.
                	explosionVector.X = ZombieCreator.r.nextInt((int)explosionPower);
                	explosionVector.Y = ZombieCreator.r.nextInt((int)(explosionPower - explosionVector.X));
                	// The amplitude decays only once no explosion remains: 0.3 per frame takes 10
                	// below 1 in roughly thirty frames, after which this block is skipped.
                	if (!thereisExplosion)
                		explosionPower -= 0.3f;
                	// Centres the random values. With power 10 and X = 4 the offset becomes -1, so
                	// X spans -5..4 rather than 0..9. The result is then scaled by distanceScale.
                	explosionVector.X -= explosionPower / 2;
                	explosionVector.Y -= explosionPower / 2;
                	explosionVector.X *= MainActivity.distanceScale;
                	explosionVector.Y *= MainActivity.distanceScale;
                }
                
                // Tiles per axis are the whole number of tiles that fit plus one to cover the
                // remainder. A 1080-pixel height with 512-pixel tiles gives 2 + 1 = 3 rows. The
                // shake offset moves the whole tiled layer.
                for (int i = 0; i < (int)(MainActivity.ResolutionY/(float)bg.getHeight()) + 1; i++)
                {
                	for (int j = 0; j < (int)(MainActivity.ResolutionX/(float)bg.getWidth()) + 1; j++)
                	{
                		canvas.drawBitmap(bg, j * bg.getWidth() + explosionVector.X, i*bg.getHeight() + explosionVector.Y, paint);
                	}
                }
                // Outline ring of scaled radius 100 in the screen centre. It is cyan once the high
                // score is beaten, white otherwise, and red on alternate frames while the score
                // drops. The red flag read here is the value left by the previous frame, because
                // it is toggled further down.
                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(3);
                
                
                if (MainActivity.highScoreBeaten)
                {
                	paint.setColor(Color.CYAN);
                }
                else
                {
                	paint.setColor(Color.WHITE);
                }
                if (MainActivity.isScoreGoingDown)
                {
                	if (red)
                		paint.setColor(Color.RED);
                }
                canvas.drawCircle(MainActivity.ResolutionX/2 + explosionVector.X, MainActivity.ResolutionY/2 + explosionVector.Y, 100 * MainActivity.distanceScale, paint);
                paint.setStrokeWidth(1);
                paint.setColor(Color.WHITE);
                paint.setStyle(Style.FILL);
    			paint.setTextSize(90);
    			// Two-digit levels shift 55 pixels left instead of 25, so the wider number stays
    			// roughly centred in the ring.
    			if (ZombieCreator.level > 9)
    			canvas.drawText(""+ZombieCreator.level, MainActivity.ResolutionX/2-55 + explosionVector.X, MainActivity.ResolutionY/2 + 30 + explosionVector.Y, paint);
    			else
    			canvas.drawText(""+ZombieCreator.level, MainActivity.ResolutionX/2-25 + explosionVector.X, MainActivity.ResolutionY/2 + 30 + explosionVector.Y, paint);
                paint.setTextSize(40);
                paint.setColor(Color.argb(255, 180, 180, 180));
                // Text shrinks on screens where distanceScale is below 1 but never grows past 40
                // when it exceeds 1.
                if (MainActivity.distanceScale < 1.0f)
                	paint.setTextSize(40*MainActivity.distanceScale);
             
                // Level-one tutorial overlay: labels next to each HUD element plus grey arrows
                // pointing at them. The high-score labels and arrows use fixed pixel positions;
                // only the centre captions shift with distanceScale.
                if (MainActivity.showTutorial && ZombieCreator.level == 1)
                {
                	
                	canvas.drawText("High Score", 200, 60, paint);
                	canvas.drawText("Best of this try", 220, 110, paint);
                	canvas.drawText("Current score", 240, 160, paint);
                	if (MainActivity.distanceScale < 1.0f)
                	{
                		canvas.drawText("Current Level", MainActivity.ResolutionX/2 - 120 * MainActivity.distanceScale, MainActivity.ResolutionY/2 + 60, paint);
                		canvas.drawText(" Keep zombies away from this circle.", MainActivity.ResolutionX/2 - 330 * MainActivity.distanceScale, MainActivity.ResolutionY/2 - 180, paint);
                		canvas.drawText(" Otherwise they will drain your score.", MainActivity.ResolutionX/2 - 330 * MainActivity.distanceScale, MainActivity.ResolutionY/2 - 140, paint);
                	}
                	else
                	{
                		canvas.drawText("Current Level", MainActivity.ResolutionX/2 - 120, MainActivity.ResolutionY/2 + 60, paint);
                		canvas.drawText(" Keep zombies away from this circle.", MainActivity.ResolutionX/2 - 330, MainActivity.ResolutionY/2 - 180, paint);
                		canvas.drawText(" Otherwise they will drain your score.", MainActivity.ResolutionX/2 - 330, MainActivity.ResolutionY/2 - 140, paint);
                	}
                	canvas.drawText("How many zombies alive", 100, MainActivity.ResolutionY - 200, paint);
                	canvas.drawText("Zombie respawn bar", MainActivity.ResolutionX/2 - 55, MainActivity.ResolutionY - 150, paint);
                	
                	paint.setColor(Color.argb(255, 180, 180, 180));
                	paint.setStrokeWidth(6);
                	// Arrows run from each label toward the HS, Best and Score lines at the top
                	// left, the top of the level circle, the zombie counter, and the respawn bar
                	// at the bottom.
                	canvas.drawLine(200, 40, 150, 35, paint);
                	canvas.drawLine(220, 90, 150, 85, paint);
                	canvas.drawLine(240, 145, 160, 140, paint);
                	canvas.drawLine(MainActivity.ResolutionX/2, MainActivity.ResolutionY/2 - 135, MainActivity.ResolutionX/2, MainActivity.ResolutionY/2 - 100, paint);
                	canvas.drawLine(150, MainActivity.ResolutionY - 200, MainActivity.ResolutionX/2 - 70, MainActivity.ResolutionY - 80, paint);
                	canvas.drawLine(MainActivity.ResolutionX/2 + 60, MainActivity.ResolutionY - 40, MainActivity.ResolutionX - 150, MainActivity.ResolutionY - 145, paint);
                }
                
                paint.setTextSize(40);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(1);
                
                // From here on, world-space layers get the shake offset. Blood sprites are drawn
                // from their top-left corner, while extras and boxes are centred on their
                // positions.
                for (Blood bl: MainActivity.bloodList)
                {
                	canvas.drawBitmap(bl.sprite,bl.position.X + explosionVector.X, bl.position.Y + explosionVector.Y, paint);
                }
                
                
                for(ExtraPowers ep: MainActivity.extraPowerList)
                {
                	canvas.drawBitmap(ep.sprite, ep.position.X - ep.sprite.getWidth()/2 + explosionVector.X, ep.position.Y - ep.sprite.getHeight()/2 + explosionVector.Y, paint);
                }
                
                // Rotates about the sprite centre, then moves the sprite so that centre lands on
                // Player.position. Radians are converted because Matrix takes degrees. The sprite
                // is drawn with a null paint, so earlier paint alpha does not apply.
                drawerMatrix.setRotate(Functions.radianToDegree(Player.direction), Player.defaultSpritePlayer.getWidth()/2, Player.defaultSpritePlayer.getHeight()/2);
                drawerMatrix.postTranslate(Player.position.X - Player.defaultSpritePlayer.getWidth()/2 + explosionVector.X, Player.position.Y - Player.defaultSpritePlayer.getHeight()/2 + explosionVector.Y);
                canvas.drawBitmap(Player.defaultSpritePlayer, drawerMatrix, null);
                drawerMatrix.reset();
                paint.setStrokeWidth(5);
                paint.setColor(Color.GREEN);
                // A box being carried is drawn at alpha 170 of 255 and others opaque, since the
                // bitmap takes its alpha from the paint.
                for (Box b: MainActivity.boxList)
                {
                	if (b.carrying)
                	{
                		paint.setARGB(170, 255, 255, 255);
                	}
                	else
                		paint.setARGB(255, 255, 255, 255);
                	canvas.drawBitmap(b.sprite, b.position.X - b.sprite.getWidth()/2 + explosionVector.X, b.position.Y - b.sprite.getHeight()/2 + explosionVector.Y, paint);
                }
                // Each zombie is rotated about its sprite centre and placed with its top-left at
                // drawingPosition. Its health bars are drawn along drawingPosition.Y, starting at
                // drawingPosition.X.
                for (int i = 0; i < MainActivity.zombieList.size(); i++)
                {
                	z = MainActivity.zombieList.get(i);
                	drawerMatrix.setRotate(Functions.radianToDegree(z.direction), z.sprite.getWidth()/2, z.sprite.getHeight()/2);
                	drawerMatrix.postTranslate(z.drawingPosition.X + explosionVector.X, z.drawingPosition.Y + explosionVector.Y);
                	canvas.drawBitmap(z.sprite, drawerMatrix, null);
                	paint.setStrokeWidth(9);
                	
                	paint.setColor(Color.BLACK);
                 
                // A black backing bar, 9 wide and extending 2 scaled pixels past each end, borders
                // the health bar. A zombie with health 50 at scale 1 gets a 54-pixel backing and a
                // 50-pixel bar.
                canvas.drawLine(z.drawingPosition.X - 2 * MainActivity.distanceScale, z.drawingPosition.Y, z.drawingPosition.X + z.health * MainActivity.distanceScale + 2 * MainActivity.distanceScale, z.drawingPosition.Y, paint);
                
                // Stunned zombies, those with stunTimer above zero, show a blue bar instead of
                // green.
                if (z.stunTimer > 0)
                {
                	paint.setStrokeWidth(5);
                	paint.setColor(Color.BLUE);
                }
                else
                {
                	paint.setStrokeWidth(5);
                	paint.setColor(Color.GREEN);
                }
                canvas.drawLine(z.drawingPosition.X, z.drawingPosition.Y, z.drawingPosition.X + z.health * MainActivity.distanceScale, z.drawingPosition.Y, paint);
                drawerMatrix.reset();
                }
                // Each explosion is a thick translucent cyan ring whose radius follows the
                // currentRadius growth in Explosion_Update.
                paint.setStrokeWidth(60);
                paint.setStyle(Style.STROKE);
                paint.setColor(Color.argb(120, 0, 200, 200));
                for (Explosion e: MainActivity.explosionList)
                {
                	canvas.drawCircle(e.position.X + explosionVector.X, e.position.Y + explosionVector.Y, e.currentRadius, paint);
                }
                paint.setStrokeWidth(1);
                paint.setStyle(Style.FILL);
                paint.setColor(Color.RED);
                
                paint.setStrokeWidth(1);
                // The marker and double-click circles are touch feedback, drawn at screen
                // positions without the shake offset.
                if (Marker.visible)
             	canvas.drawBitmap(Marker.sprite, Marker.position.X - Marker.sprite.getWidth()/2,Marker.position.Y - Marker.sprite.getHeight()/2, paint);
                
                if (doubleClickMarker)
                {
                	paint.setColor(Color.argb(200, 0, 30, 30));
                	canvas.drawCircle(doubleClickPosition.X, doubleClickPosition.Y, 25 * MainActivity.distanceScale, paint);
                	paint.setColor(Color.argb(150, 0, 183, 235));
                	canvas.drawCircle(doubleClickPosition.X, doubleClickPosition.Y, 50 * MainActivity.distanceScale, paint);
                }
                
                paint.setTextSize(40);
                paint.setColor(Color.WHITE);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                // Counters show their count truncated to an integer, in bold.
                for (Counter c: MainActivity.counterList)
                {
                	canvas.drawText(""+(int)c.count, c.position.X, c.position.Y, paint);
                }
                paint.setStyle(Style.FILL);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setTextSize(60);
                paint.setColor(Color.YELLOW);
                // A bonus shows its count while the count is above zero, and its text once the
                // count reaches zero or below.
                for (Bonus b: MainActivity.bonusList)
                {
                	if (b.count > 0)
                	canvas.drawText(""+(int)b.count, b.position.X, b.position.Y, paint);
                	else
                	canvas.drawText(""+b.text, b.position.X, b.position.Y, paint);
                }
               
                // Each dynamic text is drawn in its own colour.
                for (dynamicTexts d: MainActivity.dynamicTextList)
                {
                	paint.setColor(d.color);
                	canvas.drawText(""+d.text, d.position.X, d.position.Y, paint);
                }
                
                // HUD text is drawn twice, first as a black 2-pixel stroke and then filled on top,
                // which gives the white or cyan letters a dark outline.
                paint.setTextSize(40);
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(2);
                paint.setStyle(Style.STROKE);
                canvas.drawText("HS : " + Scorer.highScoreAllTimeInt, 0, 50, paint);
                canvas.drawText("Best : " + Scorer.highScoreInt, 0, 100, paint);
                // Fill colour for the high-score lines is cyan once the high score is beaten.
                if (MainActivity.highScoreBeaten)
                {
                	paint.setColor(Color.CYAN);
                }
                else
                {
                	paint.setColor(Color.WHITE);
                }
                
                paint.setTypeface(Typeface.DEFAULT);
                paint.setStyle(Style.FILL);
                paint.setStrokeWidth(1);
                
                canvas.drawText("HS : " + Scorer.highScoreAllTimeInt, 0, 50, paint);
                canvas.drawText("Best : " + Scorer.highScoreInt, 0, 100, paint);
                // While the score is falling, the score line is drawn larger at size 60 and at y
                // 160, and its fill alternates red and white as red is toggled each frame.
                // Otherwise it stays at size 40 and y 150.
                if (MainActivity.isScoreGoingDown)
                {
                	paint.setTextSize(60);
                	
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(2);
                paint.setStyle(Style.STROKE);
                canvas.drawText("Score : " + Scorer.ScoreInt, 0, 160, paint);
                
                paint.setTypeface(Typeface.DEFAULT);
                paint.setStyle(Style.FILL);
                paint.setStrokeWidth(1);
                paint.setColor(Color.WHITE);
                    if (red)
                    {
                    	red = false;
                    	paint.setColor(Color.RED);
                    }
                    else
                    	red = true;
                canvas.drawText("Score : " + Scorer.ScoreInt, 0, 160, paint);
                }
                
                else
                {
                	paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(2);
                    paint.setStyle(Style.STROKE);
                    canvas.drawText("Score : " + (Scorer.ScoreInt), 0, 150, paint);
                    
                    paint.setTypeface(Typeface.DEFAULT);
                    paint.setStyle(Style.FILL);
                    paint.setStrokeWidth(1);
                    paint.setColor(Color.WHITE);
                    canvas.drawText("Score : " + (Scorer.ScoreInt), 0, 150, paint);
                }
                
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(6);
                paint.setTextSize(40);
                
                paint.setTextSize(30);
                // Between waves, the bottom line shows the zombie count against zombieLimit above
                // a respawn bar; during a wave it shows the wave number and the zombies left.
                if (!ZombieCreator.inWave)
                {
                	
                	paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(2);
                    paint.setStyle(Style.STROKE);
                    canvas.drawText("Zombies : " + MainActivity.zombieList.size() + "/" + ZombieCreator.zombieLimit, MainActivity.ResolutionX/2 - 100, MainActivity.ResolutionY - 60, paint);
                    
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(6);
                    paint.setTextSize(30);
                    paint.setStyle(Style.FILL);
                    canvas.drawText("Zombies : " + MainActivity.zombieList.size() + "/" + ZombieCreator.zombieLimit, MainActivity.ResolutionX/2 - 100, MainActivity.ResolutionY - 60, paint);
                    // Bar length is (timerLimit - timer) divided by oneSec, times 12 pixels, so 5
                    // such units remaining gives 60 pixels. A white 6-wide line, 1 pixel longer at
                    // each end, sits under a blue 4-wide line and forms its border.
                    canvas.drawLine(MainActivity.ResolutionX/2 - 100 - 1, MainActivity.ResolutionY - 30, MainActivity.ResolutionX/2 - 100 + 1 + ((ZombieCreator.timerLimit - ZombieCreator.timer) / MainActivity.oneSec) * 12, MainActivity.ResolutionY - 30, paint);
                    paint.setColor(Color.BLUE);
                    paint.setStrokeWidth(4);
                    
                    canvas.drawLine(MainActivity.ResolutionX/2 - 100, MainActivity.ResolutionY - 30, MainActivity.ResolutionX/2 - 100 + ((ZombieCreator.timerLimit - ZombieCreator.timer) / MainActivity.oneSec) * 12, MainActivity.ResolutionY - 30, paint);
                }
                else
                {
                	paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(2);
                    paint.setStyle(Style.STROKE);
                    canvas.drawText("WAVE " + ZombieCreator.waveNo +"!", MainActivity.ResolutionX/2 - 60, MainActivity.ResolutionY - 60, paint);
                    canvas.drawText("Zombies Left : " + ZombieCreator.waveZombiesLeft, MainActivity.ResolutionX/2 - 100, MainActivity.ResolutionY - 30, paint);
                    
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(6);
                    paint.setTextSize(30);
                    paint.setStyle(Style.FILL);
                    canvas.drawText("WAVE " + ZombieCreator.waveNo +"!", MainActivity.ResolutionX/2 - 60, MainActivity.ResolutionY - 60, paint);
                    canvas.drawText("Zombies Left : " + ZombieCreator.waveZombiesLeft, MainActivity.ResolutionX/2 - 100, MainActivity.ResolutionY - 30, paint);
                }
                
                paint.setColor(Color.WHITE);
                // setARGB replaces the colour just set, leaving translucent white at alpha 160 for
                // the icons and their timer lines.
                paint.setARGB(160, 255, 255, 255);
                if (ExtrasControl.extraPower)
                {
                	// The power icon sits 1.2 icon widths from the right edge and the speed icon
                	// 2.4 widths, so they stand side by side. Each line runs diagonally from the
                	// icon's top-left by the fraction timer/default of its width and height; at
                	// fraction 0.5 it reaches about the icon's middle.
                	canvas.drawBitmap(picon, MainActivity.ResolutionX - picon.getWidth() * 1.2f, 25 * MainActivity.distanceScale, paint);
                    canvas.drawLine(MainActivity.ResolutionX - picon.getWidth() * 1.2f,  25 * MainActivity.distanceScale, MainActivity.ResolutionX - picon.getWidth() * 1.2f + ((ExtrasControl.extraPowerTimer)/ExtrasControl.extraPowerdefault)*picon.getWidth() , 20 * MainActivity.distanceScale + ((ExtrasControl.extraPowerTimer)/ExtrasControl.extraPowerdefault)*picon.getHeight(), paint);
                }
                if (ExtrasControl.extraSpeed)
                {
                	canvas.drawBitmap(sicon, MainActivity.ResolutionX - sicon.getWidth() * 2.4f, 25 * MainActivity.distanceScale, paint);
                    canvas.drawLine(MainActivity.ResolutionX - sicon.getWidth() * 2.4f,  25 * MainActivity.distanceScale, MainActivity.ResolutionX - sicon.getWidth() * 2.4f + ((ExtrasControl.extraSpeedTimer)/ExtrasControl.extraSpeeddefault)*sicon.getWidth() , 20 * MainActivity.distanceScale + ((ExtrasControl.extraSpeedTimer)/ExtrasControl.extraSpeeddefault)*sicon.getHeight(), paint);
                }
                
                // The drag guide shows only while the player is carrying and the drag exceeds 10
                // units. It turns cyan past Player.highVelocityLength, and both lengths are scaled
                // by UIRatio.
                if(MainActivity.highVelocityDraggedVector.Length() > 10 * MainActivity.UIRatio && Player.carrying)
                {
                	paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(5);
                    if (MainActivity.highVelocityDraggedVector.Length() > Player.highVelocityLength * MainActivity.UIRatio)
                    {
                    	paint.setColor(Color.CYAN);
                    }
                    canvas.drawLine(MainActivity.highVelocityStart.X, MainActivity.highVelocityStart.Y, MainActivity.highVelocityStart.X + MainActivity.highVelocityDraggedVector.X, MainActivity.highVelocityStart.Y + MainActivity.highVelocityDraggedVector.Y, paint);
                }
                // Two readiness lights near the top right: black radius-22 discs behind radius-20
                // discs give each a 2-pixel rim. The light at 250 is green when a throw is ready,
                // the one at 300 cyan when an explosion is ready, and both are red otherwise.
                paint.setColor(Color.BLACK);
                canvas.drawCircle(MainActivity.ResolutionX - 250 * MainActivity.distanceScale, 50 * MainActivity.distanceScale, 22 * MainActivity.distanceScale, paint);
                canvas.drawCircle(MainActivity.ResolutionX - 300 * MainActivity.distanceScale, 50 * MainActivity.distanceScale, 22 * MainActivity.distanceScale, paint);
                
                paint.setColor(Color.RED);
                if (Player.throwReady)
                {
                	paint.setColor(Color.GREEN);
                }
                canvas.drawCircle(MainActivity.ResolutionX - 250 * MainActivity.distanceScale, 50 * MainActivity.distanceScale, 20 * MainActivity.distanceScale, paint);
                
                paint.setColor(Color.RED);
                if (Player.explosionReady)
                	paint.setColor(Color.CYAN);
                canvas.drawCircle(MainActivity.ResolutionX - 300 * MainActivity.distanceScale, 50 * MainActivity.distanceScale, 20 * MainActivity.distanceScale, paint);
                
                paint.setStrokeWidth(10);
                paint.setColor(Color.CYAN);
                paint.setTextSize(32);
                if (MainActivity.distanceScale < 1.0f)
                	paint.setTextSize(32*MainActivity.distanceScale);
                
                // Level 0 tutorial text: helpString always, helpString2 on stages 1, 2, 4 and 5,
                // and on stage 1 a progress count of distanceTraveled against 500 scaled units.
                if (ZombieCreator.level == 0)
                {
                	canvas.drawText(Tutorial.helpString, 0, 200, paint);
                	if (Tutorial.tutorialStage == 1 || Tutorial.tutorialStage == 2 || Tutorial.tutorialStage == 4 || Tutorial.tutorialStage == 5)
                	{
                		canvas.drawText(Tutorial.helpString2, 0, 240, paint);
                		if (Tutorial.tutorialStage == 1)
                		{
                			paint.setTextSize(40);
                			if (MainActivity.distanceScale < 1.0f)
                				paint.setTextSize(40*MainActivity.distanceScale);
                			canvas.drawText((int)Tutorial.distanceTraveled + "/" + (int)(500 * MainActivity.distanceScale), 0, 280, paint);
                			paint.setTextSize(32);
                		}
                	}
                }
                
                // Returns the paint to red, width 1 and size 40, matching the constructor defaults
                // before the next frame.
                paint.setStrokeWidth(1);
                paint.setColor(Color.RED);
                paint.setTextSize(40);
        }
        
}
