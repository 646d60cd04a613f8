package com.sylaLix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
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
		for (int i = 0; i < 4; i++)
			State.updateLevel(Data.grassWorld.get(i), 100000);
		openLevelSelect(h);
		List<LevelSelectScreen.WorldSelect> worlds = onStage(LevelSelectScreen.WorldSelect.class);
		assertEquals(3, worlds.size());
		assertEquals("grass, dark (10 stars) open, ice (25) locked", "[false, false, true]",
				"[" + greyed(worlds.get(0)) + ", " + greyed(worlds.get(1)) + ", " + greyed(worlds.get(2)) + "]");
		// the locked ice world does not open
		h.tap(Game.DEVICE_WIDTH / 2f, worldY(2));
		h.run(1000);
		assertEquals(3, onStage(LevelSelectScreen.WorldSelect.class).size());

		h.tap(Game.DEVICE_WIDTH / 2f, worldY(0));
		h.run(1500);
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
		tapLevel(h, 6);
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
		openLevelSelect(h);
		h.tap(10 + Art.homeButton.getRegionWidth() / 2f, 10 + Art.homeButton.getRegionHeight() / 2f);
		h.runUntil(TitleScreen.class, 1000);
	}

	@Test
	public void freeVersionSendsLevelsPastTheFreeOnesToTheBuyScreen()
	{
		GameHarness h = GameHarness.atTitle();
		for (int i = 0; i < 9; i++)
			State.updateLevel(Data.grassWorld.get(i), 100000);
		assertTrue(!State.fullVersion && Data.grassWorld.get(9).endOfFree());
		openLevelSelect(h);
		h.tap(Game.DEVICE_WIDTH / 2f, worldY(0));
		h.run(1500);
		tapLevel(h, 10);
		h.runUntil(BuyScreen.class, 1000);
	}

	private static void openLevelSelect(GameHarness h)
	{
		float playY = 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() + 10;
		h.tap(Game.DEVICE_WIDTH / 2f, playY + Art.playButton.getRegionHeight() / 2f);
		h.runUntil(LevelSelectScreen.class, 3000);
		h.run(1000);
	}

	// LevelSelectScreen's layout: labels centred in a 70 px header, raised 4; world panes 30
	// apart from 60 below it; level panes 128 square, 10 apart, three to a row, below the arcade
	private static float headerY()
	{
		float lh = Art.largerFont.getBounds("World Select").height;
		return Game.DEVICE_HEIGHT - lh - (70 - lh) * .5f + 4;
	}

	// the middle of world pane w: 0 grass, 1 dark, 2 ice (all as high)
	private static float worldY(int w)
	{
		float high = Art.grassWorld.getRegionHeight();
		return headerY() - 60 - high - w * (high + 30) + high / 2;
	}

	private static void tapLevel(GameHarness h, int n)
	{
		float left = (Game.DEVICE_WIDTH - (128 * 3 + 2 * 10)) * .5f, top = headerY() - 30 - Art.grassArcade.getRegionHeight();
		h.tap(left + 138 * ((n - 1) % 3) + 64, top - 138 * ((n - 1) / 3) - 64);
	}

	// a locked pane is drawn grey: its background, the first child, tinted 0.6
	private static boolean greyed(Group pane)
	{
		return children(pane).get(0).color.r < 0.7f;
	}

	private static <T> List<T> onStage(Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		List<Actor> open = new ArrayList<Actor>(Game.stage.getActors());
		while (!open.isEmpty())
		{
			Actor a = open.remove(0);
			if (type.isInstance(a))
				found.add(type.cast(a));
			if (a instanceof Group)
				open.addAll(0, children((Group) a));
		}
		return found;
	}

	// observation only, by reflection: the stage tree as drawn
	@SuppressWarnings("unchecked")
	private static List<Actor> children(Group g)
	{
		try
		{
			Field f = Group.class.getDeclaredField("children");
			f.setAccessible(true);
			return new ArrayList<Actor>((List<Actor>) f.get(g));
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
