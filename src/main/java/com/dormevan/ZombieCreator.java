/*
 * Drives zombie spawning and level and wave progress through shared static state that
 * ZombieCreator_Update changes every step, while ZombieCreator_Reset restores the starting values.
 * Outside a wave, a wave timer counts up above level 1 and eventually starts a wave. Meanwhile a
 * level timer adds one zombie at a random corner while the list is short of zombieLimit, and an
 * empty list levels up and spawns a fresh batch. Spawn flags are cleared by Zombie_Update when a
 * zombie stands near a point, and they are set true again at the end of every creator update.
 */
package com.dormevan;

import java.util.Random;

import android.graphics.Color;

public class ZombieCreator 
{
	public static Random r=new Random();
	public static float timer=0;
	public static int level=1;
	public static boolean levelUp=false;
	public static int zombieLimit=3;
	public static int timerLimit=(int)(15f*MainActivity.oneSec);
	//Wave Variables
	public static boolean inWave=false;
	public static float waveTimer=0;
	public static int waveNo=0;
	public static int waveZombiesLeft=7;
	
	//Checks for Zombie Spawning Point Crowdedness
	public static boolean  spawnPoint1 = true;
	public static boolean  spawnPoint2 = true;
	public static boolean  spawnPoint3 = true;
	public static boolean  spawnPoint4 = true;
	
	/**
	 * Spawn points sit 25 units beyond each screen corner, so new zombies walk in from off screen.
	 */
	public static Vector2 spawnPoint1V = new Vector2(-25f,-25f);
	public static Vector2 spawnPoint2V = new Vector2(MainActivity.ResolutionX+25,-25f);
	public static Vector2 spawnPoint3V = new Vector2(-25f,MainActivity.ResolutionY+25);
	public static Vector2 spawnPoint4V = new Vector2(MainActivity.ResolutionX+25,MainActivity.ResolutionY+25);
	
	public static void ZombieCreator_Reset()
	{
		//Check if the TUTORIAL is on and create a proper level  number 
		if(MainActivity.showTutorial)
		{
		// Level 0 keeps both the wave timer and the level spawner idle, and Zombie_Update stops
		// steering toward its target at level 0.
		level=0;
		}
		else
		{
		level=1;
		}
		levelUp=false;
		timer=0;
		zombieLimit=3;
		timerLimit=(int)(15f*MainActivity.oneSec);
		//Wave Variables
		inWave=false;
		waveTimer=0;
		waveNo=0;
		waveZombiesLeft=7;
		
		//Checks for Zombie Spawning Point Crowdedness
		spawnPoint1 = true;
		spawnPoint2 = true;
		spawnPoint3 = true;
		spawnPoint4 = true;
		
		spawnPoint1V = new Vector2(-25f,-25f);
		spawnPoint2V = new Vector2(MainActivity.ResolutionX+25,-25f);
		spawnPoint3V = new Vector2(-25f,MainActivity.ResolutionY+25);
		spawnPoint4V = new Vector2(MainActivity.ResolutionX+25,MainActivity.ResolutionY+25);
	}

	public static void ZombieCreator_Update()
	{
		int a=r.nextInt(4);
			
	//INWAVE
		if(inWave)//In wave Create Wave Zombies
		{
			// This redraw replaces the first draw; only this value picks the wave spawn point.
			a=r.nextInt(4);
			//Don't spawn if zombie list has 5 or more
			if(MainActivity.zombieList.size()<5){
			// When a point's flag is false, a++ falls into the next if, passing the spawn to the
			// next point in order; a blocked point 4 spawns nothing this step.
			if(a==0)
			{
				if(spawnPoint1)
				MainActivity.zombieList.add(new Zombie(spawnPoint1V, 25+(waveNo*3), 1.5f+waveNo/6f));
				else
					a++;//Shift to the other side
			}
			if(a==1)
			{	
				if(spawnPoint2)
				MainActivity.zombieList.add(new Zombie(spawnPoint2V, 25+(waveNo*3), 1.5f+waveNo/6f));
				else
					a++;
			}
			if(a==2)
			{
				if(spawnPoint3)
				MainActivity.zombieList.add(new Zombie(spawnPoint3V, 25+(waveNo*3), 1.5f+waveNo/6f));
				else
					a++;
			}
			if(a==3)
			{
				if(spawnPoint4)
				MainActivity.zombieList.add(new Zombie(spawnPoint4V, 25+(waveNo*3), 1.5f+waveNo/6f));
				else
					a++;
			}
			}
			if(waveZombiesLeft<=0)//Terminate Wave Mode automatically
			{
				inWave=false;
			}
		}
	//INWAVE - END
		else //START A NEXT WAVE
		{	
			if(level>1)//Wave timer runs only above level 1
			waveTimer+=MainActivity.stepTime;
			
			// Threshold grows with waveNo*2 in raw stepTime units, not scaled by oneSec.
			if(waveTimer>=(30f*MainActivity.oneSec+(waveNo*2)))
			{
				inWave=true;					//Start
				waveTimer=0;
				// Once waveNo reaches 10 it stays there, so later waves reuse wave 10's strength.
				if(waveNo<10)					//Wave number stops growing at 10
					{
					waveNo++;
					MainActivity.dynamicTextList.add(new dynamicTexts(new Vector2(MainActivity.ResolutionX/2-100, MainActivity.ResolutionY/2), ("WAVE "+waveNo+"!"), Color.RED));
					}
				else
				{
					MainActivity.dynamicTextList.add(new dynamicTexts(new Vector2(MainActivity.ResolutionX/2-150, MainActivity.ResolutionY/2), ("WAVE Restart!"), Color.RED));
				}
					
				// For example, waveNo 3 sets 13 zombies and waveNo 4 sets 20.
				if(waveNo<4)
				waveZombiesLeft=10+waveNo;
				else
				waveZombiesLeft=12+(waveNo*2);
			}
		//SPAWN GAME ZOMBIES
		if(level>0)
		{
			// Timer only advances below the limit, so a full board pauses the countdown instead of
			// resetting it.
			if(MainActivity.zombieList.size()<zombieLimit)
			timer+=MainActivity.stepTime;
			if(timer>=timerLimit)
			{
				a=r.nextInt(4);
				if(a==0)
				{
				MainActivity.zombieList.add(new Zombie(new Vector2(-25f,-25f), 50+(level*5), 1f+level/15f));
				}
				else if(a==1)
				{
				MainActivity.zombieList.add(new Zombie(new Vector2(MainActivity.ResolutionX+25,-25f), 50+(level*5), 1f+level/15f));
				}
				else if(a==2)
				{
				MainActivity.zombieList.add(new Zombie(new Vector2(-25f,MainActivity.ResolutionY+25), 50+(level*5), 1f+level/15f));
				}
				else if(a==3)
				{
				MainActivity.zombieList.add(new Zombie(new Vector2(MainActivity.ResolutionX+25,MainActivity.ResolutionY+25), 50+(level*5), 1f+level/15f));
				}
				timer=0;
			}
			// An empty list means the level is cleared; the bonus uses the old level, so clearing
			// level 4 pays (4/2)*250 = 500.
			if(MainActivity.zombieList.size()==0)
			{
				//Reward To Player
				MainActivity.bonusList.add(new Bonus(new Vector2(MainActivity.ResolutionX/2-30, MainActivity.ResolutionY/2-60),(level/2f)*250f));
				// Level stops at 14; later clears repeat level 14 settings.
				if(level<14)
				{
					level++;
					MainActivity.bonusList.add(new Bonus(new Vector2(MainActivity.ResolutionX/2-100, MainActivity.ResolutionY/2), "Level Up!"));
				}
				else
					MainActivity.bonusList.add(new Bonus(new Vector2(MainActivity.ResolutionX/2-150, MainActivity.ResolutionY/2), "Level Restart!"));
				if(level==6)
				{
					Creator.CreateStone(new Vector2(MainActivity.ResolutionX/2,MainActivity.ResolutionY/2));
				}
				// For example, level 5 gives zombieLimit (int)(3+1.11) = 4 and timerLimit
				// 15*oneSec minus 2.5*oneSec.
				zombieLimit=(int) (3f+level/(4.5f));
				timerLimit=(int) ((15f*MainActivity.oneSec)-(level*(MainActivity.oneSec/2f)));
							//Create Zombies Base on Level
				MainActivity.zombieList.add(new Zombie(new Vector2(-25f,-25f), 50+(level*5), 1f+level/10f));
				MainActivity.zombieList.add(new Zombie(new Vector2(MainActivity.ResolutionX,-25f), 50+(level*5), 1f+level/10f));
				MainActivity.zombieList.add(new Zombie(new Vector2(-25f,MainActivity.ResolutionY+25), 50+(level*5), 1f+level/10f));
				// The batch speed uses level/10, faster than the level/15 of timed spawns, and the
				// fourth corner zombie uses level/5.
				if(level>=5)
				{
					MainActivity.zombieList.add(new Zombie(new Vector2(MainActivity.ResolutionX+25,MainActivity.ResolutionY), 50+(level*5), 1f+level/5f));
				}
				timer=0;
				
			}
		}
		}
		//Reset Spawning Points
		  spawnPoint1 = true;
		  spawnPoint2 = true;
		  spawnPoint3 = true;
		  spawnPoint4 = true;
	
	}
	
}
