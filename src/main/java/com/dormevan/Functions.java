/*
 * Static geometry helpers for Vector2 positions and angles in radians. The two angle finders pick
 * a quadrant from the signs of X and Y. They add π to atan when X is negative, and they answer the
 * axis cases first so no division by zero occurs. angleToNormal wraps any direction into one turn,
 * and the comparison helpers normalize both inputs before measuring a turn or a gap. The
 * projection and reflection helpers build on these angles.
 */
package com.dormevan;

public class Functions {
	public static float Friction_GLOBAL =0.2f ;
	public static float DistanceCalculator(Vector2 position1 , Vector2 position2) {
		return Vector2.Subtract(position1, position2).Length();

	}

	/**
	 * Returns the direction from vec1 toward vec2. An offset of (-1, 1) gives π + atan(-1) = 3π/4.
	 */
	public static float directionCalculator(Vector2 vec1, Vector2 vec2) {
		Vector2 togo = new Vector2(vec2.X - vec1.X, vec2.Y - vec1.Y);
		float angle = 0;
		if (togo.X == 0f) {
			if (togo.Y > 0) {
				return (float) (Math.PI / 2);
			} else if (togo.Y < 0) {
				return (float) ((3 * Math.PI) / 2);
			} else if (togo.Y == 0) {
				return 0;
			}
		}
		if (togo.Y == 0) {
			if (togo.X > 0) {
				return 0;
			} else if (togo.X < 0) {
				return (float) Math.PI;
			} else if (togo.X == 0) {
				return 0;
			}
		}
		if (togo.Y < 0 && togo.X > 0) {
			// atan is negative here, and the angleToNormal call at the end adds 2π to bring it
			// into range.
			angle = (float) Math.atan(togo.Y / togo.X);
		} else if (togo.Y < 0 && togo.X < 0) {
			angle = (float) Math.PI + (float) Math.atan(togo.Y / togo.X);
		} else if (togo.Y > 0 && togo.X > 0) {
			angle = (float) Math.atan(togo.Y / togo.X);
		} else if (togo.Y > 0 && togo.X < 0) {
			angle = (float) Math.PI + (float) Math.atan(togo.Y / togo.X);
		}
		return angleToNormal(angle);

	}
	
	
	public static float angleBetweenTwoVectors(Vector2 vec1 , Vector2 vec2 )
	{
		float angle1 =angleOfAVector(vec1);
		float angle2= angleOfAVector(vec2);
		
		return AngleToReach( angle1,angle2);
	}
	/**
	 * Uses the same quadrant rules as directionCalculator, applied to the vector itself rather
	 * than to an offset.
	 */
	public static float angleOfAVector(Vector2 vec) {
		
		float angle = 0;
		if (vec.X == 0f) {
			if (vec.Y > 0) {
				return (float) (Math.PI / 2);
			} else if (vec.Y < 0) {
				return (float) ((3 * Math.PI) / 2);
			} else if (vec.Y == 0) {
				return 0;
			}
		}
		if (vec.Y == 0) {
			if (vec.X > 0) {
				return 0;
			} else if (vec.X < 0) {
				return (float) Math.PI;
			} else if (vec.X == 0) {
				return 0;
			}
		}

		if (vec.Y < 0 && vec.X > 0) {
			angle = (float) Math.atan(vec.Y  / vec.X );
		} else if (vec.Y < 0 && vec.X < 0) {
			angle = (float) Math.PI + (float) Math.atan(vec.Y  / vec.X );
		} else if (vec.Y > 0 && vec.X > 0) {
			angle = (float) Math.atan(vec.Y  / vec.X );
		} else if (vec.Y > 0 && vec.X < 0) {
			angle = (float) Math.PI + (float) Math.atan(vec.Y  / vec.X );
		}
		return angleToNormal(angle);

	}

	public static float angleToNormal(float direction)
	{
		float fullTurn = (float) (2 * Math.PI);
		float out;
		// A positive input loses its whole turns: 7 becomes 7 - 2π ≈ 0.717.
		if (direction > 0) {
			int turns = (int) (direction / fullTurn);
			out = direction - turns * fullTurn;
		} else {
			// turns is zero or negative here, so one more full turn than its magnitude is added
			int turns = (int) (direction / fullTurn);
			out = direction + (1 - turns) * fullTurn;
		}
		return out;
	}
	public static Vector2 ProjectionOnTheSecondVector(Vector2 vec1 , Vector2 vec2)
	{
		Vector2 vecout;
		if(vec1 == Vector2.Zero || vec2 == Vector2.Zero)
			vecout = new Vector2(0, 0);
		else
		{
			float angle = Functions.angleBetweenTwoVectors(vec1, vec2);
			// A projection is made only when the angle lies within a quarter turn either side of
			// vec2. Other angles give a zero vector.
			if(angle < (float) (Math.PI/2) || angle > (float) ((3*Math.PI)/2))
			{
				float magVec= vec1.Length();
				// The length is |vec1|·|cos angle|: length 10 at π/3 gives 5.
				magVec*= Math.abs((float) Math.cos(angle));
				vec2.Normalize();
				vecout = Vector2.Multiply(vec2, magVec);
			}
			else
				vecout = new Vector2(0, 0);
		}
		return vecout;
	}
	public static float DifferenceBetweenDirections(float d1 , float d2)
	{
		float dir1 = angleToNormal(d1);
		 float dir2 = angleToNormal(d2);
		// Gives the smaller gap, at most π: 0.5 and 6 differ by 5.5, so the result is 2π - 5.5 ≈
		// 0.78.
		if(Math.abs(dir1 - dir2) > (float) Math.PI)
			return (float) (2*Math.PI) - Math.abs(dir1 - dir2);
		else
			return  Math.abs(dir1 - dir2);
			
	}
	public static float AngleToReach(float dirStart , float dirTarget)
	{
		float out = 0;
		float dir1 = angleToNormal(dirStart);
		float dir2 = angleToNormal(dirTarget);
		// Measures the turn in the increasing direction from start to target, wrapping through
		// zero: start 5 and target 1 give 2π - 5 + 1 ≈ 2.28.
		if(dir1 > dir2)
			out = (float) (2*Math.PI) - dir1 + dir2;
		else
		{
			if(dir1 < dir2)
				out = dir2 - dir1;
			out = angleToNormal(out);
		}
		return out;
    }
	public static Vector2 CreateVectorOneFromDirection(float direction)
	{
		// Unit vector for a direction: 0 gives (1, 0) and π/2 gives about (0, 1).
		return new Vector2((float) Math.cos(direction), (float) Math.sin(direction));
		
	}
	

	public static Vector2 SymmetricVectorOfaReference(Vector2 vector, Vector2 reference)
	{
		Vector2 result;
		float length = vector.Length();
		// The normalized reference and this angle go to Vector2.Transform, and the result is
		// scaled back to the input vector's length.
		float angle = angleBetweenTwoVectors(vector, reference);
		result = Vector2.Normalize(reference);
		result = Vector2.Multiply(Vector2.Transform(result , angle), length);
		
		return result;
	}
	public static float radianToDegree(float radian)
	{
		// Multiplies by 180/π, so π gives 180.
		float degree = 180 / (float) Math.PI;
		return degree*radian;
	}
	public static Vector2 RefreshVector(Vector2 vector , Vector2 oldOrigin)
	{
		// Moves the vector from being relative to oldOrigin to being relative to the screen
		// centre, then swaps X and Y. On a 1080x1920 screen, (100, 50) with origin (0, 0) becomes
		// (640, 1010) and is returned as (1010, 640).
		Vector2 relativePosition = Vector2.Subtract(vector, oldOrigin);
		Vector2 newOrigin = new Vector2(MainActivity.ResolutionX/2 ,MainActivity.ResolutionY/2);
		Vector2 newPosition = Vector2.Add(newOrigin, relativePosition);
		return new Vector2(newPosition.Y , newPosition.X );
	}
}
