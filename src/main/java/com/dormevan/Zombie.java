package com.dormevan;

import android.graphics.Bitmap;

/**
 * One zombie; Zombie_Update advances it by one step, handling sound, collisions with boxes, other
 * zombies and the player, then steering and movement.
 */
public class Zombie 
{
	public Vector2 position;
	public Vector2 velocity;
	public Vector2 drawingPosition;
	public float damageF; //Zombie's Damage Factor
	public float health;
	public float maxSpeed;
	public float direction;
	public float oldDirection;
	public float mass;
	public float radius;
	public boolean thrown;
	public boolean carrying;
	public boolean stun;
	public float stunTimer;
	public Vector2 targetPosition;
	/**
	 * Field initializers run before the constructor body, so the radius set in the constructor
	 * already uses this sprite.
	 */
	public Bitmap sprite=DataBase.sprites.get(3);
	
	public Zombie(Vector2 position,float health,float maxSpeed)
	{
		this.position=position;
		// Copies the coordinates, so drawingPosition does not share the passed Vector2.
		drawingPosition=new Vector2(position.X,position.Y);
		this.health=health;
		this.maxSpeed=maxSpeed;
		mass=2f;
		radius=sprite.getWidth()/2f;
		carrying=false;
		thrown=false;
		// New zombies head for the screen centre.
		direction=Functions.directionCalculator(position,new Vector2(MainActivity.ResolutionX/2,MainActivity.ResolutionY/2));
		velocity=Functions.CreateVectorOneFromDirection(direction);
		damageF=1f;
		stun=false;
		stunTimer=0;
		targetPosition=new Vector2(MainActivity.ResolutionX/2,MainActivity.ResolutionY/2);
	}
	public void Zombie_Update()
	{	
		//First Check if not carrying by the player
		if(!carrying)
		{
			//First if SoundSwitch is enabled
			if(MainActivity.soundEnable)
			{
				//Second if health is low , make a angry sound!
				if(health<20f)
				{
					//Play angry sound at random
					if(ZombieCreator.r.nextInt((int)(((800f/MainActivity.stepTime)*25f)))==43)
					{
						// Plays only when nextInt hits 43. With stepTime 40 the bound is
						// 800/40*25=500, so about one update in 500. The bound must exceed 43 to
						// ever play, and must be positive or nextInt throws.
						DataBase.sp.play(DataBase.sounds[1], 100f, 100f, 1, 0, 1f);
					}
				}
				else
				{
					//Play normal sound at random
					if(ZombieCreator.r.nextInt((int)((1000f/MainActivity.stepTime)*25f))==43)
					{
						// Bound 1000/stepTime*25 makes the normal sound rarer than the angry one.
						DataBase.sp.play(DataBase.sounds[0], 100f, 100f, 1, 0, 1f);
					}
				}
			}
		//Check Collision to Boxes
		for(Box b:MainActivity.boxList)
		{
			// A box being carried is ignored.
			if(Functions.DistanceCalculator(position, b.position)<(radius+b.radius)&& !b.carrying)//Collide
			{
				Vector2 intersectionVector=Vector2.Subtract(b.position, position);
				// Only the part of this zombie's velocity along the line between the centres is
				// handed to the box, scaled by mass/b.mass.
				Vector2 effectVector=Functions.ProjectionOnTheSecondVector(velocity, intersectionVector);
				b.velocity=Vector2.Add(b.velocity,Vector2.Divide(Vector2.Multiply(effectVector, mass),b.mass));
				velocity=Vector2.Subtract(velocity,effectVector);
				float damage=effectVector.Length();
				damage=damage*b.damageF;
				//Minimum damage to react
				if(damage>8.0f)
				{
					// The 8.0 threshold applies after scaling by the box's damageF.
					if(MainActivity.soundEnable)
					DataBase.sp.play(DataBase.sounds[3], 50,50, 1, 0, 0.7f);
				//Check if shot have more power than zombie's health
				if(health>damage) // Zombie lives
				{
					//Calculate Powerful Shots -> Stun Ish Effect
					if(damage>20)
					{
						// stunTimer loses 1 per update, so damage 35 gives 5*oneSec updates of
						// wandering toward a random screen point.
						stunTimer=(damage/7)*MainActivity.oneSec;
						targetPosition.X=ZombieCreator.r.nextInt(MainActivity.ResolutionX);
						targetPosition.Y=ZombieCreator.r.nextInt(MainActivity.ResolutionY);
					}
					//Count Score
					Scorer.Score+=damage;
					MainActivity.counterList.add(new Counter(position,damage));
				}
				else//Zombie Dies
				{
					// A killing hit sends the zombie opposite to the impact. Score gains only the
					// remaining health.
					direction=(float)Math.PI+Functions.angleOfAVector(effectVector);
					//Count Score
					Scorer.Score+=health;
					MainActivity.counterList.add(new Counter(position,health));
				}
				// Health reaches 0 or below on a kill; this method does not remove the zombie.
				health-=damage;
				}
			}
		}
		//Check Collision with Zombies
		for(Zombie z:MainActivity.zombieList)
		{
			// This reference comparison skips the zombie itself, since zombieList also holds it.
			if(Functions.DistanceCalculator(position, z.position)<(radius+z.radius)&& position!=z.position && !z.carrying)//Collide
			{
				Vector2 intersectionVector=Vector2.Subtract(z.position, position);
				Vector2 effectVector=Functions.ProjectionOnTheSecondVector(velocity, intersectionVector);
				z.velocity=Vector2.Add(z.velocity,Vector2.Divide(Vector2.Multiply(effectVector, mass),z.mass));
				velocity=Vector2.Subtract(velocity,effectVector);
				float damage=effectVector.Length();
				// Damage to the other zombie uses this zombie's damageF, with a lower 6.0
				// threshold.
				damage=damage*damageF;
				//Minimum damage to react
				if(damage>6.0f)
				{
					if(MainActivity.soundEnable)
					DataBase.sp.play(DataBase.sounds[3], 50,50, 1, 0, 0.7f);
				//Check if shot have more power than zombie's health
				if(z.health<=damage) // Zombie dies
				{
					//Count Score
					Scorer.Score+=z.health;
					
					z.direction=Functions.angleOfAVector(effectVector);
					// On a kill this zombie gets back the velocity it just handed over.
					velocity=Vector2.Add(velocity, effectVector);
					MainActivity.counterList.add(new Counter(z.position,z.health));
				}
				else//Zombie lives
				{
					//Calculate Powerful Shots -> Stun Ish Effect
					if(damage>20)
					{
						z.stunTimer=(damage/7)*MainActivity.oneSec;
						z.targetPosition.X=ZombieCreator.r.nextInt(MainActivity.ResolutionX);
						z.targetPosition.Y=ZombieCreator.r.nextInt(MainActivity.ResolutionY);
	
					}
					//Count Score
					Scorer.Score+=damage;
					MainActivity.counterList.add(new Counter(z.position,damage));
				}	
				//Zombie's health calculation
					z.health-=damage;
				}
			}
		}
		//First If thrown by the player
		if(thrown)
		{
			// thrown stays set until the zombie is 1.2 combined radii from the player, so a fresh
			// throw does not collide with the thrower.
			if(Functions.DistanceCalculator(position, Player.position)>((radius+Player.radius)*1.2f))
				thrown=false;
		}
		else
		{
		//Check if Collides the player
		if(Functions.DistanceCalculator(position, Player.position)<(radius+Player.radius)&&!carrying)//Collide
		{
			Vector2 intersectionVector=Vector2.Subtract(Player.position, position);
			Vector2 effectVector=Functions.ProjectionOnTheSecondVector(velocity, intersectionVector);
			Player.velocity=Vector2.Add(Player.velocity,Vector2.Divide(Vector2.Multiply(effectVector, mass), Player.mass));
			velocity=Vector2.Subtract(velocity,effectVector);
			float damage=effectVector.Length();
			//Minimum damage to react
			if(damage>12.0f)
			{
				//SoundFX
				if(MainActivity.soundEnable)
				DataBase.sp.play(DataBase.sounds[3], 50,50, 1, 0, 0.8f);
			// Unlike the box case, the 12.0 threshold is checked before scaling by Player.damageF.
			damage=damage*Player.damageF;
			//Check if shot have more power than zombie's health
			if(health<=damage) // Zombie dies
			{
				direction=(float)Math.PI+Functions.angleOfAVector(effectVector);
				//Count Score
				Scorer.Score+=health;
				MainActivity.counterList.add(new Counter(position,health));
			}
			else//Zombie lives
			{
				//Calculate Powerful Shots -> Stun Ish Effect
				if(damage>20)
				{
					// Blood type 1 marks a stunning hit; the else below uses type 0 for weaker ones.
					MainActivity.bloodList.add(new Blood(position, 1, 0f));
					stunTimer=(damage/7)*MainActivity.oneSec;
					targetPosition.X=ZombieCreator.r.nextInt(MainActivity.ResolutionX);
					targetPosition.Y=ZombieCreator.r.nextInt(MainActivity.ResolutionY);
					
				}
				else
				{
					MainActivity.bloodList.add(new Blood(position, 0, 0f));
					
				}
				//Count Score
				Scorer.Score+=damage;
				MainActivity.counterList.add(new Counter(position,damage));
			}	
			//Zombie's health calculation
				health-=damage;
			}
		}
	}
	
		//Zombie in Stun Mode , Bump To Walls
		if(stunTimer>0)
		{
			stunTimer--;
			if(ZombieCreator.r.nextInt(200)==54)//Pick a new random target now and then
			{
				targetPosition.X=ZombieCreator.r.nextInt(MainActivity.ResolutionX);
				targetPosition.Y=ZombieCreator.r.nextInt(MainActivity.ResolutionY);
			}
		}
		else//Return Back to normal
		{
			// Clamps fractional leftovers to 0 and points the target back at the centre.
			stunTimer=0;
			targetPosition.X=MainActivity.ResolutionX/2;
			targetPosition.Y=MainActivity.ResolutionY/2;
		}
		
	
		//Deccelerate
		float velocityLength=velocity.Length();
		// Friction subtracts a fixed amount from speed: speed 5 with friction 0.5 leaves 4.5.
		// Anything at or below the friction value stops dead.
		if(velocityLength>Functions.Friction_GLOBAL)
		{
			velocity.Normalize();
			velocity=Vector2.Multiply(velocity,velocityLength-Functions.Friction_GLOBAL);
		}
		else
			velocity=new Vector2(0f,0f);
		//Wall Bounds
		Vector2 nextPosition=Vector2.Add(position, Vector2.Multiply(velocity, MainActivity.distanceScale));
				// Checks the predicted next position. Beyond 50*distanceScale outside the screen,
				// the zombie is turned toward its target at maxSpeed.
				if(nextPosition.X<-50*MainActivity.distanceScale||nextPosition.Y<-50*MainActivity.distanceScale||nextPosition.X>(MainActivity.ResolutionX+50*MainActivity.distanceScale)||nextPosition.Y>(MainActivity.ResolutionY+50*MainActivity.distanceScale))
				{
					direction=Functions.directionCalculator(position,targetPosition);
					velocity=Vector2.Multiply(Functions.CreateVectorOneFromDirection(direction),maxSpeed);
					// Movement is scaled by stepTime/stepMs, so distance per update follows the
					// step length.
					position=Vector2.Add(position,Vector2.Divide(Vector2.Multiply(Vector2.Multiply(velocity, MainActivity.distanceScale),MainActivity.stepTime),MainActivity.stepMs));
				}
				else
					position=Vector2.Add(position,Vector2.Divide(Vector2.Multiply(Vector2.Multiply(velocity, MainActivity.distanceScale),MainActivity.stepTime),MainActivity.stepMs));
	
		//Drive The Zombie Towards Center
		if(velocity.Length()<maxSpeed&&ZombieCreator.level>0)
		{
			// Steering runs only below maxSpeed, so knock-backs decay by friction first. It never
			// runs at level 0. Within 10*distanceScale of the target the zombie is not re-aimed.
			if(Functions.DistanceCalculator(position,targetPosition)>(10f*MainActivity.distanceScale))
			{
			direction=Functions.directionCalculator(position,targetPosition);
			if(velocity.Length()==0f)
			{
				velocity=Vector2.Multiply(Functions.CreateVectorOneFromDirection(direction),maxSpeed);
				// From a standstill the zombie also moves this update, because the earlier move
				// used zero velocity.
				position=Vector2.Add(position,Vector2.Divide(Vector2.Multiply(Vector2.Multiply(velocity, MainActivity.distanceScale),MainActivity.stepTime),MainActivity.stepMs));
			}else
			velocity=Vector2.Multiply(Functions.CreateVectorOneFromDirection(direction),maxSpeed);
			}
			//If zombie very close to shelter then Reduce player's score 
		    if(Functions.DistanceCalculator(position,new Vector2(MainActivity.ResolutionX/2,MainActivity.ResolutionY/2))<(100f*MainActivity.distanceScale))
		    {
		    	//Discount health from the player's score -> Zombie damage to Player 
		    	if(Scorer.Score>0)
		    		Scorer.Score-=health/10f+ZombieCreator.level;
		    	// Each update near the shelter drains health/10 + level: health 60 at level 3
		    	// costs 9. The flag is set even when the score is already 0.
		    	MainActivity.isScoreGoingDown=true;
		    	if(Scorer.Score<0)
		    		Scorer.Score=0;
		    }
		}
				
				//Disengage the spawn point if a zombie standing on it
				if(Functions.DistanceCalculator(position,ZombieCreator.spawnPoint1V)<((radius*1.4f))*2)
					ZombieCreator.spawnPoint1=false;
				else if(Functions.DistanceCalculator(position,ZombieCreator.spawnPoint2V)<((radius*1.4f))*2)
					ZombieCreator.spawnPoint2=false;
				else if(Functions.DistanceCalculator(position,ZombieCreator.spawnPoint3V)<((radius*1.4f))*2)
					ZombieCreator.spawnPoint3=false;
				else if(Functions.DistanceCalculator(position,ZombieCreator.spawnPoint4V)<((radius*1.4f))*2)
					ZombieCreator.spawnPoint4=false;
		
				
		}else//Zombie Carried by the Player
		{
			// A carried zombie shares the player's Vector2 and skips collisions, friction and
			// movement.
			position=Player.position;
			direction=Player.direction;
		}
		
		//SET Radius By Sprite
		radius=sprite.getWidth()/2f;
		// Top-left corner for drawing is the centre minus half the sprite size, using integer
		// halves.
		drawingPosition=new Vector2(position.X-sprite.getWidth()/2,position.Y-sprite.getHeight()/2);
	}
}
