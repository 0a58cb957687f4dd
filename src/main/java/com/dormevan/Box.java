/*
 * Moves one round body each frame. While carried it rides on Player.position. Otherwise it trades
 * momentum with other boxes, hits zombies for damage and score, and pushes the player, then loses
 * speed to friction, bounces off screen edges and moves. It writes other bodies' velocities,
 * zombie health and the score lists, so the order of boxes in boxList changes results.
 */
package com.dormevan;

import android.graphics.Bitmap;

public class Box {

	public Bitmap sprite;
	public Vector2 position;
	public Vector2 velocity;

	public float mass;
	public float radius;
	public boolean carrying;
	public boolean thrown;
	public Box(Bitmap pr, Vector2 pos, float m,float df)
	{
		sprite = pr;
		position = pos;
		velocity = Vector2.Zero;
		carrying = false;
		thrown = false;
		mass = m;
		// Treated as a circle whose radius is half the sprite width.
		radius =sprite.getWidth()/ 2;	
		damageF = df;
	}
	/**
	 * Multiplies the projected impact speed to give zombie damage.
	 */
	public float damageF;
	public void Box_Update()
	{
		if (carrying == true)
		{
			// Shares the player's vector object, so the box follows the player without copying.
			position = Player.position;
			if (Player.carrying == false)
			{
				carrying = false;
			}
		}
		else
		{
			if (velocity.Length() >0)
			{			
			for (Box b: MainActivity.boxList)
			{				
				// The != is a reference test, which skips this box itself; carried boxes and boxes
				// that this one is not closing in on are ignored.
				if ((Functions.DistanceCalculator(position, b.position) < (radius +b.radius)) && position != b.position && b.carrying == false
						&& (velocity.X-b.velocity.X)*(b.position.X-position.X)+(velocity.Y-b.velocity.Y)*(b.position.Y-position.Y) > 0)
				{
					//Obe objectrn radiusi ka hty kanaxorutyun					
					Vector2 intersectionVector =Vector2.Subtract(b.position,position);
					// Momentum along the line of centres that this box hands to b; effectVector2
					// is the momentum b hands back.
					Vector2 effectVector = Vector2.Multiply(Functions.ProjectionOnTheSecondVector(velocity,intersectionVector),mass );
					Vector2 effectVector2 = Vector2.Multiply(Functions.ProjectionOnTheSecondVector(b.velocity,
							Vector2.Subtract(new Vector2(0,0),intersectionVector)),b.mass );
					
					
					float energy1 = velocity.Length()* velocity.Length()*mass;
					float energy2 = b.velocity.Length()* b.velocity.Length()*b.mass;
					float energyTotal = energy1+energy2;
					//ucelugy
					b.velocity = Vector2.Add(b.velocity, Vector2.Divide(effectVector,b.mass));
					// b gains what this box loses. With equal masses, this box at (4,0), b at rest
					// and both centres on the x axis, this box stops and b leaves at (4,0).
					velocity = Vector2.Subtract(velocity,Vector2.Divide(effectVector,mass));
					
					velocity = Vector2.Add(velocity,Vector2.Divide(effectVector2,mass));
					b.velocity = Vector2.Subtract(b.velocity,Vector2.Divide(effectVector2,b.mass));
					
					//energian nayev ucum enq linox dereften
					if (energyTotal > 0)
					{
						float energylast1 = velocity.Length()* velocity.Length()*mass;
						float energylast2 = b.velocity.Length()* b.velocity.Length()*b.mass;
						float totalLast = energylast1+energylast2;
						// Scales both velocities by sqrt(before/after) so the sum of mass times
						// squared speed matches its value before the hit.
						velocity = Vector2.Multiply(velocity,(float) Math.sqrt(energyTotal/totalLast));
						b.velocity = Vector2.Multiply(b.velocity,(float) Math.sqrt(energyTotal/totalLast));
					}	
				}
			}
			
			for (Zombie z: MainActivity.zombieList)
			{				
				if ((Functions.DistanceCalculator(position, z.position) < (radius +z.radius)) && !z.carrying)
				{
					//Obe objectrn radiusi ka hty kanaxorutyun					
					Vector2 intersectionVector =Vector2.Subtract(z.position,position);
					
					Vector2 effectVector = Functions.ProjectionOnTheSecondVector(velocity, intersectionVector);
									
					// The zombie gets this box's momentum along the contact line, divided by the
					// zombie's own mass.
					z.velocity = Vector2.Add(z.velocity, Vector2.Divide(Vector2.Multiply(effectVector, mass),z.mass));
					
					//brnveli e zombia
															
					float damage = effectVector.Length();					
					// A stone (factor 3) hitting at projected speed 4 deals 12, which is above 8
					// so it counts, but not above 20, so there is no stun.
					damage = damageF*damage;
					
					if (damage > 8)
					{
						if (MainActivity.soundEnable)
						{
							DataBase.sp.play(DataBase.sounds[3], 50, 50, 1, 0, 0.7f);
						}						
						// A lethal hit scores only the health that is left, and the box keeps its
						// speed.
						if (z.health<=damage){
							z.direction = Functions.angleOfAVector(effectVector);
							Scorer.Score+=z.health;
							MainActivity.counterList.add(new Counter(z.position, z.health));
							}
						else
						{
							if (damage > 20)
							{
								// At damage 24 the stun lasts 24/7, about 3.4 times oneSec, and
								// the zombie's target becomes a random point on screen.
								z.stunTimer = damage/7 * MainActivity.oneSec;		
								z.targetPosition.X = ZombieCreator.r.nextInt(MainActivity.ResolutionX);
								z.targetPosition.Y = ZombieCreator.r.nextInt(MainActivity.ResolutionY);
							}							
							Scorer.Score+=damage;
							MainActivity.counterList.add(new Counter(z.position, damage));
							velocity = Vector2.Subtract(velocity,effectVector);							
						}						
						z.health-=damage;
					}				
				}
			}	
						
			if (thrown == true)
			{
				// A freshly thrown box ignores the player until it is 1.2 times their combined
				// radii away, so it does not push its thrower.
				if (Functions.DistanceCalculator(position, Player.position) > (radius +Player.radius)*1.2f)
				{
					thrown = false;
				}
			}
			else
			{
				if ((Functions.DistanceCalculator(position, Player.position) < (radius +Player.radius)) && !carrying)
				{
					//Obe objectrn radiusi ka hty kanaxorutyun					
					Vector2 intersectionVector =Vector2.Subtract(Player.position,position);					
					Vector2 effectVector = Functions.ProjectionOnTheSecondVector(velocity, intersectionVector);										
					Player.velocity = Vector2.Add(Player.velocity, Vector2.Divide(Vector2.Multiply(effectVector, mass),Player.mass));
					
					velocity = Vector2.Subtract(velocity,effectVector);
				}
			}
				
			}			
			
			//Friction
			float velocityLength = velocity.Length();
			// Speed drops by Friction_GLOBAL each update and snaps to zero once it is at or below
			// that value; with a friction of 0.5, a speed of 3 becomes 2.5.
			if (velocityLength>Functions.Friction_GLOBAL)
			{
				velocity.Normalize();
				velocityLength -=Functions.Friction_GLOBAL;
				velocity = Vector2.Multiply(velocity,velocityLength);				
			}
			else
			{
				velocity = new Vector2(0,0);
			}
			

			
			
			// Bounces only when past an edge and still heading outward, so a box that is already
			// turning back is not flipped again. Hitting a wall also clears thrown.
			if (position.X< radius  && velocity.X <0)
			{
				velocity =Functions.SymmetricVectorOfaReference(velocity, new Vector2(0,1));
				thrown = false;
			}
			
			if (position.Y<radius && velocity.Y <0)
			{
				velocity =Functions.SymmetricVectorOfaReference(velocity, new Vector2(1,0));
				thrown = false;
			}

			if (position.X>MainActivity.ResolutionX-radius  && velocity.X > 0)
			{
				
				
				velocity =Functions.SymmetricVectorOfaReference(velocity, new Vector2(0,-1));
				thrown = false;
			}
			
			if (position.Y>MainActivity.ResolutionY-radius && velocity.Y > 0)
			{
				velocity =Functions.SymmetricVectorOfaReference(velocity, new Vector2(-1,0));
				thrown = false;
				
			}		
								
			// velocity is distance per stepMs, scaled by distanceScale and by the real stepTime.
			position = Vector2.Add(position, 
					Vector2.Divide(Vector2.Multiply(Vector2.Multiply(velocity, MainActivity.distanceScale), MainActivity.stepTime), MainActivity.stepMs));

		}

	}
}
