package com.sylaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.view.View;

import com.sylaLix.screen.LevelSelectScreen;
import com.sylaLix.screen.LevelSynopsisScreen;
import com.sylaLix.screen.TitleScreen;
import com.sylaLix.screen.UpgradeScreen;

@RunWith(RobolectricTestRunner.class)
public class AdTest
{
	@Test
	public void bannerShowsOnUpgradeAndSynopsisScreensAndOfferWallOpens()
	{
		GameHarness h = GameHarness.atTitle();
		assertEquals("the title fetches an ad without showing it", 0, h.activity.adLinearLayout.getChildCount());

		h.tapUpgradesButton();
		h.runUntil(UpgradeScreen.class, 2000);
		h.run(500);
		assertShown(h);
		h.back();
		h.runUntil(TitleScreen.class, 1000);
		h.run(1000);
		assertEquals(0, h.activity.adLinearLayout.getChildCount());

		// level 1, played without a bomb thrown, ends when its waves have left the field
		h.startLevel(0, 1);
		h.run(500);
		assertEquals("no banner during play", 0, h.activity.adLinearLayout.getChildCount());
		for (int t = 0; t < 60000 && h.playStep(null); t += 16)
			;
		assertTrue(h.screen() instanceof LevelSynopsisScreen);
		assertShown(h);
		h.back();
		h.runUntil(LevelSelectScreen.class, 3000);
		assertEquals(0, h.activity.adLinearLayout.getChildCount());

		ShadowLog.clear();
		Game.actionResolver.showOfferWall();
		assertTrue(GameHarness.logLines("TapjoyConnect").contains("showOffers"));
		// points earned there are credited once, as much as was earned
		int before = GameHarness.serverWool();
		h.activity.earnedTapPoints(200);
		GameHarness.serverWool();
		assertEquals(before + 200, GameHarness.serverWool());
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
