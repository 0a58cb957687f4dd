/*
 * Keeps a marker sprite in static state; while it is visible, each Marker_Update call turns it
 * 14.4 degrees, one full turn per 25 steps, rebuilds the scaled and rotated bitmap, and hides it
 * once no touch is active.
 */
package com.dormevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class Marker {

	public static Vector2 position = new Vector2(300,800) ;
	/**
	 * Loaded at class initialisation through MainActivity.main, so onCreate must have set main
	 * first.
	 */
	public static Bitmap defaultSprite = BitmapFactory.decodeResource( MainActivity.main.getResources(), R.drawable.marker  );
	public static Bitmap sprite = defaultSprite;
	public static float direction;
	public static boolean visible = false;
	public static boolean slow=false;
	
	public static void Marker_Update(){
		if(visible){
			
			// rotate the marker a bit on every step
			direction+=14.4f;
			if(direction>=360)
				direction = 0;
			
			if(!MainActivity.touching && !MainActivity.touched)
				visible=false;
			Matrix matrix = new Matrix();
			matrix.postScale( MainActivity.SCALE, MainActivity.SCALE );
			matrix.postRotate( direction );
			sprite = Bitmap.createBitmap( defaultSprite ,0, 0, defaultSprite.getWidth(), defaultSprite.getHeight(), matrix, true );
		}
		
	}
	
}
