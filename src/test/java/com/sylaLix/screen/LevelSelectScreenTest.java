package com.sylaLix.screen;

import static com.sylaLix.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sylaLix.*;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectScreenTest
{
	@Test
	public void worldsLockByStarsAndOpenToTheirLevels()
	{
		GameHarness h = GameHarness.atTitle();
		// the first four grass levels won over every threshold: 12 stars
		giveTopScores(Data.grassWorld, 0, 4);
		h.openLevelSelect();
		List<LevelSelectScreen.WorldSelect> worlds = onStage(LevelSelectScreen.WorldSelect.class);
		assertEquals(3, worlds.size());
		assertEquals("grass, dark (10 stars) open, ice (25) locked", "[false, false, true]",
				"[" + greyed(worlds.get(0)) + ", " + greyed(worlds.get(1)) + ", " + greyed(worlds.get(2)) + "]");
		// a tap on the locked ice world opens nothing
		h.openWorld(2);
		assertEquals(3, onStage(LevelSelectScreen.WorldSelect.class).size());

		h.openWorld(0);
		assertEquals(0, onStage(LevelSelectScreen.WorldSelect.class).size());
		List<LevelSelectScreen.LevelSelect> panes = onStage(LevelSelectScreen.LevelSelect.class);
		assertEquals(15, panes.size());
		for (int i = 0; i < 15; i++)
		{
			assertEquals("stars of level " + (i + 1), i < 4 ? 3 : 0, panes.get(i).numStars);
			assertEquals("lock of level " + (i + 1), i > 4, greyed(panes.get(i)));
		}
		List<LevelSelectScreen.ArcadeLevelSelect> arcade = onStage(LevelSelectScreen.ArcadeLevelSelect.class);
		assertTrue("arcade open at 10 grass stars", arcade.size() == 1 && !greyed(arcade.get(0)));
		// a locked level does nothing
		h.tapLevelPane(0, 6);
		h.run(1000);
		assertEquals(15, onStage(LevelSelectScreen.LevelSelect.class).size());

		// back closes the world, then leaves for the title
		h.back();
		h.run(1500);
		assertEquals(0, onStage(LevelSelectScreen.LevelSelect.class).size());
		assertEquals(3, onStage(LevelSelectScreen.WorldSelect.class).size());
		h.back();
		h.runUntil(TitleScreen.class, 1000);
		// the home button (at 10, 10) too
		h.run(1000);
		h.openLevelSelect();
		h.tap(10 + Art.homeButton.getRegionWidth() / 2f, 10 + Art.homeButton.getRegionHeight() / 2f);
		h.runUntil(TitleScreen.class, 1000);
	}

	/** A second pane tapped while the panes fade out after the first opens nothing. */
	@Test
	public void aSecondTapWhileFadingOutIsIgnored()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 0, 4);
		h.openLevelSelect();
		h.tapWorldPane(0);
		h.tapWorldPane(1);
		h.run(1500);
		assertEquals(0, State.currentWorld);
		assertEquals(15, onStage(LevelSelectScreen.LevelSelect.class).size());

		h.tapLevelPane(0, 1);
		h.tapLevelPane(0, 2);
		h.runUntil(LevelIntroScreen.class, 2000);
		assertTrue(texts().contains("Stage 1"));
	}

	@Test
	public void freeVersionSendsLevelsPastTheFreeOnesToTheBuyScreen()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 0, 9);
		assertTrue(!State.fullVersion && Data.grassWorld.get(9).endOfFree());
		h.openLevelSelect();
		h.openWorld(0);
		h.tapLevelPane(0, 10);
		h.runUntil(BuyScreen.class, 1000);
	}

	// a locked pane is drawn grey: its background, the first child, tinted 0.6
	private static boolean greyed(Group pane)
	{
		return children(pane).get(0).color.r < 0.7f;
	}
}
