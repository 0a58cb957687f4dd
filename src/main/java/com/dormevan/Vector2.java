/*
 * A two-component float vector with public, mutable fields. The static arithmetic methods return
 * new instances, while both Normalize methods change the vector they act on.
 */
package com.dormevan;

public class Vector2 {

	// ------------------
	// STATIC FIELDS
	// ------------------
	public final static Vector2 Zero = new Vector2(0, 0);
	public final static Vector2 One = new Vector2(1, 1);
	public final static Vector2 UnitX = new Vector2(1, 0);
	public final static Vector2 UnitY = new Vector2(0, 1);

	// ------------------
	// FIELDS
	// ------------------
	public float X;
	public float Y;

	// ------------------
	// CONSTRUCTORS
	// ------------------
	public Vector2(float X, float Y) {

		this.X = X;
		this.Y = Y;

	}

	// ------------------
	// INSTANCE METHODS
	// ------------------
	public void Normalize()
	{
		float length = Length();

		// A zero-length vector becomes (0,0) rather than being divided by zero.
		if (length > 0)
		{
		  this.X = (this.X / length);
		  this.Y = (this.Y / length);   
		}
		else
		{
			this.X = 0;
			this.Y = 0;
		}
	}
	public float Length() {
		return (float) Math.sqrt((this.X * this.X) + (this.Y * this.Y));
	}

	// ------------------
	// STATIC METHODS
	// ------------------
	// Vector
	public static Vector2 Add(Vector2 vec1, Vector2 vec2) {
		// Each arithmetic method allocates a new vector and leaves its arguments unchanged.
		return new Vector2(vec1.X + vec2.X, vec1.Y + vec2.Y);
	}
	public static Vector2 Subtract(Vector2 vec1, Vector2 vec2) {
		return new Vector2(vec1.X - vec2.X, vec1.Y - vec2.Y);
	}
	public static Vector2 Multiply(Vector2 vec1, float number) {
		return new Vector2(vec1.X * number, vec1.Y * number);
	}
	public static Vector2 Divide(Vector2 vec1, float number) {
		return new Vector2(vec1.X / number, vec1.Y / number);
	}
	public static Vector2 Transform(Vector2 vector, float angle) {
		float length = vector.Length();

		// Rebuilds a unit vector at the vector's angle plus angle, then restores the original
		// length, which rotates the vector.
		Vector2 rot_vector = new Vector2((float) Math.cos(Functions.angleOfAVector(vector) + angle), (float) Math.sin(Functions.angleOfAVector(vector) + angle));
		return Vector2.Multiply(rot_vector, length);
	}
	public static Vector2 Normalize(Vector2 vector)
	{
		// Divides in place and returns the same object, so the caller's vector changes; a
		// zero-length input gives NaN components under float division.
		float length = vector.Length();
		vector.X /= length;
		vector.Y /= length;
		return vector;
	}

	
}
