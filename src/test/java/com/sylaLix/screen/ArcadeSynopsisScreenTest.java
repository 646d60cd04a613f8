package com.sylaLix.screen;

import static com.sylaLix.GameHarness.*;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

import com.sylaLix.*;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.sheepStuff.Sheep;

/** Job 8: Angels vs Demons, opened from a world's arcade pane and played until the hearts are gone. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeSynopsisScreenTest
{
	@Test
	public void grassArcadeEndsWhenHeartsAreGoneAndListsTopFive()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 0, 4); // 12 grass stars open the grass arcade
		DemonsAngelsArcadeLevel grass = new DemonsAngelsArcadeLevel(0);
		State.updateArcadeLevelScore(grass, 100000);
		State.updateArcadeLevelScore(grass, 10);
		State.updateArcadeLevelScore(grass, 5);

		Run run = play(h, 0);
		assertTrue(run.waveTypes + "", run.waveTypes.contains(0) && Arrays.asList(0, 1, 2).containsAll(run.waveTypes));
		assertTrue(run.emptyHearts >= 1);

		int score = State.getArcadeLevelScore(grass, 1);
		assertTrue("score " + score, score > 10);
		int[] expected = { 100000, score, 10, 5, 0 };
		for (int i = 0; i < 5; i++)
			assertEquals((i + 1) + ". " + String.format("%,d", expected[i]), text(find("score" + i)));
		assertTrue(texts().contains("High Scores"));
		assertTrue(flurryLog().contains("logEvent Arcade Level Complete"));
		assertTrue(flurryLog().contains("Grass DA Arcade Score=" + score / 1000 * 1000));
		assertTrue(flurryLog().contains("Grass DA Arcade Wave=" + run.waves));
		int wool = Integer.parseInt(text(find("woolTotal")));
		assertEquals(wool, serverWool());

		h.tapSynopsisButton(2, 1, Art.retryButton);
		h.runUntil(ArcadeIntroScreen.class, 2000);
		assertTrue(texts().contains("Grasslandia"));
		assertEquals(3, count("fullHeart"));
	}

	/** Each world's arcade takes its waves from that world's data, and keeps its own scores. */
	@Test
	public void darkAndIceArcadesUseTheirOwnWaves()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 0, 5);
		giveTopScores(Data.darkWorld, 0, 2);
		giveTopScores(Data.iceWorld, 0, 2); // 27 stars: every world and arcade open
		String[] names = { "Dark", "Ice" };
		List<List<Integer>> types = Arrays.asList(Arrays.asList(0, 3, 8, 9, 10), Arrays.asList(0, 11, 12, 13, 14));
		for (int w = 1; w <= 2; w++)
		{
			Run run = play(h, w);
			assertFalse(run.waveTypes.isEmpty());
			assertTrue(run.waveTypes + "", types.get(w - 1).containsAll(run.waveTypes));
			int score = State.getArcadeLevelScore(new DemonsAngelsArcadeLevel(w), 0);
			assertTrue(score > 0);
			assertTrue(flurryLog().contains(names[w - 1] + " DA Arcade Score=" + score / 1000 * 1000));
			// two taps in the same frame leave for the world select once
			h.touch(MotionEvent.ACTION_DOWN, 2, 0, Art.levelSelectButton);
			h.tapSynopsisButton(2, 0, Art.levelSelectButton);
			h.runUntil(LevelSelectScreen.class, 2000);
			h.run(1000);
			assertEquals(3, onStage(LevelSelectScreen.WorldSelect.class).size());
			h.back();
			h.runUntil(TitleScreen.class, 2000);
			h.run(1000);
		}
		assertEquals(0, State.getArcadeLevelScore(new DemonsAngelsArcadeLevel(0), 0));
	}

	private static class Run
	{
		Set<Integer> waveTypes = new TreeSet<Integer>();
		int emptyHearts, waves;
	}

	/**
	 * From the title: opens the world's arcade, starts it, waits for an angel to clear the demons,
	 * then bombs the angels so the demons get through, until the arcade synopsis shows.
	 */
	private static Run play(GameHarness h, int world)
	{
		h.openLevelSelect();
		h.openWorld(world);
		h.tapArcadePane(world);
		h.runUntil(ArcadeIntroScreen.class, 2000);
		assertTrue(texts().contains(Data.worldNames[world]));
		assertTrue(texts().contains("Angels vs Demons"));
		assertEquals(3, count("fullHeart"));
		h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);

		Run run = new Run();
		boolean cleared = false;
		for (int t = 0; t < 300000 && h.playStep(cleared ? sh -> sh.type == Sheep.ANGEL : null); t += 16)
		{
			if (!(h.screen() instanceof GameScreen))
				continue;
			List<Sheep> sheeps = ((GameScreen) h.screen()).sheeps;
			for (Sheep s : sheeps)
				if (s.type < Sheep.DEVIL)
					run.waveTypes.add(s.type);
			run.emptyHearts = Math.max(run.emptyHearts, count("emptyHeart"));
			for (String text : texts())
				if (text.startsWith("Wave "))
					run.waves = Math.max(run.waves, Integer.parseInt(text.substring(5)));
			if (!cleared && whiteFlash())
			{
				// an angel got through: the demons on the field go, none of them through the bottom
				List<Sheep> demons = new ArrayList<Sheep>();
				for (Sheep s : sheeps)
					if (s.type == Sheep.DEVIL && s.y < Game.GAME_HEIGHT - 100)
						demons.add(s);
				assertFalse(demons.isEmpty());
				h.run(500);
				for (Sheep d : demons)
					assertFalse(((GameScreen) h.screen()).sheeps.contains(d));
				assertEquals(3, count("fullHeart"));
				cleared = true;
			}
		}
		assertTrue(cleared);
		h.runUntil(ArcadeSynopsisScreen.class, 100);
		h.run(2500);
		return run;
	}

	private static boolean whiteFlash()
	{
		return actors().stream().anyMatch(a -> a instanceof DemonsAngelsArcadeLevel.FlashOfLight && region(a) == Art.whiteBG);
	}

	private static int count(String name)
	{
		return (int) names().stream().filter(name::equals).count();
	}

}
