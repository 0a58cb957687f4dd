package com.dormevan;

import static org.junit.Assert.*;

import org.junit.Test;

/** Runs in a JVM of its own, so the game's statics are as a new process has them. */
public class FirstLaunchTest extends PlayTest {

	@Test
	public void turningThePhoneBeforeTheFirstGameKeepsTheMenu() {
		phone.start();
		phone.turn( "+land" );
		phone.run( 5100 );
		phone.turn( "+port" );
		assertNotNull( phone.find( "New Game" ) );
	}
}
