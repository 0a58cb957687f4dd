/*
 * Times the two boosts that ExtraPowers switches on, with all state static and shared. Each update
 * either ends an expired boost, clearing its flag and timer and setting the Player stat back to 17
 * power or 6 max speed, or advances the timer of an active boost by stepTime.
 */
package com.dormevan;

public class ExtrasControl {

	public static float extraSpeedTimer;
	public static boolean extraSpeed;
	public static float extraPowerTimer;
	public static boolean extraPower;
	/**
	 * Limits are in the units of stepTime, counted as 10 and 15 multiples of oneSec.
	 */
	public static float extraPowerdefault = 10*MainActivity.oneSec;
	public static float extraSpeeddefault = 15* MainActivity.oneSec;
	public static void ExtrasControl_Reset()
	{
		extraPower = false;
		extraSpeed = false;
		extraPowerTimer = 0;
		extraSpeedTimer = 0;

	}
	public static void ExtrasControl_Update()
	{
		// The limit is checked before the increment, so expiry takes effect on the update after
		// the timer reaches it.
		if(extraPowerTimer >= extraPowerdefault)
		{
			extraPowerTimer = 0;
			extraPower = false;
			Player.Power = 17;
		}
		else if(extraPower)
			extraPowerTimer+= MainActivity.stepTime;

		if( extraSpeedTimer >=extraSpeeddefault)
		{
			extraSpeedTimer =0;
			extraSpeed = false;
			Player.maxSpeed = 6;
		}
		else if (extraSpeed)
			extraSpeedTimer += MainActivity.stepTime;
	}
}
