/*
 * Exercises the options overlay opened over the title and over a paused level. Sound and music
 * taps change the State flags and the music playback at once. They reach the "baamsSettings"
 * preferences only when the overlay closes. The home button of a paused level's overlay goes
 * straight back to the title.
 */
package com.sylaLix.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		h.tapOptionsButton();
		assertTrue(h.screen() instanceof OptionsScreen);
		SharedPreferences prefs = h.activity.getSharedPreferences("baamsSettings", Context.MODE_PRIVATE);
		assertTrue(Sounds.currentMusic.isPlaying());

		// Button indices within the overlay: on the title it holds two buttons, sound first, then
		// music.
		int sound = 0, music = 1;
		h.tapOptionsOverlayButton(2, sound);
		assertFalse(State.soundEnabled);
		h.tapOptionsOverlayButton(2, music);
		assertFalse(State.musicEnabled);
		assertFalse(Sounds.currentMusic.isPlaying());
		h.tapOptionsOverlayButton(2, music);
		assertTrue(State.musicEnabled);
		assertTrue(Sounds.currentMusic.isPlaying());
		// A third music tap turns the music off again, so both flags end up false before the
		// close.
		h.tapOptionsOverlayButton(2, music);
		assertTrue(prefs.getBoolean("soundEnabled", false)); // not saved before close

		h.tapOptionsOverlayClose(2);
		h.runUntil(TitleScreen.class, 1000);
		// The default of true means a false read proves the close wrote the value.
		assertFalse(prefs.getBoolean("soundEnabled", true));
		assertFalse(prefs.getBoolean("musicEnabled", true));
	}

	@Test
	public void homeButtonOfAPausedLevelReturnsToTitle()
	{
		GameHarness h = GameHarness.atTitle();
		h.startLevel(0, 1);
		h.back();
		assertTrue(h.screen() instanceof OptionsScreen);
		h.tapOptionsOverlayButton(3, 0); // home, before sound and music
		assertTrue(h.screen() instanceof TitleScreen);
	}
}
