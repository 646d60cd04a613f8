package com.sylaLix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sylaLix.Art;
import com.sylaLix.BillingHelper;
import com.sylaLix.Data;
import com.sylaLix.Game;
import com.sylaLix.GameHarness;
import com.sylaLix.State;

@RunWith(RobolectricTestRunner.class)
public class BuyScreenTest
{
	private static final String FULL = "com.sylalix.fullversionpromo", SMALL = "com.sylalix.15kwool",
			LARGE = "com.sylalix.100kwool";

	@Test
	public void storeAnswersUnpaidAndPaidAnswersUnlockAndCreditWool()
	{
		GameHarness h = GameHarness.atTitle();
		for (int i = 0; i < 9; i++) // level 10, the first past the free ones, is unlocked
			State.updateLevel(Data.grassWorld.get(i), 100000);
		BuyScreen b = openBuy(h);

		// each request is first answered unpaid (granting nothing), then paid by the test
		tapOffer(h, 0, 100);
		assertEquals(1, requests(SMALL));
		paid(h, SMALL);
		tapOffer(h, 1, 100);
		assertEquals(1, requests(LARGE));
		paid(h, LARGE);

		tapFullGame(h, 260);
		assertEquals(1, requests(FULL));
		assertFalse(State.fullVersion);
		assertFalse(b.saidThanks);
		paid(h, FULL);
		assertTrue(b.saidThanks);
		assertTrue(State.prefs.getBoolean("fullVersion"));
		assertEquals(0, onStage(BuyScreen.FullGame.class).size());

		h.tap(10 + Art.homeButton.getRegionWidth() / 2f, 10 + Art.homeButton.getRegionHeight() / 2f);
		h.runUntil(TitleScreen.class, 1000);
		assertEquals("the server's balance", 115000, State.getServsideAndLocalWool());

		// the full version opens level 10 instead of sending the player to this screen
		h.run(1000);
		float playY = 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() + 10;
		h.tap(Game.DEVICE_WIDTH / 2f, playY + Art.playButton.getRegionHeight() / 2f);
		h.runUntil(LevelSelectScreen.class, 3000);
		h.run(1000);
		float header = Art.largerFont.getBounds("World Select").height;
		float top = Game.DEVICE_HEIGHT - header - (70 - header) * .5f + 4; // header label, as laid out
		h.tap(Game.DEVICE_WIDTH / 2f, top - 60 - Art.grassWorld.getRegionHeight() / 2f);
		h.run(1500);
		// 3 panes of 128 a row, 10 apart, below the arcade pane: level 10 is row 4, column 1
		float left = (Game.DEVICE_WIDTH - (3 * 128 + 2 * 10)) * .5f;
		h.tap(left + 64, top - 30 - Art.grassArcade.getRegionHeight() - 3 * 138 - 64);
		h.runUntil(LevelIntroScreen.class, 3000);
	}

	@Test
	public void touchBandsOfTheOffersAndButtons()
	{
		GameHarness h = GameHarness.atTitle();
		tapTitleButton(h, 1);
		h.runUntil(BuyScreen.class, 2000);
		tapOffer(h, 0, 100); // still fading in
		h.run(500);
		tapFullGame(h, 200); // the full game takes only the part above 200
		tapOffer(h, 0, 20); // nor the offers their 20 px edges
		tapOffer(h, 0, offer(0).height - 20);
		tapOffer(h, 1, 20);
		assertEquals(0, requests(""));
		tapOffer(h, 0, 21);
		tapFullGame(h, 201);
		assertEquals(1, requests(SMALL));
		assertEquals(1, requests(FULL));

		h.tap(10, 10 + Art.homeButton.getRegionHeight() / 2f); // the home button's left edge
		h.run(500);
		assertTrue(h.screen() instanceof BuyScreen);
		h.back();
		h.runUntil(TitleScreen.class, 1000);
		h.run(1000);

		// the title's options button at (10, 40) takes a touch only strictly inside it
		float w = Art.optionsButton.getRegionWidth(), mid = 40 + Art.optionsButton.getRegionHeight() / 2f;
		h.tap(10 + w, mid);
		h.run(200);
		assertTrue(h.screen() instanceof TitleScreen);
		h.tap(10 + w - 1, mid);
		h.run(200);
		assertTrue(h.screen() instanceof OptionsScreen);
	}

	private static BuyScreen openBuy(GameHarness h)
	{
		tapTitleButton(h, 1);
		BuyScreen b = h.runUntil(BuyScreen.class, 2000);
		h.run(500);
		return b;
	}

	// the title's buttons stack from y 40: 0 upgrades, 1 buy
	private static void tapTitleButton(GameHarness h, int n)
	{
		h.tap(Game.DEVICE_WIDTH / 2f, 40 + n * (Art.upgradeButton.getRegionHeight() + 10) + Art.buyButton.getRegionHeight() / 2f);
	}

	private float fullGameY; // the full-game image's bottom; the offers hang below it

	private float fullGameY()
	{
		if (fullGameY == 0)
			fullGameY = Game.DEVICE_HEIGHT - onStage(BuyScreen.FullGame.class).get(0).height - 30;
		return fullGameY;
	}

	private static Actor offer(int n)
	{
		return onStage(BuyScreen.WoolOffer.class).get(n);
	}

	// a tap at height y inside the full-game image
	private void tapFullGame(GameHarness h, float y)
	{
		h.tap(Game.DEVICE_WIDTH / 2f, fullGameY() + y);
		h.run(100);
	}

	// a tap at height y inside wool offer n (0 the 15,000 pack below the full game, 1 the 100,000 below it)
	private void tapOffer(GameHarness h, int n, float y)
	{
		float small = fullGameY() - offer(0).height + 80;
		h.tap(Game.DEVICE_WIDTH / 2f, (n == 0 ? small : small - offer(1).height + 10) + y);
		h.run(100);
	}

	// the store's answer, set by the test after the game asked the store
	private static void paid(GameHarness h, String product)
	{
		BillingHelper.latestPurchase = new BillingHelper.Purchase(product, BillingHelper.PurchaseState.PURCHASED);
		h.activity.mTransactionHandler.sendEmptyMessage(0);
		h.run(100);
	}

	private static long requests(String product)
	{
		return ShadowLog.getLogsForTag("BillingHelper").stream()
				.filter(l -> l.msg.startsWith("requestPurchase " + product)).count();
	}

	private static <T extends Actor> List<T> onStage(Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		List<Actor> todo = new ArrayList<Actor>(Game.stage.getActors());
		while (!todo.isEmpty())
		{
			Actor a = todo.remove(0);
			if (type.isInstance(a))
				found.add(type.cast(a));
			if (a instanceof Group)
				todo.addAll(children((Group) a));
		}
		return found;
	}

	// observation only: the stage tree as drawn
	@SuppressWarnings("unchecked")
	private static List<Actor> children(Group g)
	{
		try
		{
			Field f = Group.class.getDeclaredField("children");
			f.setAccessible(true);
			return new ArrayList<Actor>((List<Actor>) f.get(g));
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
