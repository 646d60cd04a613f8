/*
 * Implements ActionResolver for Android by forwarding each call, with the same arguments, to one
 * method of the AndroidGame activity; the stored context is kept but no method reads it.
 */
package com.sylaLix;

import android.content.Context;

public class AndroidActionResolver implements ActionResolver
{
	Context context;
	AndroidGame aGame;
	
	public AndroidActionResolver(Context context, AndroidGame aGame)
	{
		this.context = context;
		this.aGame = aGame;
	}

	@Override
	public void buyFullGame()
	{
		// Buying the full game requests the intro-pack product; the unlock itself happens only
		// when AndroidGame's transaction handler later sees that product purchased.
		aGame.purchaseWorldIntroPack();
	}
	
	@Override
	public void checkForPreviousPurchases()
	{
		aGame.checkForPurchases();
	}

	@Override
	public void close()
	{
		aGame.close();
	}

	@Override
	public void startFlurry()
	{
		aGame.startFlurry();
	}

	@Override
	public void flurryLevelComplete(int world, int level, int score)
	{
		aGame.flurryLevelComplete(world, level, score);
	}

	@Override
	public void endFlurry()
	{
		aGame.endFlurry();
	}

	@Override
	public void showBannerAd()
	{
		aGame.showBannerAd();
	}

	@Override
	public void hideBannerAd()
	{
		aGame.hideBannerAd();
	}

	@Override
	public void buy15kWool()
	{
		aGame.purchase15kWool();
	}

	@Override
	public void buy100kWool()
	{
		aGame.purchase100kWool();
	}

	@Override
	public void flurryArcadeLevelComplete(int world, int wave, int score)
	{
		aGame.flurryArcadeLevelComplete(world, wave, score);
	}

	@Override
	public void getNewBannerAd(boolean showIt)
	{
		aGame.getNewBannerAd(showIt);
	}

	@Override
	public void showOfferWall()
	{
		aGame.showOfferWall();
	}

	@Override
	public void addWoolToDatabase(int amount)
	{
		// Only starts the server award; the outcome arrives later in
		// AndroidGame.getAwardPointsResponse or its failure callback.
		aGame.addWoolToDatabase(amount);
	}

	@Override
	public void spendWool(int amount)
	{
		aGame.spendWool(amount);
	}

	@Override
	public void getWool()
	{
		// Returns nothing here; the balance reaches the game asynchronously through
		// AndroidGame.getUpdatePoints.
		aGame.getWool();
	}
	
}
