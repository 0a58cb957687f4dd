/*
 * Adds bodies to boxList: stones use sprite 8, mass 3 and damage factor 3; boxes use sprite 7,
 * mass 2 and damage factor 2.
 */
package com.dormevan;

public class Creator {

	
	public static void CreateStone(Vector2 pos)
	{
		MainActivity.boxList.add(new Box(DataBase.sprites.get(8), pos, 3,3));
	}
	
	public static void CreateBox(Vector2 pos)
	{
		MainActivity.boxList.add(new Box(DataBase.sprites.get(7), pos, 2,2));
	}
}
