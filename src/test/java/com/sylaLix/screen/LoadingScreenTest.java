/*
 * Drives a freshly built harness through the logo splash. The first test checks that the logo is
 * mid-fade at once and fully opaque after 500 ms, and that a tap skips to the title with one store
 * restore request, counted from the billing log lines. The second test checks that a second tap
 * during the fade-out does not restart it. The third test checks that, after the full version is
 * bought and the game restarted, no restore request is made.
 */
package com.sylaLix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.sylaLix.Game;
import com.sylaLix.GameHarness;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest
{
	@Test
	public void logoFadesInAndATapSkipsToTitleAfterAskingStoreToRestore()
	{
		GameHarness h = new GameHarness();
		assertTrue(h.screen() instanceof LoadingScreen);
		assertTrue(logoAlpha(h) > 0 && logoAlpha(h) < 1);
		h.run(500);
		assertEquals(1f, logoAlpha(h), 0.001f);
		// No restore request is made before the tap, so the tap is what triggers it.
		assertEquals(0, restores());

		h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
		h.runUntil(TitleScreen.class, 500); // unskipped, the splash lasts 200 frames (3.2 s)
		assertEquals(1, restores());
	}

	@Test
	public void aTapDuringTheFadeOutDoesNotRestartIt()
	{
		GameHarness h = new GameHarness();
		h.run(500);
		h.tap(10, 10); // skips to the 20-frame fade-out
		h.run(150);
		h.tap(10, 10); // about 5 frames left: must not go back to 20
		h.run(100);
		assertTrue(h.screen() instanceof TitleScreen);
	}

	@Test
	public void fullVersionDoesNotAskStoreToRestore()
	{
		GameHarness h = GameHarness.atTitle();
		h.storeAnswersPaid("com.sylalix.fullversionpromo");
		h.restart();
		// The log is cleared before the relaunch runs, so the count covers only the second start.
		ShadowLog.clear();
		h.runUntil(TitleScreen.class, 6000);
		assertEquals(0, restores());
	}

	private static float logoAlpha(GameHarness h)
	{
		// The private logo image is read by reflection, and its colour's alpha is the fade level.
		return ((Image) GameHarness.read(LoadingScreen.class, h.screen(), "logo")).color.a;
	}

	private static long restores()
	{
		return GameHarness.billingLines("restoreTransactionInformation");
	}
}
