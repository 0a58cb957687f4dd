/*
 * Loads every sprite and sound into static tables that other classes read by index. Load_DataBase
 * must run, with MainActivity.main set, before any Blood or Box is made. Bitmaps are decoded and
 * then swapped for scaled copies. Sounds go into one SoundPool, and their ids are kept in sounds.
 */
package com.dormevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public class DataBase {

	public static ArrayList<Bitmap> sprites;
	public static SoundPool sp;
	public static int[] sounds;
	public static BitmapFactory.Options op = new BitmapFactory.Options();
	public static void Load_DataBase(){			
		Matrix matrix = new Matrix();
		matrix.postScale(MainActivity.SCALE, MainActivity.SCALE);
		Matrix matrix2 = new Matrix();
		matrix2.postScale(MainActivity.SCALE*1.25f, MainActivity.SCALE*1.25f);
		
		// RGB_565 keeps no alpha channel and uses two bytes per pixel.
		op.inPreferredConfig = Bitmap.Config.RGB_565;
		sprites = new ArrayList<Bitmap>();
		
		// Order matters, because the list index is the sprite id used elsewhere: 0 to 2 through
		// bloodScale, and 7 and 8 by Creator.
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.blood1,op));
		
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.blood2,op));
		
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.zombiedead,op));
		
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.zombi,op));
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.zombi_lay,op));
		    
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.robot1s,op));    
		
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.robot2s,op)); 
		
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.boxs,op)); 
		sprites.add(BitmapFactory.decodeResource(MainActivity.main.getResources(),
		        R.drawable.rocks,op)); 
		for (int i =0; i < sprites.size(); i++)
		{
			// Indexes 5 and 6 are drawn 1.25 times larger than the rest, which use SCALE.
			if (i!=5 && i!=6)
			{
				Bitmap a = Bitmap.createBitmap(sprites.get(i), 0, 0, sprites.get(i).getWidth(),sprites.get(i).getHeight(),matrix, true);							 
				sprites.set(i, a);		
			}
			else
			{
				Bitmap a = Bitmap.createBitmap(sprites.get(i), 0, 0, sprites.get(i).getWidth(),sprites.get(i).getHeight(),matrix2, true);							 
				sprites.set(i, a);	
			}
		}
		// At most 10 streams play at once, on the music stream.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Only slots 0 to 6 are filled; the rest stay 0.
		sounds = new int[10];
		// load returns the id that sp.play later takes, and loading happens in the background.
		sounds[0] = sp.load(MainActivity.main, R.raw.zombie5, 1);
		sounds[1] = sp.load(MainActivity.main, R.raw.zombie2, 1);
		sounds[2] = sp.load(MainActivity.main, R.raw.explosion2, 1);
		sounds[3] = sp.load(MainActivity.main, R.raw.bonus1, 1);
		sounds[4] = sp.load(MainActivity.main, R.raw.pickup, 1);
		sounds[5] = sp.load(MainActivity.main, R.raw.throwing, 1);
		sounds[6] = sp.load(MainActivity.main, R.raw.bonus2, 1);
		
		
		
	}
}
