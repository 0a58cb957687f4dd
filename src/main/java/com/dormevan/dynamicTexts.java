/*
 * Floating text that rises 0.2 per update while alpha falls by 1 from 100, reaching zero after 100
 * updates.
 */
package com.dormevan;

public class dynamicTexts 
{
	public Vector2 position;
	public String text;
	public int color;
	public float alpha;

	
	public dynamicTexts(Vector2 position,String text,int color)
	{
		this.position=position;
		this.text=text;
		this.color=color;
		this.alpha=100f;
	}
	
	public void dynamicTexts_Update()
	{
		position.Y-=0.2f;
		alpha-=1;
	}
}
