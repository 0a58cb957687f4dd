/*
 * A collectible boost placed on screen. The constructor loads and scales a sprite chosen by type,
 * with 1 for speed and 2 for power, takes its radius from the sprite width and clamps the position
 * so the whole sprite stays inside the resolution. Each update tests the distance to the Player.
 * On contact it marks the pickup for removal, switches on the matching ExtrasControl flag with a
 * zeroed timer and raises the Player stat that ExtrasControl later restores.
 */
package com.dormevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class ExtraPowers {
	public float radius;
	public Vector2 position;
	public Bitmap sprite;
	public int type;
	public boolean destroy;
	public ExtraPowers(Vector2 pos , int type)
	{
		// The caller's vector is stored by reference, so the clamping below also moves the
		// caller's own object.
		position = pos;
		this.type = type;
		Matrix m = new Matrix();
		m.postScale(MainActivity.SCALE, MainActivity.SCALE);
		if(type == 1)
		{
			sprite = BitmapFactory.decodeResource( MainActivity.main.getResources(), R.drawable.speed); 
			sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), m, true);
		}
		else if(type == 2)
		{
			sprite = BitmapFactory.decodeResource( MainActivity.main.getResources(), R.drawable.power); 
			sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), m, true);
		}
		// Radius is half the scaled width, using integer division: a sprite 65 pixels wide gives
		// 32.
		radius = sprite.getWidth()/2;
		// Keeps the sprite inside the screen: X = 10 with radius 32 becomes 32.
		if(position.X< radius)
			position.X = radius;
		if(position.X> MainActivity.ResolutionX -radius)
			position.X = MainActivity.ResolutionX-radius;
		if(position.Y<radius)
			position.Y = radius;
		if(position.Y >MainActivity.ResolutionY - radius)
			position.Y = MainActivity.ResolutionY - radius;
		destroy = false;
	}
	public void ExtraPowers_Update()
	{
		// Contact uses a margin of 1.2 times the combined radii: radii 32 and 40 trigger at a
		// distance of 86.4 or less.
		if(Functions.DistanceCalculator(position, Player.position)<= (radius +Player.radius)*1.2f )
		{
			destroy = true;
			if(type==1) // speed boost
			{
				ExtrasControl.extraSpeed = true;
				// Zeroing the timer means a second pickup restarts the full duration instead of
				// adding to it.
				ExtrasControl.extraSpeedTimer = 0.0f;
				Player.maxSpeed = 8;
				if(MainActivity.soundEnable)
				DataBase.sp.play(DataBase.sounds[6], 80, 80, 1, 0, 1f);
			}
			if(type==2) // power boost
			{
				ExtrasControl.extraPower = true;
				ExtrasControl.extraPowerTimer = 0.0f;
				Player.Power = 22;
				if(MainActivity.soundEnable)
					DataBase.sp.play(DataBase.sounds[6], 80, 80, 1, 0, 1f);
			}
		}
	}

}
