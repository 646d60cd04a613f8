/*
 * Declares the platform services the game core calls without touching Android: closing, purchases,
 * analytics events, banner and offer-wall ads, and a server-side wool balance; every method
 * returns void, so any results must come back by other calls.
 */
package com.sylaLix;

public interface ActionResolver
{
	public void close();
	public void checkForPreviousPurchases();
	public void buyFullGame();
	
	public void startFlurry();
	public void flurryLevelComplete(int world, int level, int score);
	public void flurryArcadeLevelComplete(int world, int wave, int score);
	public void endFlurry();
	
	public void showBannerAd();
	public void hideBannerAd();
	
	public void buy100kWool();
	public void buy15kWool();
	
	public void getNewBannerAd(boolean showIt);
	public void showOfferWall();
	
	public void addWoolToDatabase(int amount);
	public void spendWool(int amount);
	public void getWool();
}
