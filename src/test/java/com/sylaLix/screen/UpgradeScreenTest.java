package com.sylaLix.screen;

import static com.sylaLix.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.sylaLix.Art;
import com.sylaLix.Data;
import com.sylaLix.Game;
import com.sylaLix.GameHarness;
import com.sylaLix.State;
import com.sylaLix.levels.LevelData;

@RunWith(RobolectricTestRunner.class)
public class UpgradeScreenTest
{
	@Test
	public void overlayBuysTiersWithServerWoolAndRefusesWhenShort()
	{
		GameHarness h = GameHarness.atTitle();
		// the player beat two levels (6 stars: the airstrike needs 5) and bought the full game,
		// which is rewarded with 4,000 wool on the currency server at the next start
		giveTopScores(Data.grassWorld, 0, 2);
		h.storeAnswersPaid("com.sylalix.fullversionpromo");
		h.restartAtTitle();

		UpgradeScreen s = openUpgrades(h);
		assertEquals(6, s.numStars);
		assertEquals("the star bar fills 5 px a star", 30, ((Actor) read(UpgradeScreen.class, s, "starFill")).height, 0);
		assertEquals("4,000", wool(s));
		List<UpgradeScreen.UpgradeListItem> items = onStage(UpgradeScreen.UpgradeListItem.class);
		assertEquals(6, items.size());
		// first in the list is the airstrike, the only one unlocked
		assertEquals("[500]", labels(items.get(0)).toString());
		for (int i = 1; i < 6; i++)
		{
			assertEquals("[-]", labels(items.get(i)).toString());
			assertTrue(children(items.get(i)).get(0).color.r < 0.7f);
		}

		tapItem(h, 0);
		assertEquals(1, onStage(UpgradeScreen.UpgradeOverlay.class).size());
		tapTier(h, 212);
		assertEquals(1, State.getItemInfo(State.AIRSTRIKE_INFO).upgradeLevel);
		assertEquals("[3,000]", labels(items.get(0)).toString());
		assertEquals(1, gears(items.get(0)));
		assertEquals("3,500", wool(s));
		tapTier(h, 130);
		assertEquals("[15,000]", labels(items.get(0)).toString());
		assertEquals(2, gears(items.get(0)));
		assertEquals("500", wool(s));
		// 15,000 for the last tier: 500 is short
		tapTier(h, 44);
		assertEquals(2, State.getItemInfo(State.AIRSTRIKE_INFO).upgradeLevel);
		assertEquals(2, gears(items.get(0)));
		assertEquals("500", wool(s));

		h.back(); // closes the overlay
		h.run(500);
		assertEquals(0, onStage(UpgradeScreen.UpgradeOverlay.class).size());
		h.back();
		h.runUntil(TitleScreen.class, 1000);
		assertEquals("the server's balance", 500, serverWool());
		assertEquals(2, State.prefs.getInteger("airstrikeInfo"));
	}

	@Test
	public void addedWoolReachesTheServerOnceAndTierBandsBuyInOrder()
	{
		GameHarness h = GameHarness.atTitle();
		giveTopScores(Data.grassWorld, 0, 2);
		h.restartAtTitle();
		// each award clears the local count, so the second does not send the first again
		State.addWool(10000);
		State.addWool(10000);
		assertEquals(0, State.getWool());
		UpgradeScreen s = openUpgrades(h);
		assertEquals("20,000", wool(s));

		tapItem(h, 0);
		UpgradeScreen.UpgradeListItem airstrike = onStage(UpgradeScreen.UpgradeListItem.class).get(0);
		// the bands are (171,254] for tier 1, (88,171] for tier 2, (0,88] for tier 3, each
		// only for the tier that comes next
		int[] taps = { 255, 171, 254, 172, 171, 89, 88, 1 };
		int[] levels = { 0, 0, 1, 1, 2, 2, 3, 3 };
		for (int i = 0; i < taps.length; i++)
		{
			tapTier(h, taps[i]);
			assertEquals("after a tap at " + taps[i], levels[i], gears(airstrike));
		}
		assertEquals("[-]", labels(airstrike).toString());
		assertEquals("1,500", wool(s));
		h.back();
		h.run(500);
		h.back();
		h.runUntil(TitleScreen.class, 1000);
		assertEquals(1500, serverWool());
	}

	@Test
	public void woolMultipliersUnlockAt65And125Stars()
	{
		GameHarness h = GameHarness.atTitle();
		List<LevelData> all = new ArrayList<LevelData>(Data.grassWorld);
		all.addAll(Data.darkWorld);
		all.addAll(Data.iceWorld);
		// 21 levels with 3 stars and one scored at its top threshold (2 stars): 65
		giveTopScores(all, 0, 21);
		State.updateLevel(all.get(21), all.get(21).starLevels[2]);
		h.restartAtTitle();
		assertEquals(2f, State.getWoolMult(), 0);
		assertEquals(65, openUpgrades(h).numStars);

		giveTopScores(all, 0, 41);
		State.updateLevel(all.get(41), all.get(41).starLevels[2]);
		h.restartAtTitle();
		assertEquals(3f, State.getWoolMult(), 0);
	}

	private static UpgradeScreen openUpgrades(GameHarness h)
	{
		h.tapUpgradesButton();
		UpgradeScreen s = h.runUntil(UpgradeScreen.class, 2000);
		h.run(500);
		return s;
	}

	// list item n from the bottom, as UpgradeScreen stacks them right of the star bar
	private static void tapItem(GameHarness h, int n)
	{
		float w = Art.upgradeListItem.getRegionWidth();
		float x = (Game.DEVICE_WIDTH - Art.starBar.getRegionWidth() - w) * 0.5f + Art.starBar.getRegionWidth();
		h.tap((int) x + w / 2, n * 100 + 15 + Art.upgradeListItem.getRegionHeight() / 2f);
		h.run(500);
	}

	// a tap at height y inside the centred popup, right of its tutorial hint
	private static void tapTier(GameHarness h, int y)
	{
		int left = (int) ((Game.DEVICE_WIDTH - Art.upgradePopup.getRegionWidth()) * 0.5f);
		int bottom = (int) ((Game.DEVICE_HEIGHT - Art.upgradePopup.getRegionHeight()) * 0.5f);
		h.tap(left + Art.upgradePopup.getRegionWidth() - 40, bottom + y);
	}

	// the wool count in the top bar
	private static String wool(UpgradeScreen s)
	{
		return text((Actor) read(UpgradeScreen.class, s, "woolL"));
	}

	private static int gears(Group item)
	{
		return children(item).size() - 3; // background, cost and icon, then one gear per tier
	}

	private static List<String> labels(Group item)
	{
		List<String> out = new ArrayList<String>();
		for (Actor a : children(item))
			if (a instanceof Label)
				out.add(text(a));
		return out;
	}
}
