package com.sylaLix.screen;

import static com.sylaLix.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sylaLix.Art;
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
		giveTopScores(Data.grassWorld, 0, 9); // level 10, the first past the free ones, is unlocked
		BuyScreen b = openBuy(h);

		// each request is first answered unpaid (granting nothing), then paid by the test
		tapOffer(h, 0, 100);
		assertEquals(1, requests(SMALL));
		h.storeAnswersPaid(SMALL);
		tapOffer(h, 1, 100);
		assertEquals(1, requests(LARGE));
		h.storeAnswersPaid(LARGE);

		tapFullGame(h, 260);
		assertEquals(1, requests(FULL));
		assertFalse(State.fullVersion);
		assertFalse(b.saidThanks);
		h.storeAnswersPaid(FULL);
		assertTrue(b.saidThanks);
		assertTrue(State.prefs.getBoolean("fullVersion"));
		assertEquals(0, onStage(BuyScreen.FullGame.class).size());

		h.tap(10 + Art.homeButton.getRegionWidth() / 2f, 10 + Art.homeButton.getRegionHeight() / 2f);
		h.runUntil(TitleScreen.class, 1000);
		assertEquals("the server's balance", 115000, serverWool());

		// the full version opens level 10 instead of sending the player to this screen
		h.run(1000);
		h.openLevelSelect();
		h.openWorld(0);
		h.tapLevelPane(0, 10);
		h.runUntil(LevelIntroScreen.class, 3000);
	}

	@Test
	public void touchBandsOfTheOffersAndButtons()
	{
		GameHarness h = GameHarness.atTitle();
		h.tapBuyButton();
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
		h.tapBuyButton();
		BuyScreen b = h.runUntil(BuyScreen.class, 2000);
		h.run(500);
		return b;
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

	private static long requests(String product)
	{
		return billingLines("requestPurchase " + product);
	}
}
