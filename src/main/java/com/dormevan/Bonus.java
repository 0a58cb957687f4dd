/*
 * Floating score popup that drifts up and fades; the numeric constructor also adds to Scorer.Score
 * and plays a sound.
 */
package com.dormevan;

public class Bonus {
	public Vector2 position;
	public float count;
	public String text;
	public float alpha;
	public Bonus(Vector2 p, float c)
	{
		position = p;
		position.Y -= 50;
		count = c;
		alpha = 100;
		Scorer.Score += c;
		if (MainActivity.soundEnable)
		{
			DataBase.sp.play(DataBase.sounds[3], 50, 50, 1, 0, 1);
		}
	}
	public Bonus(Vector2 p, String t)
	{
		position = p;
		text = t;
		count = 0;
		alpha = 100;
	}
	public void Bonus_Update()
	{
		// Per stepMs of time it rises 0.5 and alpha drops 3, so alpha falls from 100 to zero in
		// about 34 steps.
		position.Y -= 0.5f * MainActivity.stepTime / MainActivity.stepMs;
		alpha -= 3.0f * MainActivity.stepTime / MainActivity.stepMs;
	}
}
