/*
 * Drives the launcher activity through GameHarness's Robolectric controller and checks what
 * survives each lifecycle step. It covers the FlurryAgent session log on create, pause, resume and
 * destroy, and music stopping on pause and restarting on resume unless the player switched it off.
 * It also checks that settings, progress, upgrades and arcade scores written through State come
 * back after the activity is finished and launched again. Results are read from the static State
 * and Sounds fields and from logged lines.
 */
package com.sylaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylaLix.data.ItemInfo;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.LevelData;
import com.sylaLix.screen.OptionsScreen;
import com.sylaLix.screen.TitleScreen;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
	@Test
	public void analyticsSessionStartsOnCreateAndResumeAndEndsOnPauseAndDestroy()
	{
		GameHarness h = new GameHarness();
		// A new harness has already run the activity's setup, so the newest FlurryAgent line comes
		// from that start.
		assertEquals("onStartSession", lastFlurry());
		h.controller.pause();
		assertEquals("onEndSession", lastFlurry());
		h.controller.resume();
		assertEquals("onStartSession", lastFlurry());
		// Counted after the resume, so only lines logged by the teardown below add to it.
		int before = GameHarness.logLines("FlurryAgent").size();
		h.activity.finish();
		h.controller.pause().stop().destroy();
		assertEquals("onEndSession", lastFlurry());
		assertEquals(before + 2, GameHarness.logLines("FlurryAgent").size()); // one for the pause, one for the destroy
	}

	@Test
	public void pausingALevelShowsOptionsAndStopsMusicResumingRestartsIt()
	{
		GameHarness h = GameHarness.atTitle();
		h.startLevel(0, 1);
		assertTrue(Sounds.currentMusic.isPlaying());
		h.controller.pause();
		// Pausing during play replaces the game screen with the options overlay.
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
		h.tapOptionsButton();
		// From the title the overlay has two buttons, sound and music, with no home button; place
		// 1 is music.
		h.tapOptionsOverlayButton(2, 1); // music
		assertFalse(State.musicEnabled);
		h.controller.pause();
		h.controller.resume();
		h.run(200);
		// The resume must respect State.musicEnabled being false and not restart the track.
		assertFalse(Sounds.currentMusic.isPlaying());
	}

	@Test
	public void progressSettingsAndScoresSurviveRestart()
	{
		GameHarness h = GameHarness.atTitle();
		// options through play: options button, sound toggle, close
		h.tapOptionsButton();
		h.tapOptionsOverlayButton(2, 0); // sound
		h.tapOptionsOverlayClose(2);
		h.runUntil(TitleScreen.class, 1000);
		// the rest as the game records them at the end of a level, a tutorial and an upgrade
		LevelData first = Data.grassWorld.get(0);
		// One point above the third star's score gives three stars and unlocks grass level 2, both
		// checked after the restart.
		State.updateLevel(first, first.starLevels[2] + 1);
		State.tutorialSecondary = true;
		State.saveTutorialState();
		ItemInfo airstrike = State.getItemInfo(State.AIRSTRIKE_INFO);
		State.upgradeItem(airstrike);
		// The level is raised by hand after State.upgradeItem, and the restart must then read back
		// 1.
		airstrike.upgradeLevel++;
		State.updateArcadeLevelScore(new DemonsAngelsArcadeLevel(0), 1234);

		// The activity is finished and destroyed before the relaunch, so everything checked below
		// comes from saved data.
		h.restartAtTitle();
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
			h.restartAtTitle(); // the second pass reads them back through State.load
		}
	}

	private static String lastFlurry()
	{
		List<String> lines = GameHarness.logLines("FlurryAgent");
		// Only the first word is compared. This throws if nothing was logged under the tag.
		return lines.get(lines.size() - 1).split(" ")[0];
	}
}
