/*
 * Models an expanding blast that pushes nearby boxes and zombies outward. Each Explosion_Update
 * grows currentRadius, starting from zero, by 20 scaled pixels per stepMs of stepTime until it
 * passes maxRadius. Every box and zombie within the radius then gets an outward velocity push of
 * explosionPower divided by the radius.
 */
package com.dormevan;

public class Explosion
{
	public Vector2 position;
	public float maxRadius;
	public float currentRadius;
	public float explosionPower;
	public float currentPower;
	
	public Explosion(Vector2 position, float maxRadius, float explosionPower)
	{
		this.position = position;
		this.maxRadius = maxRadius;
		this.explosionPower = MainActivity.distanceScale * explosionPower;
	}
	
	public void Explosion_Update()
	{
		if (currentRadius <= maxRadius)
		currentRadius += 20 * MainActivity.distanceScale * MainActivity.stepTime / MainActivity.stepMs;
		for (Box b: MainActivity.boxList)
		{
			if (Functions.DistanceCalculator(b.position, position) <= currentRadius)
			{
				Vector2 intersectionVector = Vector2.Subtract(b.position, position);
				intersectionVector.Normalize();
				intersectionVector = Vector2.Multiply(intersectionVector, explosionPower / currentRadius);
				b.velocity = Vector2.Add(b.velocity, intersectionVector);
			}
		}
		
		for (Zombie z: MainActivity.zombieList)
		{
			if (Functions.DistanceCalculator(z.position, position) <= currentRadius)
			{
				Vector2 intersectionVector = Vector2.Subtract(z.position, position);
				intersectionVector.Normalize();
				// Dividing by half the radius gives zombies twice the push that boxes receive at
				// the same distance.
				intersectionVector = Vector2.Multiply(intersectionVector, explosionPower / (currentRadius/2));
				z.velocity = Vector2.Add(z.velocity, intersectionVector);
			}
		}
	}
}
