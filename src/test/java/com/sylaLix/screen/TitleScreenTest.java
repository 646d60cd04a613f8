/*
 * Checks each title button from a settled title screen. Play, buy and upgrades each lead to their
 * screen within the timeout, and options swaps in the overlay at once. Back moves the Android task
 * to the background, and the activity is not finished. After play starts the title's fade-out, a
 * press and release on the options button opens nothing, and level select still follows.
 */
package com.sylaLix.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylaLix.Art;
import com.sylaLix.GameHarness;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest
{
	@Test
	public void playOpensWorldSelect()
	{
		GameHarness h = GameHarness.atTitle();
		h.tapPlayButton();
		h.runUntil(LevelSelectScreen.class, 3000);
		assertTrue(h.screen() instanceof LevelSelectScreen);
	}

	@Test
	public void buyOpensBuyScreen()
	{
		GameHarness h = GameHarness.atTitle();
		h.tapBuyButton();
		h.runUntil(BuyScreen.class, 3000);
	}

	@Test
	public void upgradesOpensUpgradeScreen()
	{
		GameHarness h = GameHarness.atTitle();
		h.tapUpgradesButton();
		h.runUntil(UpgradeScreen.class, 3000);
	}

	@Test
	public void optionsButtonOpensOptionsOverlay()
	{
		GameHarness h = GameHarness.atTitle();
		h.tapOptionsButton();
		assertTrue(h.screen() instanceof OptionsScreen);
	}

	@Test
	public void backMovesTheGameToTheBackground()
	{
		GameHarness h = GameHarness.atTitle();
		// Robolectric's activity shadow records whether the task was sent to the back.
		assertFalse(shadowOf(h.activity).isTaskMovedToBack());
		h.back();
		assertTrue(shadowOf(h.activity).isTaskMovedToBack());
		// The back press leaves the activity alive rather than closing it.
		assertFalse(h.activity.isFinishing());
	}

	@Test
	public void optionsButtonIgnoresTouchesWhileTheTitleFadesOut()
	{
		GameHarness h = GameHarness.atTitle();
		h.tapPlayButton();
		float x = 10 + Art.optionsButton.getRegionWidth() / 2f, y = 40 + Art.optionsButton.getRegionHeight() / 2f;
		// The press lands after play has started the fade-out, so the options button must ignore
		// it.
		h.touch(MotionEvent.ACTION_DOWN, x, y);
		h.run(20);
		// 20 ms after the press the title is still showing, so the press neither opened options
		// nor cut the fade short.
		assertTrue(h.screen() instanceof TitleScreen);
		h.touch(MotionEvent.ACTION_UP, x, y);
		// The release, also during the fade, still opens no options overlay, and the play
		// transition finishes into level select.
		h.runUntil(LevelSelectScreen.class, 3000);
	}
}
