/*
 * Moves the single player-controlled body using static state that one update call per step reads
 * and rewrites. Player_Reset must run first, after DataBase.sprites is loaded. Player_Update then
 * handles touch steering, picking up and throwing a box or zombie, the double-click dash and
 * explosion with their recharge timers, push and damage collisions, friction, screen wrap and
 * movement. Input comes from MainActivity's touch fields, and results are written into boxes,
 * zombies, Marker, Drawer, Scorer, Tutorial and MainActivity's lists. Only one object is carried
 * at a time, and carryingZombieTrue picks whether carryingZombie or carryingStone is the one in
 * use.
 */
package com.dormevan;

import android.graphics.Bitmap;

public class Player {
	/**
	 * defaultSpritePlayer is the sprite in use and switches between the moving and carrying
	 * sprites; radius is computed from its width.
	 */
	public static Bitmap defaultSpritePlayer ,sprite,defaultSpriteMove,defaultSpriteCarrying;
	/**
	 * When the class loads, target and position are the same Vector2 instance and velocity is the
	 * shared Vector2.Zero; Player_Reset sets them up the same way.
	 */
	public static Vector2 position = new Vector2(240, 500), velocity=Vector2.Zero,target=position;
	public static float radius,direction=0,health=0,mass=2;
	public static Box carryingStone;
	public static Zombie carryingZombie;
	/**
	 * pickController blocks a new pick-up after a pick or throw until the touch is released;
	 * throwController is set when the touch is released near the player while carrying.
	 */
	public static boolean carrying=false,carryingZombieTrue=false,controller=false,move=false,throwController=false,pickController=false;
	/**
	 * The recharge values count down in MainActivity.stepTime units; Player_Reset lowers damageF
	 * to 2.5.
	 */
	public static float damageF=4,maxSpeed=6,Power=17,throwRecharge=0,explosionRecharge=0; //floats
	public static boolean throwReady=true; //boolean
	public static boolean explosionReady=true; //boolean
	/**
	 * Minimum drag length for a throw, scaled by MainActivity.UIRatio; with UIRatio 1 the drag
	 * must be longer than 130.
	 */
	public static int highVelocityLength=130;

	
	/**
	 * Restores the starting state for a new game; it reads sprite indices 5 and 6, so
	 * DataBase.sprites must already hold them.
	 */
	public static void Player_Reset()
	{
		defaultSpriteMove=DataBase.sprites.get(5);
		defaultSpriteCarrying=DataBase.sprites.get(6);
		defaultSpritePlayer = defaultSpriteMove;
		position=new Vector2(240,500);
		velocity=Vector2.Zero;
		target=position;
		direction=0;
		health=0;
		mass=2;
		carrying=false;
		carryingStone=null;
		carryingZombie=null;
		carryingZombieTrue=false;
		controller=false;
		move=false;
		throwController=false;
		pickController=false;
		damageF=2.5f;
		maxSpeed=6;
		Power=17;
		
		// Must follow the sprite assignment because radius comes from the sprite's width; a
		// 66-pixel-wide sprite gives a radius of 30.
		radius= defaultSpritePlayer.getWidth()/2.2f;
		explosionRecharge=0;
		explosionReady=true;
		throwRecharge=0;
		throwReady=true;
	}

	/**
	 * Runs once per step; the order matters because the pick-up, throw and collision checks read
	 * the carrying flag and the velocity left by earlier steps in the same call.
	 */
	public static void Player_Update()
	{
		// Recomputed each update because the sprite changes on every pick-up and throw.
		radius= defaultSpritePlayer.getWidth()/2.2f;
		
		//touch moving
		if(Functions.DistanceCalculator(position,MainActivity.touchingPosition)>25*MainActivity.distanceScale&&MainActivity.touching)
		{
			// Steering only starts once the touch is more than 25*distanceScale away, so the body
			// does not jitter around the finger.
			direction=Functions.directionCalculator(position,MainActivity.touchingPosition);
			// The maxSpeed+2 margin keeps a faster dash or knock from being cut back; below it,
			// speed is set to exactly maxSpeed toward the touch.
			if(velocity.Length()<maxSpeed+2)
			velocity=Vector2.Multiply(Functions.CreateVectorOneFromDirection(direction),maxSpeed);
		}
		
		if(!MainActivity.touching&&pickController)
		{
			pickController=false;
		}
		
		// A release while carrying, within 150*distanceScale of the player, arms throwController;
		// it is cleared again once the drag vector has zero length.
		if(!MainActivity.touching&&carrying)
		{
			if(Functions.DistanceCalculator(position,MainActivity.touchingPosition)<150*MainActivity.distanceScale)
			{
				throwController=true;
			}
		}
		else if(throwController)
		{
			if(MainActivity.highVelocityDraggedVector.Length()<=0)
			throwController=false;
		}
			
		
		if((!MainActivity.touching&&carrying)&&MainActivity.draggedOnHighSpeed)
		{
			Marker.position=position;
			if(MainActivity.highVelocityDraggedVector.Length()>highVelocityLength*MainActivity.UIRatio)
			{
				// Both branches drop the object the same way and set pickController, so the
				// pending release cannot pick it straight back up.
				if(carryingZombieTrue)
				{
					carryingZombie.sprite=DataBase.sprites.get(3);
					carryingZombie.thrown=true;
					carryingZombie.carrying=false;
					// The thrown speed is always Power, whatever the drag length. The static
					// Normalize also rescales highVelocityDraggedVector itself to unit length.
					carryingZombie.velocity=Vector2.Multiply(Vector2.Normalize(MainActivity.highVelocityDraggedVector),Power);
					carrying=false;
					throwController=false;
					pickController=true;
					Marker.visible=false;					
					defaultSpritePlayer = defaultSpriteMove;
					if(Tutorial.tutorialStage==3)
					Tutorial.throwed=true;
					if(MainActivity.soundEnable){DataBase.sp.play(DataBase.sounds[5], 80, 80, 1, 0, 0.8f);}
					
				}	
				else
				{
					carryingStone.thrown=true;
					carryingStone.carrying=false;
					carryingStone.velocity=Vector2.Multiply(Vector2.Normalize(MainActivity.highVelocityDraggedVector),Power);
					carrying=false;
					throwController=false;
					pickController=true;					
					Marker.visible=false;
					defaultSpritePlayer = defaultSpriteMove;
					if(Tutorial.tutorialStage==3)
					Tutorial.throwed=true;
					if(MainActivity.soundEnable){DataBase.sp.play(DataBase.sounds[5], 80, 80, 1, 0, 0.8f);}
				}	
			}
		}
		// The flag is consumed here so that one double click is handled once.
		if(MainActivity.doubleClicked)
		{
			MainActivity.doubleClicked=false;
			// A double click within two radii of the body makes the explosion; a double click
			// anywhere else makes the dash.
			if(Functions.DistanceCalculator(MainActivity.touchedPosition,position)<=radius*2)
			{
				if(explosionReady)
				{
					MainActivity.explosionList.add(new Explosion(position,500*MainActivity.distanceScale,1100));
					explosionReady=false;
					explosionRecharge=MainActivity.oneSec*10;
					if(MainActivity.soundEnable){DataBase.sp.play(DataBase.sounds[2], 100, 100, 1, 0, 1);}
					if(Tutorial.tutorialStage==5)
					Tutorial.explosionCreated=true;
				}				
			}
			else if(!carrying)
			{
				// The dash adds Power toward the touched point on top of the current velocity, and
				// only from walking speed or slower, so dashes cannot stack.
				if(velocity.Length()<=maxSpeed&&throwReady)
				{
					velocity=Vector2.Add(velocity,Vector2.Multiply(Vector2.Normalize(Vector2.Subtract(MainActivity.touchedPosition, position)),Power));
					throwReady=false;
					// This is a six-second cooldown; the click marker is hidden once 5 seconds
					// remain, so it shows for the first second.
					throwRecharge=MainActivity.oneSec*6;
					Drawer.doubleClickMarker=true;
					Drawer.doubleClickPosition.X=MainActivity.touchedPosition.X;	
					Drawer.doubleClickPosition.Y=MainActivity.touchedPosition.Y;	
					if(Tutorial.tutorialStage==4)
					Tutorial.throwditself=true;
				}

			}
		}
		if(!throwReady)
		{
			throwRecharge-=MainActivity.stepTime;
			if(Drawer.doubleClickMarker&&throwRecharge<=MainActivity.oneSec*5)
				Drawer.doubleClickMarker=false;
			if(throwRecharge<=0)
				throwReady=true;
			
		}
		else
			Drawer.doubleClickMarker=false;
		
		if(!explosionReady)
		{
			explosionRecharge-=MainActivity.stepTime;
			if(explosionRecharge<=0)
				explosionReady=true;
			
		}

		if(!carrying&&(MainActivity.touching||MainActivity.touched)&&!pickController)
		{
			Marker.visible=false;
		}

		// A carried zombie whose health reaches zero is let go; carrying becomes false but
		// carryingZombie stays set.
		if(carrying&&carryingZombieTrue)
		{
			if(carryingZombie.health<=0)
			{
				carrying=false;
				throwController=false;
				pickController=true;	
				defaultSpritePlayer = defaultSpriteMove;
			}
		}
		
		for(Box b:MainActivity.boxList)
		{
			// A touch within 2.5 radii of a slow box (speed below 5) marks it, and the box is
			// picked up only when the player is within 1.5 times the summed radii.
			if(!carrying&&(MainActivity.touching||MainActivity.touched)&&!pickController)
				if(Functions.DistanceCalculator(MainActivity.touchingPosition,b.position)<b.radius*2.5f)
					if(b.velocity.Length()<5)
					{
						Marker.visible=true;
						Marker.position=b.position;
						if(Functions.DistanceCalculator(position,b.position)<(b.radius+radius)*1.5f)
						{
							b.carrying=true;
							carrying=true;	
							carryingStone=b;
							carryingZombieTrue=false;
							Marker.visible=false;
							pickController=true;
							defaultSpritePlayer = defaultSpriteCarrying;
							// Clearing the drag vector keeps an earlier drag from counting as an
							// immediate throw.
							MainActivity.highVelocityDraggedVector=new Vector2(0,0);
							if(Tutorial.tutorialStage==2)
							Tutorial.pickedUp=true;
							if(MainActivity.soundEnable){DataBase.sp.play(DataBase.sounds[4], 100, 100, 1, 0, 0.5f);}		
							// Skips the push below for the box that was just picked up.
							continue;
						}
					}

			// Only loose objects are pushed. The box gains the part of the player's velocity along
			// the line between the centres, scaled by mass/b.mass, and the player loses that part;
			// with masses 2 and 4 the box gets half of it.
			if(Functions.DistanceCalculator(position,b.position)<radius+b.radius&&!(b.carrying||b.thrown))
			{
				Vector2 intersectionVector=Vector2.Subtract(b.position,position);
				Vector2 effectVector=Functions.ProjectionOnTheSecondVector(velocity,intersectionVector);
				b.velocity=Vector2.Add( b.velocity, Vector2.Divide(Vector2.Multiply(effectVector, mass), b.mass));
				velocity=(Vector2.Subtract(velocity, effectVector));
			}
		}
		for(Zombie z:MainActivity.zombieList)
		{
			if(!carrying&&(MainActivity.touching||MainActivity.touched)&&!pickController)
				if(Functions.DistanceCalculator(MainActivity.touchingPosition,z.position)<z.radius*2.5f)
					if(z.velocity.Length()<5)
					{
						Marker.position=z.position;
						Marker.visible=true;
						if(Functions.DistanceCalculator(position,z.position)<(z.radius+radius)*1.5f)
						{
							z.sprite=DataBase.sprites.get(4);
							z.carrying=true;
							carrying=true;	
							carryingZombie=z;
							carryingZombieTrue=true;
							Marker.visible=false;
							pickController=true;		
							defaultSpritePlayer = defaultSpriteCarrying;
							MainActivity.highVelocityDraggedVector=new Vector2(0,0);
							if(Tutorial.tutorialStage==2)
							Tutorial.pickedUp=true;
							if(MainActivity.soundEnable){DataBase.sp.play(DataBase.sounds[4], 100, 100, 1, 0, 0.5f);}		
							continue;
						}
					}

			if(Functions.DistanceCalculator(position,z.position)<radius+z.radius&&!(z.carrying||z.thrown))
			{
				Vector2 intersectionVector=Vector2.Subtract(z.position,position);
				Vector2 effectVector=Functions.ProjectionOnTheSecondVector(velocity,intersectionVector);
				z.velocity=Vector2.Add( z.velocity, Vector2.Divide(Vector2.Multiply(effectVector, mass), z.mass));
				// Damage is the length of the transferred component, so only hits above 12 hurt;
				// slower contacts push the zombie without slowing the player.
				float damage=effectVector.Length();
				if(damage>12)
				{
					if(MainActivity.soundEnable){DataBase.sp.play(DataBase.sounds[3], 50, 50, 1, 0, 0.8f);}		
					// With damageF 2.5, a component of 14 deals 35 damage.
					damage*=damageF;
					// A killing hit scores only the health left and turns the zombie along the
					// hit; the player keeps full speed.
					if(z.health<=damage)
					{
						z.direction=Functions.angleOfAVector(effectVector);
						Scorer.Score+=z.health;
						MainActivity.counterList.add(new Counter( z.position,z.health));
					}
					
					else
					{	
						if(damage>20){
							// Hits above 20 stun for damage/7 seconds (35 damage gives 5 seconds)
							// and send the zombie toward a random point on screen.
							z.stunTimer=damage/7*MainActivity.oneSec;
							z.targetPosition.X=ZombieCreator.r.nextInt(MainActivity.ResolutionX);
							z.targetPosition.Y=ZombieCreator.r.nextInt(MainActivity.ResolutionY);}
						Scorer.Score+=damage;
						MainActivity.counterList.add(new Counter( z.position,damage));
						velocity=(Vector2.Subtract(velocity, effectVector));
					}
					z.health-=damage;
				}
			}
		}
		// Friction lowers speed by Friction_GLOBAL each update without changing direction; at or
		// below that value the body stops.
		float velocityLength=velocity.Length();
		if(velocityLength>Functions.Friction_GLOBAL)
		{
			velocity.Normalize();
			velocityLength-=Functions.Friction_GLOBAL;
			velocity=Vector2.Multiply(velocity, velocityLength);
		}
		else
			velocity=new Vector2(0,0);
		
		// The body wraps to the opposite edge once it is 5 pixels past an edge; this check comes
		// before this step's movement.
		if(position.X<-5) position.X=MainActivity.ResolutionX;
		if(position.Y<-5) position.Y=MainActivity.ResolutionY;
		if(position.X>MainActivity.ResolutionX+5) position.X=0;
		if(position.Y>MainActivity.ResolutionY+5) position.Y=0;

		// A step of exactly stepMs moves the body by velocity*distanceScale.
		position = Vector2.Add(position, Vector2.Divide(Vector2.Multiply(Vector2.Multiply(velocity,MainActivity.distanceScale),MainActivity.stepTime),MainActivity.stepMs ));
		// The tutorial adds the raw speed once per update, without distance or time scaling.
		if(Tutorial.tutorialStage==1)
			Tutorial.distanceTraveled+=velocity.Length();
	}
}
