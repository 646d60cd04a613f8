package com.sylaLix.screen;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.sylaLix.*;
import com.sylaLix.levels.LevelData;
import com.sylaLix.sheepStuff.Sheep;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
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
		assertTrue(flurry().contains("logEvent Level Complete {Grass level - 0=" + score + "}"));

		tapButton(h, 3, 2, Art.nextButton);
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

		tapButton(h, 2, 0, Art.levelSelectButton);
		h.runUntil(LevelSelectScreen.class, 2000);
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
		tapButton(h, 3, 1, Art.retryButton);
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
		h.restart();
		h.runUntil(TitleScreen.class, 6000);
		h.run(1000);
		playFirstLevel(h, true);
		int wool = Integer.parseInt(text(find("woolTotal")));
		assertTrue(find("woolMult") != null);
		assertEquals("=" + wool * 2, text(find("woolCompleteTotal")));
		assertEquals(wool * 2, serverWool());
	}

	private static void playFirstLevel(GameHarness h, boolean bomb)
	{
		openWorld(h, 0);
		float left = (Game.DEVICE_WIDTH - (128 * 3 + 20)) * .5f;
		h.tap(left + 64, worldTop() - Art.grassArcade.getRegionHeight() - 64);
		h.runUntil(LevelIntroScreen.class, 2000);
		h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
		for (int t = 0; t < 60000 && step(h, bomb ? sh -> true : null); t += 16)
			;
		h.runUntil(LevelSynopsisScreen.class, 100);
		h.run(1000);
	}

	/** Saves a top score on levels from..to-1 of a world through State, as the game does after play. */
	static void giveTopScores(List<LevelData> world, int from, int to)
	{
		for (int i = from; i < to; i++)
			State.updateLevel(world.get(i), world.get(i).starLevels[2] + 100);
	}

	/** Synopsis buttons (level select, retry, next) sit at y 20, spread by retry's width. */
	static void tapButton(GameHarness h, int count, int place, TextureRegion r)
	{
		int w = Art.retryButton.getRegionWidth(), spacing = (Game.DEVICE_WIDTH - w * count) / (count + 1);
		h.tap(spacing * (place + 1) + w * place + r.getRegionWidth() / 2f, 20 + r.getRegionHeight() / 2f);
	}

	/** The server's balance, asked for through the game's own call. */
	static int serverWool()
	{
		Game.actionResolver.getWool();
		return State.getServsideAndLocalWool();
	}

	static String flurry()
	{
		return ShadowLog.getLogsForTag("FlurryAgent").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	/** One step of play: dismiss a tutorial, or bomb ahead of a sheep aim takes, or a frame. */
	static boolean step(GameHarness h, Predicate<Sheep> aim)
	{
		Screen s = h.screen();
		if (s instanceof TutorialScreen)
		{
			h.run(500);
			h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
			return true;
		}
		if (!(s instanceof GameScreen))
			return false;
		Sheep target = null;
		for (Sheep sh : ((GameScreen) s).sheeps)
			if (aim != null && aim.test(sh) && sh.x > 20 && sh.x < Game.GAME_WIDTH - 20 && sh.y > 60 && sh.y < Game.GAME_HEIGHT - 80)
				target = sh;
		h.run(16);
		if (target != null && ((GameScreen) s).sheeps.contains(target))
		{
			float x0 = target.x, y0 = target.y;
			h.run(16);
			// the bomb lands about 24 frames after this
			float gx = target.x + (target.x - x0) * 24, gy = target.y + (target.y - y0) * 24;
			h.tap(gx * Game.DEVICE_WIDTH / Game.GAME_WIDTH, Game.DEVICE_HEIGHT - gy * Game.DEVICE_HEIGHT / Game.GAME_HEIGHT);
		}
		return true;
	}

	/** Title -> Play -> the world's pane, waiting for its level panes. */
	static void openWorld(GameHarness h, int world)
	{
		float playY = 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() + 10;
		h.tap(Game.DEVICE_WIDTH / 2f, playY + Art.playButton.getRegionHeight() / 2f);
		h.runUntil(LevelSelectScreen.class, 3000);
		h.run(800);
		TextureRegion[] panes = { Art.grassWorld, Art.darkWorld, Art.iceWorld };
		float y = worldTop() - 30;
		for (int i = 0; i < world; i++)
			y -= panes[i].getRegionHeight() + 30;
		h.tap(Game.DEVICE_WIDTH / 2f, y - panes[world].getRegionHeight() / 2f);
		h.run(1200);
	}

	/** 30 below the title bar's label: the first world, or an open world's arcade pane. */
	static float worldTop()
	{
		float labelH = Art.largerFont.getBounds("Grasslandia").height;
		return Game.DEVICE_HEIGHT - labelH - (70 - labelH) * .5f + 4 - 30;
	}

	static List<Actor> actors()
	{
		List<Actor> out = new ArrayList<Actor>(Game.stage.getActors());
		for (int i = 0; i < out.size(); i++)
			if (out.get(i) instanceof Group)
				out.addAll((List<Actor>) read(Group.class, out.get(i), "children"));
		return out;
	}

	static List<String> names()
	{
		return actors().stream().map(a -> (String) read(Actor.class, a, "name")).collect(Collectors.toList());
	}

	static Actor find(String name)
	{
		return actors().stream().filter(a -> name.equals(read(Actor.class, a, "name"))).findFirst().orElse(null);
	}

	static List<String> texts()
	{
		return actors().stream().filter(a -> a instanceof Label).map(a -> text(a)).collect(Collectors.toList());
	}

	static String text(Actor label)
	{
		return (String) read(Label.class, label, "text");
	}

	static Object region(Actor image)
	{
		return read(Image.class, image, "region");
	}

	// observes a field the stand-in keeps private (the old scene2d had them public or by getter)
	private static Object read(Class<?> type, Object o, String field)
	{
		try
		{
			Field f = type.getDeclaredField(field);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
