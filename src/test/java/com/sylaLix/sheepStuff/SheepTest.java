package com.sylaLix.sheepStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylaLix.GameHarness;

@RunWith(RobolectricTestRunner.class)
public class SheepTest
{
	@Test
	public void aHeadOnBumpAcrossTheZeroHeadingPassesTheMomentumOn()
	{
		GameHarness.atTitle();
		Sheep a = new WhiteSheep(), b = new WhiteSheep();
		// a heads just below a full turn, at b just above the zero heading: straight at it
		a.x = 100;
		a.y = 100;
		a.velX = 3;
		a.velY = -0.1f;
		b.x = 120;
		b.y = 101;
		a.collideSheeps(b);
		assertTrue("push " + b.auxVelX, b.auxVelX > 2);
		assertEquals(0, a.auxVelX, 0);
	}
}
