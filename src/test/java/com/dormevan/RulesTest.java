package com.dormevan;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends PlayTest {

	static final float PI = ( float ) Math.PI;

	/** A Random whose every roll is the given one. */
	static Random rolls( final int roll ) {
		return new Random() {
			@Override
			public int nextInt( int bound ) {
				return roll;
			}
		};
	}

	/** A fresh game with nothing on the field and the robot in a far corner. */
	void emptyField() {
		newGame( false );
		MainActivity.soundEnable = false;
		MainActivity.zombieList.clear();
		MainActivity.boxList.clear();
		MainActivity.counterList.clear();
		MainActivity.bonusList.clear();
		Player.position = new Vector2( 1000, 1800 );
		Scorer.Score = 0;
	}

	Zombie zombieAt( float x, float y, float health ) {
		Zombie z = new Zombie( new Vector2( x, y ), health, 1 );
		z.velocity = new Vector2( 0, 0 );
		MainActivity.zombieList.add( z );
		return z;
	}

	@Test
	public void anglesPointFromTheFirstPointToTheSecondOnEveryAxisAndQuadrant() {
		for ( int k = 0; k < 8; k++ ) {
			Vector2 to = new Vector2( Math.round( Math.cos( k * PI / 4 ) ) * 5, Math.round( Math.sin( k * PI / 4 ) ) * 5 );
			float expected = k == 0 ? 0 : k * PI / 4;
			assertEquals( "k=" + k, expected, Functions.directionCalculator( new Vector2( 1, 1 ), Vector2.Add( to, new Vector2( 1, 1 ) ) ), 1e-5 );
			assertEquals( "k=" + k, expected, Functions.angleOfAVector( to ), 1e-5 );
		}
	}

	@Test
	public void projectionKeepsOnlyThePartAlongTheSecondVector() {
		Vector2 along = Functions.ProjectionOnTheSecondVector( new Vector2( 3, 4 ), new Vector2( 10, 0 ) );
		assertEquals( 3, along.X, 1e-5 );
		assertEquals( 0, along.Y, 1e-5 );
		Vector2 left = Functions.ProjectionOnTheSecondVector( new Vector2( -3, 4 ), new Vector2( -10, 0 ) );
		assertEquals( -3, left.X, 1e-5 );
		assertEquals( 0, Functions.ProjectionOnTheSecondVector( new Vector2( -3, 4 ), new Vector2( 10, 0 ) ).Length(), 0 );
		assertEquals( 0, Functions.ProjectionOnTheSecondVector( Vector2.Zero, new Vector2( 10, 0 ) ).Length(), 0 );
	}
}
