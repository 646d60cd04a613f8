package com.sylaLix.screen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.GameHarness;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest
{
	@Test
	public void playOpensWorldSelect()
	{
		GameHarness h = GameHarness.atTitle();
		float playY = 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() + 10;
		h.tap(Game.DEVICE_WIDTH / 2f, playY + Art.playButton.getRegionHeight() / 2f);
		h.runUntil(LevelSelectScreen.class, 3000);
		assertTrue(h.screen() instanceof LevelSelectScreen);
	}
}
