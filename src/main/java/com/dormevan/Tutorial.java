/*
 * Guides the player through fixed stages, one step per Tutorial_Update call. Each stage sets help
 * text and moves on when Player sets the matching flag, or when the distance traveled reaches
 * 500*distanceScale. After a countdown, stage 7 swaps the tutorial objects for a starting wave and
 * resets the score. Stage 8 matches no branch, so later updates do nothing.
 */
package com.dormevan;

public class Tutorial {

	public static int tutorialStage=0,lastStage=5;
	
	public static String helpString="",helpString2="";
	public static float distanceTraveled=0;
	public static boolean pickedUp=false,throwed=false,throwditself=false,explosionCreated=false;
	/**
	 * Set from MainActivity.oneSec when the class loads, so Reset_Tutorial sets it again.
	 */
	static float timer=MainActivity.oneSec*3;
	
	public static void Reset_Tutorial()
	{
		tutorialStage=0;
		lastStage=5;
		helpString="";
		helpString2="";
		distanceTraveled=0;
		pickedUp=false;
		throwed=false;
		throwditself=false;
		explosionCreated=false;
		timer=MainActivity.oneSec*3;
	}
	
	public static void Tutorial_Update()
	{
		
		if(tutorialStage==0)
		{
			helpString="* Keep zombies away from the main circle.";
			helpString2="* Touch and hold anywhere to move.";
			tutorialStage=1;
		}
		else if(tutorialStage==1)
		{
			if(distanceTraveled>=500*MainActivity.distanceScale)
				tutorialStage=2;
		}
		else if(tutorialStage==2){
			// This reference comparison works as a first-pass guard because identical string
			// literals are interned: once the same literal is stored below, the single zombie and
			// box are spawned only once.
			if(helpString!="*Touch and wait on the box or the zombie")
			{
				MainActivity.zombieList.add(new Zombie(new Vector2(50*MainActivity.distanceScale,MainActivity.ResolutionY/2),55,1));
				Creator.CreateBox(new Vector2(270,250));	
			}
			helpString="*Touch and wait on the box or the zombie";
			helpString2="to pick it up.";

			if(pickedUp)
				tutorialStage=3;
		}
		else if(tutorialStage==3){
			helpString="*Drag and release on anywhere to throw it.";
			if(throwed)
				tutorialStage=4;
		}
		else if(tutorialStage==4){
			helpString="*Double click anywhere far from the robot to ";
			helpString2="throw itself. It will recharge in 8 sec.";
			if(throwditself)
				tutorialStage=5;
			else
			{
				// Keeping the dash recharged throughout this stage lets the player retry at once.
				Player.throwRecharge=0;
				Player.throwReady=true;
			}
		}
		else if(tutorialStage==5){
			helpString="*Double click on the robot to create an explosion.";
			helpString2="It will recharge in 15 sec.";
			Player.explosionRecharge=0;
			Player.explosionReady=true;
			
			if(explosionCreated)
			{
				tutorialStage=6;
			}
		}
		else if(tutorialStage==6){
			// Shows the whole seconds left plus one, so 2.5 seconds remaining reads 3.
			helpString="Starting in: "+((int) (timer/MainActivity.oneSec)+1);
			if(timer<=0)
			{
				tutorialStage=7;
			}
			else
			{
				timer-=MainActivity.stepTime;
			}
		}
		
		// stage 7 also runs in the same update in which the countdown ends
		if(tutorialStage==7){
			helpString="";
			ZombieCreator.level=1;
			MainActivity.boxList.remove(0);
			if(MainActivity.zombieList.size()>0)
			{
				MainActivity.zombieList.remove(0);
			}
			MainActivity.zombieList.add(new Zombie(new Vector2(-25,-25),55,1));
			MainActivity.zombieList.add(new Zombie(new Vector2(MainActivity.ResolutionX,-25),55,1));
			MainActivity.zombieList.add(new Zombie(new Vector2(-25,MainActivity.ResolutionY+25),55,1));
			Creator.CreateBox(new Vector2(270*MainActivity.distanceScale,250*MainActivity.distanceScale));	
			Creator.CreateBox(new Vector2(150*MainActivity.distanceScale,500*MainActivity.distanceScale));	
			Creator.CreateBox(new Vector2(500*MainActivity.distanceScale,800*MainActivity.distanceScale));	
			Player.explosionRecharge=0;
			Player.explosionReady=true;
			Player.throwRecharge=0;
			Player.throwReady=true;
			Scorer.Score=0;
			Scorer.highScore=0;
			tutorialStage=8;
		}
	}
}
