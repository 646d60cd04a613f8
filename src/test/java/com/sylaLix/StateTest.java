package com.sylaLix;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.LevelData;

/** The rules the synopsis screens rest on: scores, stars, unlocks, multipliers, the arcade top five. */
@RunWith(RobolectricTestRunner.class)
public class StateTest
{
	@Test
	public void bestScoreStarsAndNextLevelUnlock()
	{
		new GameHarness();
		LevelData first = Data.grassWorld.get(0), second = Data.grassWorld.get(1);
		// the first star's score passes the level (inclusive); a star needs more than its score
		State.updateLevel(first, first.starLevels[0]);
		assertEquals(2, State.grassLevelsUnlocked);
		assertEquals(2, State.prefs.getInteger("grassLevelsUnlocked"));
		assertEquals(0, State.numStars());

		State.updateLevel(first, first.starLevels[1] + 1);
		State.updateLevel(first, 0);
		assertEquals(first.starLevels[1] + 1, State.getLevelScore(first));
		assertEquals(2, State.numStars(State.GRASS_WORLD));

		// failing level 2 leaves level 3 locked; replaying level 1 unlocks nothing more
		State.updateLevel(second, second.starLevels[0] - 1);
		State.updateLevel(first, first.starLevels[2] + 1);
		assertEquals(2, State.grassLevelsUnlocked);
		assertEquals(3, State.numStars());

		// each world counts its own stars and unlocks
		LevelData dark = Data.darkWorld.get(0);
		State.updateLevel(dark, dark.starLevels[2] + 1);
		assertEquals(2, State.darkLevelsUnlocked);
		assertEquals(1, State.iceLevelsUnlocked);
		assertEquals(3, State.numStars(State.DARK_WORLD));
		assertEquals(6, State.numStars());
	}

	@Test
	public void itemsUnlockOneAtATimeFromTheirStars()
	{
		new GameHarness();
		assertNull(State.newItemUnlocked());
		giveStars(21);
		assertEquals(State.AIRSTRIKE_INFO, State.newItemUnlocked().index);
		assertEquals(State.SHURIKEN_INFO, State.newItemUnlocked().index);
		assertNull(State.newItemUnlocked());
		assertTrue(State.getItemInfo(State.GOLD_INFO).locked);
		assertTrue(State.getItemInfo(State.NAPALM_INFO).locked);
	}

	@Test
	public void woolMultiplierFromStars()
	{
		new GameHarness();
		int[] stars = { 64, 65, 124, 125 };
		float[] mult = { 1, 2, 2, 3 };
		for (int i = 0; i < stars.length; i++)
		{
			giveStars(stars[i]);
			State.initUpgrades();
			assertEquals(stars[i], State.numStars());
			assertEquals(mult[i], State.getWoolMult(), 0);
		}
	}

	@Test
	public void arcadeTopFiveKeepsOrderAndCutsAtFive()
	{
		new GameHarness();
		DemonsAngelsArcadeLevel grass = new DemonsAngelsArcadeLevel(0);
		assertEquals(-1, State.updateArcadeLevelScore(grass, 0));
		int[] scores = { 500, 300, 900, 700, 100, 600 };
		int[] ranks = { 0, 1, 0, 1, 4, 2 };
		for (int i = 0; i < scores.length; i++)
			assertEquals(ranks[i], State.updateArcadeLevelScore(grass, scores[i]));
		assertEquals(-1, State.updateArcadeLevelScore(grass, 300)); // a tie with the fifth stays out
		assertEquals(-1, State.updateArcadeLevelScore(grass, 50));
		List<Integer> top = new ArrayList<Integer>();
		for (int i = 0; i < 5; i++)
			top.add(State.getArcadeLevelScore(grass, i));
		assertEquals(List.of(900, 700, 600, 500, 300), top);
		assertEquals(0, State.getArcadeLevelScore(new DemonsAngelsArcadeLevel(1), 0));
	}

	/** Saves scores through State, level after level over the worlds, until n stars are earned. */
	private static void giveStars(int n)
	{
		List<LevelData> all = new ArrayList<LevelData>(Data.grassWorld);
		all.addAll(Data.darkWorld);
		all.addAll(Data.iceWorld);
		for (int i = 0; n > 0; i++, n -= 3)
			State.updateLevel(all.get(i), all.get(i).starLevels[Math.min(n, 3) - 1] + 1);
	}
}
