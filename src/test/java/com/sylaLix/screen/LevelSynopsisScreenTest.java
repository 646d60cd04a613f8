package com.sylaLix.screen;

import static com.sylaLix.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

import com.sylaLix.*;
import com.sylaLix.levels.LevelData;

@RunWith(RobolectricTestRunner.class)
public class LevelSynopsisScreenTest
{
	/** Job 7: level 1 played to its end by bombing the sheep, then Next. */
	@Test
	public void synopsisScoresSavesAwardsWoolAndNextOpensLevelTwo()
	{
		GameHarness h = GameHarness.atTitle();
		playFirstLevel(h, true);
		LevelData level = Data.grassWorld.get(0);
		int score = State.getLevelScore(level);
		assertTrue("score " + score, score > level.starLevels[0]);
		assertTrue(texts().contains("-" + score));
		for (int i = 0; i < 3; i++)
			assertEquals(score >= level.starLevels[i] ? Art.fullStarBig : Art.emptyStarBig, region(find("s" + (i + 1) + "c")));
		assertEquals(2, State.grassLevelsUnlocked);
		assertEquals(2, State.prefs.getInteger("grassLevelsUnlocked"));
		// no multiplier yet; the server gets the wool and the local count is cleared
		int wool = Integer.parseInt(text(find("woolTotal")));
		assertTrue(wool > 0);
		assertTrue(find("woolMult") == null);
		assertEquals(wool, serverWool());
		assertEquals(0, State.getWool());
		assertTrue(flurryLog().contains("logEvent Level Complete {Grass level - 0=" + score + "}"));

		h.tapSynopsisButton(3, 2, Art.nextButton);
		h.runUntil(LevelIntroScreen.class, 2000);
		assertTrue(texts().contains("Stage 2"));
	}

	/** Below the first star: nothing unlocked, no Next, the next star's score shown; level select. */
	@Test
	public void failedLevelHidesNextAndLevelSelectReturnsToWorlds()
	{
		GameHarness h = GameHarness.atTitle();
		playFirstLevel(h, false);
		LevelData level = Data.grassWorld.get(0);
		assertEquals(0, State.getLevelScore(level));
		assertEquals(1, State.grassLevelsUnlocked);
		assertTrue(find("next") == null);
		assertTrue(texts().contains("For Next Star"));
		assertTrue(texts().contains("-" + level.starLevels[0]));
		assertEquals(0, serverWool());

		// the button and back in the same frame leave for the world select once
		h.touch(MotionEvent.ACTION_DOWN, 2, 0, Art.levelSelectButton);
		h.back();
		h.runUntil(LevelSelectScreen.class, 2000);
		h.run(1000);
		assertEquals(3, onStage(LevelSelectScreen.WorldSelect.class).size());
	}

	/** At 5 stars the airstrike (item 3) unlocks: its message shows and the secondary is given; retry. */
	@Test
	public void itemUnlockMessageGivesSecondaryThenRetryReplays()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 1, 3); // 6 stars, as saved after play; items were judged at start
		playFirstLevel(h, true);
		h.runUntil(TutorialScreen.class, 2000);
		assertTrue(names().contains("airstrikeUnlocked.png"));
		assertTrue(State.secondaryBombs[State.AIRSTRIKE]);
		assertEquals(State.AIRSTRIKE, State.currentSecondary);
		assertTrue(State.prefs.getBoolean("airstrikeUnlocked"));

		h.run(500);
		h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
		h.runUntil(LevelSynopsisScreen.class, 1000);
		h.tapSynopsisButton(3, 1, Art.retryButton);
		h.runUntil(LevelIntroScreen.class, 2000);
		assertTrue(texts().contains("Stage 1"));
	}

	/** Reaching 10 stars with none in the dark world shows the world two message. */
	@Test
	public void worldTwoMessageAtTenStars()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 1, 4); // 9 stars
		playFirstLevel(h, true);
		h.runUntil(TutorialScreen.class, 2000);
		assertTrue(names().contains("worldTwoUnlocked.png"));
	}

	/** With 65 stars (after a restart) the wool shows x2 and twice the wool goes to the server. */
	@Test
	public void woolDoubledOnceX2Unlocked()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 1, 15);
		giveTopScores(Data.darkWorld, 0, 8); // 66 stars
		h.restartAtTitle();
		playFirstLevel(h, true);
		int wool = Integer.parseInt(text(find("woolTotal")));
		assertTrue(find("woolMult") != null);
		assertEquals("=" + wool * 2, text(find("woolCompleteTotal")));
		assertEquals(wool * 2, serverWool());
	}

	private static void playFirstLevel(GameHarness h, boolean bomb)
	{
		h.startLevel(0, 1);
		for (int t = 0; t < 60000 && h.playStep(bomb ? sheep -> true : null); t += 16)
			;
		h.runUntil(LevelSynopsisScreen.class, 100);
		h.run(1000);
	}
}
