/*
 * Floating damage number that rises and fades; one created while others are still listed also adds
 * a chain Bonus.
 */
package com.dormevan;

public class Counter {

	public Vector2 position;
	public float count;
	public float alpha;
	public Counter(Vector2 p, float c)
	{
		position = new Vector2(p.X, p.Y);
		position.Y -= 20;
		count = c;
		if (count < 1)
		{
			count = 1;
		}
		alpha = 100;
		// With 2 counters listed at level 3, the bonus is 25*2*1.2 = 60.
		if (MainActivity.counterList.size()>0)
			MainActivity.bonusList.add(new Bonus(new Vector2(position.X, position.Y-10), (25*MainActivity.counterList.size())*(1 + (ZombieCreator.level -1)/10f)));
	}
	public void Counter_Update()
	{
			position.Y -= 1.5f * MainActivity.stepTime / MainActivity.stepMs;
			alpha -= 3.0f * MainActivity.stepTime / MainActivity.stepMs;			
	}
}
