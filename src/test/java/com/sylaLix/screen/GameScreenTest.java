package com.sylaLix.screen;

import static com.sylaLix.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.SystemClock;

import com.sylaLix.*;
import com.sylaLix.bombs.Bomb;
import com.sylaLix.gameObjects.*;
import com.sylaLix.levels.LevelData;
import com.sylaLix.sheepStuff.Sheep;
import com.welsavo.graphics.*;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest
{
	private static final int PLAYING = 1, PAUSED = 3;
	// a drag across the field at stage y 500; InputBaams' curve runs from x 100 to 361
	private static final float[] DRAG_X = { 100, 200, 300, 400 }, DRAG_Y = { 500, 500, 500, 500 };

	@Test
	public void aLevelRunsFromItsIntroToItsSynopsis()
	{
		GameHarness h = GameHarness.atTitle();
		h.openLevelIntro(0, 1);
		assertTrue(texts().containsAll(Arrays.asList("First Flock", "Tap to drop a bomb on the sheep.")));
		GameScreen gs = h.tapToStart();
		assertEquals(PLAYING, gs.state);
		dismissTutorial(h);
		Sheep s = null;
		for (int t = 0; t < 5000 && s == null; t += 100, h.run(100))
			for (Sheep o : gs.sheeps)
				s = o.x > 40 ? o : s;

		// back pauses into the options overlay; its close button resumes
		float x = s.x;
		h.back();
		assertTrue(h.screen() instanceof OptionsScreen);
		h.run(500);
		assertEquals(PAUSED, gs.state);
		assertEquals(x, s.x, 0);
		h.tapOptionsOverlayClose(3);
		h.runUntil(GameScreen.class, 1000);
		h.run(100);
		assertEquals(PLAYING, gs.state);
		assertTrue(s.x > x);

		// a tap throws a bomb there; the sheep caught explodes into wool and its combo scores
		int tx = (int) s.x, ty = (int) s.y;
		h.tapGame(tx, ty);
		assertEquals(1, gs.bombs.size());
		h.run(500);
		assertTrue(s.removeFlag);
		boolean blast = false, wool = false;
		for (GraphicEffect e : gs.graphics)
		{
			blast |= e instanceof Explosion && Math.abs(e.x - tx) <= 1 && Math.abs(e.y - ty) <= 1;
			wool |= e instanceof Woolsplosion;
		}
		assertTrue(blast && wool);
		h.run(500);
		assertTrue(field(gs, "score") >= 10);

		for (int t = 0; t < 60000 && !(h.screen() instanceof LevelSynopsisScreen); t += 50)
			if (!aim(h, gs))
				h.run(50);
		assertTrue(h.screen() instanceof LevelSynopsisScreen);
		assertTrue(gs.sheeps.isEmpty());
		assertEquals(field(gs, "score"), State.getLevelScore(Data.grassWorld.get(0)));
	}

	/** Issue 5: in the full version each world lists 15 levels, each played from its intro to its synopsis, Next leading on. */
	@Test
	public void everyLevelOfEveryWorldIsPlayedToItsSynopsis()
	{
		GameHarness h = GameHarness.atTitle();
		h.storeAnswersPaid("com.sylalix.fullversionpromo");
		h.restartAtTitle();
		h.openLevelSelect();
		List<List<LevelData>> worlds = Arrays.asList(Data.grassWorld, Data.darkWorld, Data.iceWorld);
		for (int w = 0; w < 3; w++)
		{
			h.openWorld(w);
			assertEquals(15, onStage(LevelSelectScreen.LevelSelect.class).size());
			h.tapLevelPane(w, 1);
			for (int n = 1; n <= 15; n++)
			{
				String level = Data.worldNames[w] + " level " + n;
				h.runUntil(LevelIntroScreen.class, 3000);
				assertTrue(level, texts().containsAll(Arrays.asList("Stage " + n, worlds.get(w).get(n - 1).stageName)));
				playToSynopsis(h, h.tapToStart());
				assertTrue(level, h.screen() instanceof LevelSynopsisScreen);
				h.run(1000);
				for (int i = 0; i < 10 && h.screen() instanceof TutorialScreen; i++) // an unlock message over the synopsis
				{
					h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
					h.run(500);
				}
				if (n < 15)
				{
					assertTrue(level + " shows Next", find("next") != null);
					h.tapSynopsisButton(3, 2, Art.nextButton);
				}
				else
				{
					assertTrue("the last level has no Next", find("next") == null);
					h.tapSynopsisButton(2, 0, Art.levelSelectButton);
					h.runUntil(LevelSelectScreen.class, 3000);
					h.run(1000);
				}
			}
		}
	}

	@Test
	public void theQueueHoldsFourBombsAndEachComesBackAfterItsCooldown()
	{
		GameHarness h = GameHarness.atTitle();
		GameScreen gs = h.startLevel(0, 1);
		dismissTutorial(h);
		// no upgrades: 4 bombs, each back 150 updates (2.5 s) after it went; taps on an empty spot
		long start = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++)
			assertTrue("bomb " + (i + 1), throwAt(h, gs, 300, 600));
		assertFalse("no bomb ready", throwAt(h, gs, 300, 600));
		h.run((int) (start + 2100 - SystemClock.uptimeMillis()));
		assertFalse("still cooling down", throwAt(h, gs, 300, 600));
		h.run((int) (start + 2600 - SystemClock.uptimeMillis()));
		assertTrue("the first is back", throwAt(h, gs, 300, 600));
	}

	@Test
	public void caughtSheepGiveWoolOfTheirColourAndTheRestWalkOffTillTheWavesEnd()
	{
		GameHarness h = GameHarness.atTitle();
		GameScreen gs = h.startLevel(0, 1);
		dismissTutorial(h);
		// before the wave: white, shield (blue, takes two blasts), ink (black) and devil (red)
		// walk down from the top in a row, 40 apart, and are bombed where they will be
		int[] types = { 0, 6, 5, 15 };
		List<Sheep> bombed = new ArrayList<Sheep>();
		for (int i = 0; i < 4; i++)
			bombed.add(gs.spawnSheep(types[i], Constants.DOWN_STRAIGHT, 0, 0, 150 + 40 * i, 151 + 40 * i, Constants.TOP_SIDE, 0));
		while (bombed.get(1).y < 100)
			h.run(16);
		h.tapGame(175, bombed.get(1).y + 22);
		h.tapGame(215, bombed.get(1).y + 22);
		Map<Sheep, Float> lastX = new IdentityHashMap<Sheep, Float>();
		for (int t = 0; t < 60000 && !(h.screen() instanceof LevelSynopsisScreen); t += 50, h.run(50))
			for (Sheep o : gs.sheeps)
				if (o.type != Sheep.GOLD && !bombed.contains(o))
					lastX.put(o, o.x);
		assertTrue(h.screen() instanceof LevelSynopsisScreen);
		for (String colour : new String[] { "white", "black", "blue", "red" })
			assertEquals(colour, 1, field(gs, colour + "Count"));
		// the wave: three phases of three white sheep, all gone past the right edge
		assertEquals(9, lastX.size());
		for (float x : lastX.values())
			assertTrue(x > Game.GAME_WIDTH);
	}

	@Test
	public void aChargedSecondaryGoesAlongTheDragAndItsTutorialsShowOnce()
	{
		GameHarness h = GameHarness.atTitle();
		for (int type = State.AIRSTRIKE; type <= State.NAPALM; type++)
		{
			if (type > State.AIRSTRIKE)
				h.restartAtTitle();
			boolean first = type == State.AIRSTRIKE;
			GameScreen gs = playLevel9With(h, type);
			// not charged: the not-ready tutorial, the first time only (the flags are saved)
			h.drag(DRAG_X, DRAG_Y);
			assertEquals(first, h.screen() instanceof TutorialScreen);
			if (first)
				dismissTutorial(h);
			assertEquals(0, gs.bombs.size());

			// 20 wool ready it: the ready tutorial, the first time, closed by the launching drag
			for (int t = 0; t < 60000 && gs.bombGui.getSecondaryReadySize() == 0; t += 50)
				if (!aim(h, gs))
					h.run(50);
			assertEquals(first, h.screen() instanceof TutorialScreen);
			int n = gs.bombGui.getSecondaryReadySize();
			assertEquals(first ? 10 : type == State.SHURIKEN ? 1 : 6, n);
			List<Bomb> sent = new ArrayList<Bomb>(gs.bombGui.secondaryBombQueue.subList(0, n));
			h.run(500);
			h.drag(DRAG_X, DRAG_Y);
			assertTrue(h.screen() instanceof GameScreen);
			h.run(type == State.SHURIKEN ? 250 : 600);
			assertEquals(0, gs.bombGui.getSecondaryReadySize());
			float maxX = 0;
			for (Bomb b : sent)
			{
				assertTrue(!gs.bombs.contains(b) && !gs.bombGui.secondaryBombQueue.contains(b));
				assertEquals(gameY(500), b.y, 12);
				assertTrue(b.x > gameX(100) - 12);
				maxX = Math.max(maxX, b.x);
				// a blast (airstrike), napalm or a flying shuriken where each came down
				boolean left = false;
				for (GraphicEffect e : gs.graphics)
					left |= first && e instanceof Explosion && e.x == b.x && e.y == b.y;
				for (GameObject o : gs.gameObjects)
					left |= o instanceof Napalm && Math.abs(o.x - b.x) + Math.abs(o.y - b.y) < 12
							|| o instanceof Shuriken && Math.abs(o.y - b.y) < 2 && o.x > gameX(200);
				assertTrue(left);
			}
			if (type != State.SHURIKEN)
				assertTrue(maxX > gameX(330));
		}
	}

	// the ninth grass level, with the first eight won and the secondary unlocked
	private static GameScreen playLevel9With(GameHarness h, int secondary)
	{
		giveTopScores(Data.grassWorld, 0, 8);
		State.unlockSecondary(secondary);
		return h.startLevel(0, 9);
	}

	private static void dismissTutorial(GameHarness h)
	{
		h.runUntil(TutorialScreen.class, 2000);
		h.run(500);
		h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
		h.runUntil(GameScreen.class, 1000);
	}

	// bombs the sheep as they come until the synopsis opens; a tutorial is tapped away, and the
	// secondary's first ready message, which only a drag closes, dragged away
	private static void playToSynopsis(GameHarness h, GameScreen gs)
	{
		long end = SystemClock.uptimeMillis() + 120000;
		while (!(h.screen() instanceof LevelSynopsisScreen) && SystemClock.uptimeMillis() < end)
			if (h.screen() instanceof TutorialScreen)
			{
				h.run(500);
				h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
				if (h.screen() instanceof TutorialScreen)
					h.drag(DRAG_X, DRAG_Y);
			}
			else if (!aim(h, gs))
				h.run(50);
	}

	// taps the sheep with the most others around it; true when a bomb went
	private static boolean aim(GameHarness h, GameScreen gs)
	{
		Sheep best = null;
		int most = 0;
		for (Sheep s : gs.sheeps)
		{
			int n = 0;
			for (Sheep o : gs.sheeps)
				n += !o.removeFlag && Math.hypot(o.x - s.x, o.y - s.y) < 50 ? 1 : 0;
			if (n > most && !s.removeFlag && s.x > 15 && s.x < Game.GAME_WIDTH - 15 && s.y > 15 && s.y < Game.GAME_HEIGHT - 15)
			{
				most = n;
				best = s;
			}
		}
		return best != null && throwAt(h, gs, best.x, best.y);
	}

	// taps a point of the game world; true when a bomb went
	private static boolean throwAt(GameHarness h, GameScreen gs, float x, float y)
	{
		List<Bomb> before = new ArrayList<Bomb>(gs.bombs);
		h.tapGame(x, y);
		return !before.containsAll(gs.bombs);
	}

	private static float gameX(float stageX)
	{
		return stageX * Game.GAME_WIDTH / Game.DEVICE_WIDTH;
	}

	private static float gameY(float stageY)
	{
		return (Game.DEVICE_HEIGHT - stageY) * Game.GAME_HEIGHT / Game.DEVICE_HEIGHT;
	}

	// observation only, by reflection: GameScreen's score and wool counts
	private static int field(GameScreen gs, String name)
	{
		return (Integer) read(GameScreen.class, gs, name);
	}
}
