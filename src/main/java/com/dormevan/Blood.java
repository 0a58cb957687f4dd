/*
 * Keeps one blood mark: a copy of a shared sprite picked by bloodScale, turned by direction and
 * placed so its centre sits at the given point. Blood_Update only advances sw, which starts at 0.
 */
package com.dormevan;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Blood {

	

	public Vector2 position;
	public int bloodScale;
	public float direction;
	public Vector2 velocity;
	public Bitmap sprite;
	public float sw;
	public Blood(Vector2 pos, int sc, float dir)
	{
		// Copied, so the centring shift below leaves the caller's vector alone.
		position = new Vector2(pos.X,pos.Y);
		bloodScale = sc;
		direction = dir;		
		velocity = new Vector2(0,0);
		Matrix matrix = new Matrix();		
	    // direction is in radians, and Matrix.postRotate takes degrees.
	    matrix.postRotate(Functions.radianToDegree(direction));	    
	    sprite = DataBase.sprites.get(bloodScale);
	    
		// Only indexes 0 to 2 get a rotated copy; any other index keeps the shared DataBase bitmap
		// unrotated.
		if (sc == 0)
		{
			sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
		}
		else if (sc == 1)
		{
			 sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
		}
		else if (sc == 2)
		{
			 sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
		}		    		
		// Uses the rotated bitmap's size, which grows with the angle, so the centre stays at pos;
		// a 64x40 result shifts by 32 and 20.
		position.X -= sprite.getWidth()/2;
		position.Y -= sprite.getHeight()/2;
		sw = 0;
	}
	public Blood(Vector2 pos, int sc, float dir,Vector2 vel)
	{
		// Stored as given, so the shift below also moves the caller's vector.
		position = pos;
		bloodScale = sc;
		direction = dir;		
		velocity = vel;		
		Matrix matrix = new Matrix();		
	    matrix.postRotate(Functions.radianToDegree(direction));
	    matrix.postScale(1, 1);	    
	    sprite = DataBase.sprites.get(bloodScale);
	    
		if (sc == 0)
		{
			sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
		}
		else if (sc == 1)
		{
			 sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
		}
		else if (sc == 2)
		{
			 sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
		}		
		position.X -= sprite.getWidth()/2;
		position.Y -= sprite.getHeight()/2;
		sw = 0;
	}
	public void Blood_Update()
	{
		sw++;
	}
}
