package com.sylaLix.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylaLix.Art;
import com.sylaLix.Constants;
import com.sylaLix.GameHarness;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.NinjaSheep;
import com.sylaLix.sheepStuff.Sheep;
import com.sylaLix.sheepStuff.WhiteSheep;

@RunWith(RobolectricTestRunner.class)
public class ComboTest
{
	@Test
	public void aComboMultipliesItsSheepsPointsAndRoundsUpToFive()
	{
		GameHarness.atTitle();
		GameScreen gs = new GameScreen(Art.grassBG);
		// one sheep scores its own points, with no multiplier
		assertEquals(10, combo(gs, new WhiteSheep()).score(), 0);
		// 1 + 0.1 a white sheep: 30 x 1.3 = 39, rounded up to 40
		assertEquals(40, combo(gs, new WhiteSheep(), new WhiteSheep(), new WhiteSheep()).score(), 0);
		// five ninjas (multiplier 1 each) would make x 6: capped at x 4
		assertEquals(200, combo(gs, new NinjaSheep(), new NinjaSheep(), new NinjaSheep(), new NinjaSheep(), new NinjaSheep()).score(), 0);
		// bonus points are added whole, after the multiplier: 2 whites 24, + 20 (of 20.9) = 44, up to 45
		Combo c = combo(gs, new WhiteSheep(), new WhiteSheep());
		c.addPDC(20.9f);
		assertEquals(45, c.score(), 0);
	}

	@Test
	public void aComboScoresOnceItsSheepAreGoneAndItsDelayIsOver()
	{
		GameHarness.atTitle();
		GameScreen gs = new GameScreen(Art.grassBG);
		gs.setUpGui();
		Sheep a = new WhiteSheep(), b = new WhiteSheep();
		Combo c = combo(gs, a, b);
		c.lockInWithDelay(100, 100, 2);
		a.removeFlag = true;
		c.update();
		c.update();
		// b still runs: nothing yet
		assertFalse(c.removeFlag);
		assertEquals(0, score(gs));
		b.removeFlag = true;
		c.update();
		assertTrue(c.removeFlag);
		assertEquals(25, score(gs));

		Combo d = combo(gs, new WhiteSheep());
		d.sheeps.get(0).removeFlag = true;
		d.lockInWithDelay(0, 0, 3);
		d.update();
		d.update();
		// waits out its delay
		assertEquals(25, score(gs));
		d.update();
		assertEquals(35, score(gs));
	}

	@Test
	public void aRamKilledByABlastScoresInThatBlastsCombo()
	{
		GameHarness.atTitle();
		GameScreen gs = new GameScreen(Art.grassBG);
		gs.setUpGui();
		Sheep ram = gs.spawnSheep(11, 0, 0, 0, 100, 200, Constants.LEFT_SIDE, 0);
		Combo c = new Combo(gs);
		// force 10 takes its 2 hits at once, past the enraged stage
		assertTrue(ram.hitByBomb(ram.x, ram.y, 0, 10, 11, c));
		assertTrue(c.sheeps.contains(ram));

		// enraged by one blast, killed by the next: the kill is the second's
		Sheep enraged = gs.spawnSheep(11, 0, 0, 0, 100, 200, Constants.LEFT_SIDE, 0);
		Combo first = new Combo(gs), second = new Combo(gs);
		enraged.hitByBomb(enraged.x, enraged.y, 0, 1, 11, first);
		assertTrue(enraged.hitByBomb(enraged.x, enraged.y, 0, 1, 11, second));
		assertTrue(second.sheeps.contains(enraged) && !first.sheeps.contains(enraged));
	}

	private static Combo combo(GameScreen gs, Sheep... sheep)
	{
		Combo c = new Combo(gs);
		for (Sheep s : sheep)
			s.addToCombo(c);
		return c;
	}

	// observation only: the screen's running score
	private static int score(GameScreen gs)
	{
		try
		{
			Field f = GameScreen.class.getDeclaredField("score");
			f.setAccessible(true);
			return f.getInt(gs);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
