package com.sylaLix.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.GameHarness;
import com.sylaLix.Sounds;
import com.sylaLix.State;

@RunWith(RobolectricTestRunner.class)
public class OptionsScreenTest
{
	@Test
	public void soundAndMusicTogglesAndCloseSavesThem()
	{
		GameHarness h = GameHarness.atTitle();
		h.tap(10 + Art.optionsButton.getRegionWidth() / 2f, 40 + Art.optionsButton.getRegionHeight() / 2f);
		assertTrue(h.screen() instanceof OptionsScreen);
		SharedPreferences prefs = h.activity.getSharedPreferences("baamsSettings", Context.MODE_PRIVATE);
		assertTrue(Sounds.currentMusic.isPlaying());

		float x = buttonsX(2) + 48, y = menuY() + 12 + 48; // sound, then music 106 px right
		h.tap(x, y);
		assertFalse(State.soundEnabled);
		h.tap(x + 106, y);
		assertFalse(State.musicEnabled);
		assertFalse(Sounds.currentMusic.isPlaying());
		h.tap(x + 106, y);
		assertTrue(State.musicEnabled);
		assertTrue(Sounds.currentMusic.isPlaying());
		h.tap(x + 106, y);
		assertTrue(prefs.getBoolean("soundEnabled", false)); // not saved before close

		// close: 5 px right of the music button, centred on the strip's top edge
		h.tap(x + 106 + 48 + 5 + Art.closeButton.getRegionWidth() / 2f, menuY() + 120);
		h.runUntil(TitleScreen.class, 1000);
		assertFalse(prefs.getBoolean("soundEnabled", true));
		assertFalse(prefs.getBoolean("musicEnabled", true));
	}

	@Test
	public void homeButtonOfAPausedLevelReturnsToTitle()
	{
		GameHarness h = GameHarness.atTitle();
		playLevelOne(h);
		h.back();
		assertTrue(h.screen() instanceof OptionsScreen);
		h.tap(buttonsX(3) + 48, menuY() + 12 + 48);
		assertTrue(h.screen() instanceof TitleScreen);
	}

	// OptionsScreen: a white strip 120 high centred on the screen, a row of 96-px buttons 10 apart
	private static float menuY()
	{
		return (int) ((Game.DEVICE_HEIGHT - 120) * 0.5f);
	}

	private static float buttonsX(int buttons)
	{
		return (Game.DEVICE_WIDTH - (buttons * 96 + (buttons - 1) * 10)) * 0.5f;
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
