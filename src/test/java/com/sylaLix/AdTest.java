package com.sylaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.view.View;

import com.sylaLix.screen.GameScreen;
import com.sylaLix.screen.LevelIntroScreen;
import com.sylaLix.screen.LevelSelectScreen;
import com.sylaLix.screen.LevelSynopsisScreen;
import com.sylaLix.screen.TitleScreen;
import com.sylaLix.screen.TutorialScreen;
import com.sylaLix.screen.UpgradeScreen;

@RunWith(RobolectricTestRunner.class)
public class AdTest
{
	@Test
	public void bannerShowsOnUpgradeAndSynopsisScreensAndOfferWallOpens()
	{
		GameHarness h = GameHarness.atTitle();
		assertEquals("the title fetches an ad without showing it", 0, h.activity.adLinearLayout.getChildCount());

		h.tap(Game.DEVICE_WIDTH / 2f, 40 + Art.upgradeButton.getRegionHeight() / 2f);
		h.runUntil(UpgradeScreen.class, 2000);
		h.run(500);
		assertShown(h);
		h.back();
		h.runUntil(TitleScreen.class, 1000);
		h.run(1000);
		assertEquals(0, h.activity.adLinearLayout.getChildCount());

		// level 1, played without a bomb thrown, ends when its waves have left the field
		float playY = 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() + 10;
		h.tap(Game.DEVICE_WIDTH / 2f, playY + Art.playButton.getRegionHeight() / 2f);
		h.runUntil(LevelSelectScreen.class, 3000);
		h.run(1000);
		float header = Art.largerFont.getBounds("World Select").height;
		float top = Game.DEVICE_HEIGHT - header - (70 - header) * .5f + 4; // header label, as laid out
		h.tap(Game.DEVICE_WIDTH / 2f, top - 60 - Art.grassWorld.getRegionHeight() / 2f);
		h.run(1500);
		float left = (Game.DEVICE_WIDTH - (3 * 128 + 2 * 10)) * .5f; // 3 panes of 128 a row, 10 apart
		h.tap(left + 64, top - 30 - Art.grassArcade.getRegionHeight() - 64);
		h.runUntil(LevelIntroScreen.class, 3000);
		h.run(500);
		h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
		h.runUntil(GameScreen.class, 1000);
		h.run(500);
		assertEquals("no banner during play", 0, h.activity.adLinearLayout.getChildCount());
		for (int t = 0; t < 60000 && !(h.screen() instanceof LevelSynopsisScreen); t += 500)
		{
			if (h.screen() instanceof TutorialScreen)
				h.tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
			h.run(500);
		}
		assertTrue(h.screen() instanceof LevelSynopsisScreen);
		assertShown(h);
		h.back();
		h.runUntil(LevelSelectScreen.class, 3000);
		assertEquals(0, h.activity.adLinearLayout.getChildCount());

		ShadowLog.clear();
		Game.actionResolver.showOfferWall();
		assertTrue(ShadowLog.getLogsForTag("TapjoyConnect").stream().anyMatch(l -> l.msg.equals("showOffers")));
	}

	// the strip holds one ad view of the 320x50 banner size it asked for, shown
	private static void assertShown(GameHarness h)
	{
		assertEquals(1, h.activity.adLinearLayout.getChildCount());
		View ad = h.activity.adLinearLayout.getChildAt(0);
		assertEquals(320, ad.getLayoutParams().width);
		assertEquals(50, ad.getLayoutParams().height);
		assertTrue(ad.isShown());
	}
}
