package com.sylaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.sylaLix.data.ItemInfo;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.LevelData;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.screen.LevelIntroScreen;
import com.sylaLix.screen.LevelSelectScreen;
import com.sylaLix.screen.OptionsScreen;
import com.sylaLix.screen.TitleScreen;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
	@Test
	public void analyticsSessionStartsOnCreateAndResumeAndEndsOnPauseAndDestroy()
	{
		GameHarness h = new GameHarness();
		assertEquals("onStartSession", lastFlurry());
		h.controller.pause();
		assertEquals("onEndSession", lastFlurry());
		h.controller.resume();
		assertEquals("onStartSession", lastFlurry());
		int before = flurryLines().size();
		h.activity.finish();
		h.controller.pause().stop().destroy();
		assertEquals("onEndSession", lastFlurry());
		assertEquals(before + 2, flurryLines().size()); // one for the pause, one for the destroy
	}

	@Test
	public void pausingALevelShowsOptionsAndStopsMusicResumingRestartsIt()
	{
		GameHarness h = GameHarness.atTitle();
		playLevelOne(h);
		assertTrue(Sounds.currentMusic.isPlaying());
		h.controller.pause();
		assertTrue(h.screen() instanceof OptionsScreen);
		assertFalse(Sounds.currentMusic.isPlaying());
		h.controller.resume();
		h.run(200);
		assertTrue(Sounds.currentMusic.isPlaying());
		assertTrue(h.screen() instanceof OptionsScreen); // the player closes it to play on
	}

	@Test
	public void resumingLeavesDisabledMusicStopped()
	{
		GameHarness h = GameHarness.atTitle();
		h.tap(10 + Art.optionsButton.getRegionWidth() / 2f, 40 + Art.optionsButton.getRegionHeight() / 2f);
		h.tap((Game.DEVICE_WIDTH - 202) * 0.5f + 106 + 48, (int) ((Game.DEVICE_HEIGHT - 120) * 0.5f) + 60); // music
		assertFalse(State.musicEnabled);
		h.controller.pause();
		h.controller.resume();
		h.run(200);
		assertFalse(Sounds.currentMusic.isPlaying());
	}

	@Test
	public void progressSettingsAndScoresSurviveRestart()
	{
		GameHarness h = GameHarness.atTitle();
		// options through play: options button, sound toggle, close
		h.tap(10 + Art.optionsButton.getRegionWidth() / 2f, 40 + Art.optionsButton.getRegionHeight() / 2f);
		float menuY = (int) ((Game.DEVICE_HEIGHT - 120) * 0.5f);
		float soundX = (Game.DEVICE_WIDTH - 202) * 0.5f;
		h.tap(soundX + 48, menuY + 60);
		h.tap(soundX + 106 + 96 + 5 + Art.closeButton.getRegionWidth() / 2f, menuY + 120);
		h.runUntil(TitleScreen.class, 1000);
		// the rest as the game records them at the end of a level, a tutorial and an upgrade
		LevelData first = Data.grassWorld.get(0);
		State.updateLevel(first, first.starLevels[2] + 1);
		State.tutorialSecondary = true;
		State.saveTutorialState();
		ItemInfo airstrike = State.getItemInfo(State.AIRSTRIKE_INFO);
		State.upgradeItem(airstrike);
		airstrike.upgradeLevel++;
		State.updateArcadeLevelScore(new DemonsAngelsArcadeLevel(0), 1234);

		h.restart();
		h.runUntil(TitleScreen.class, 6000);
		assertFalse(State.soundEnabled);
		assertTrue(State.musicEnabled);
		assertEquals(first.starLevels[2] + 1, State.getLevelScore(Data.grassWorld.get(0)));
		assertEquals(2, State.grassLevelsUnlocked);
		assertEquals(3, State.numStars());
		assertTrue(State.tutorialSecondary);
		assertFalse(State.tutorialSecondaryNotReady);
		assertEquals(1, State.getItemInfo(State.AIRSTRIKE_INFO).upgradeLevel);
		assertEquals(1234, State.getArcadeLevelScore(new DemonsAngelsArcadeLevel(0), 0));
		assertTrue(Sounds.currentMusic.isPlaying());
	}

	@Test
	public void firstLaunchDefaultsAreWrittenAndReadBack()
	{
		GameHarness h = GameHarness.atTitle();
		for (int pass = 0; pass < 2; pass++)
		{
			assertTrue(State.soundEnabled && State.musicEnabled);
			assertFalse(State.fullVersion);
			assertEquals(1, State.grassLevelsUnlocked);
			assertEquals(1, State.iceLevelsUnlocked);
			assertEquals(State.NONE, State.currentSecondary);
			assertFalse(State.secondaryBombs[State.AIRSTRIKE]);
			assertFalse(State.tutorialSecondary);
			assertEquals(0, State.getItemInfo(State.GOLD_INFO).upgradeLevel);
			h.restart(); // the second pass reads them back through State.load
			h.runUntil(TitleScreen.class, 6000);
		}
	}

	private static List<ShadowLog.LogItem> flurryLines()
	{
		return ShadowLog.getLogsForTag("FlurryAgent");
	}

	private static String lastFlurry()
	{
		List<ShadowLog.LogItem> lines = flurryLines();
		return lines.get(lines.size() - 1).msg.split(" ")[0];
	}

	/** Title -> Play -> grass world -> level 1 -> the intro's tap, as a player starts a level. */
	private static void playLevelOne(GameHarness h)
	{
		float w = Game.DEVICE_WIDTH, ht = Game.DEVICE_HEIGHT;
		h.tap(w / 2, 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() + 10
				+ Art.playButton.getRegionHeight() / 2f);
		h.runUntil(LevelSelectScreen.class, 3000);
		// LevelSelectScreen.initTitles/initWorlds: the grass world sits 60 px under the header label
		float lh = Art.largerFont.getBounds("World Select").height;
		h.tap(w / 2, ht - lh - (70 - lh) * .5f + 4 - 60 - Art.grassWorld.getRegionHeight() / 2f);
		h.run(1000);
		// WorldsFadedOut_ToLevelSelect: the arcade pane 30 px under the world name, then rows of
		// 128-px panes 10 apart, centred
		float gh = Art.largerFont.getBounds("Grasslandia").height;
		float top = ht - gh - (70 - gh) * .5f + 4 - 30 - Art.grassArcade.getRegionHeight();
		int n = 10;
		while (128 * n + 10 * (n - 1) > w)
			n--;
		h.tap((w - (128 * n + 10 * (n - 1))) * .5f + 64, top - 64);
		h.runUntil(LevelIntroScreen.class, 3000);
		h.tap(w / 2, ht / 2);
		assertTrue(h.screen() instanceof GameScreen);
	}
}
