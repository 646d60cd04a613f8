/*
 * Hosts the libGDX game in an Android activity and connects it to in-app billing, Flurry analytics
 * and Tapjoy banner ads and points. onCreate builds a RelativeLayout holding the game view with a
 * LinearLayout ad strip over it, and creates Game with a resolver that routes its requests back
 * into this class. Billing and Tapjoy answer asynchronously, through mTransactionHandler and the
 * notifier callbacks, which pass unlocks and wool amounts into Game. Banner changes are recorded
 * in two flags and applied by updateResultsInUi, always posted through mHandler so the views
 * change on the UI thread.
 */
package com.sylaLix;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyDisplayAdSize;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.HashMap;
import java.util.Map;

public class AndroidGame extends AndroidApplication 
implements TapjoyDisplayAdNotifier, TapjoyEarnedPointsNotifier, TapjoySpendPointsNotifier, TapjoyAwardPointsNotifier, TapjoyNotifier
{
	//flurry analytics
	private final boolean USE_FLURRY = true;
	/**
	 * Set only by startFlurry, so endFlurry ends a session only if one was started; onDestroy ends
	 * one regardless of this flag.
	 */
	private boolean usingFlurry;
	private static final String FlurryID = "YOUR_FLURRY_API_KEY";
	
	private Game game;
	private Context mContext; 
	
	/**
	 * Amount from earnedTapPoints, held until the next getUpdatePoints grants it through
	 * boughtWool and resets it to 0.
	 */
	private int earnedPoints;
	
	public RelativeLayout layout;
	
	/**
	 * Fixed to 1 in onCreate; billing and Flurry start only for modes 1 and 3, and Game also
	 * receives it.
	 */
	private int mode;
	
	private static final String TAG = "BillingService";
	
	LinearLayout adLinearLayout;
	RelativeLayout relativeLayout;
	/**
	 * Last banner view from Tapjoy; null until the first getDisplayAdResponse, in which case
	 * showing the banner just empties the strip.
	 */
	View adView;
	
	/**
	 * Pending show request for the next updateResultsInUi; hide_display_ad is applied after it, so
	 * if both are set the strip ends up empty.
	 */
	boolean update_display_ad = false;
	private boolean hide_display_ad;
	
	//doing ui updates - used to update view
	final Handler mHandler = new Handler();
	
	public AndroidGame()
	{
		
		super();
	}
	
	// applies pending banner ad changes on the ui thread
	final Runnable mUpdateResults = new Runnable() 
	{			
		public void run() 
		{
			updateResultsInUi();			
		}
	};
	
	/**
	 * Reads BillingHelper.latestPurchase rather than the message, so it grants whichever purchase
	 * was recorded last; a state that is not purchased, or an unknown product ID, changes nothing.
	 */
	public Handler mTransactionHandler = new Handler() {
		/*
		 * Called when a billing transaction has completed; grants the purchased item.
		 */
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "Transaction complete");
			Log.i(TAG, "Transaction status: " + BillingHelper.latestPurchase.purchaseState);
			Log.i(TAG, "Item purchased is: " + BillingHelper.latestPurchase.productId);

			if (BillingHelper.latestPurchase.isPurchased()) {
				
				if(BillingHelper.latestPurchase.productId.equals("com.sylalix.fullversionpromo"))
				{
					Log.i(TAG, "Unlocking full version.");
					game.unlockFullVersion();
				}
				else if(BillingHelper.latestPurchase.productId.equals("com.sylalix.15kwool"))
				{
					Log.i(TAG, "Giving 15k wool.");
					game.boughtWool(15000);
				}
				else if(BillingHelper.latestPurchase.productId.equals("com.sylalix.100kwool"))
				{
					Log.i(TAG, "Giving 100k wool.");
					game.boughtWool(100000);
				}
			}

		}
	};
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // The game view is added first and the ad strip second, so the strip is drawn over the top
        // edge of the game.
        layout = new RelativeLayout(this);
        
        new AndroidApplicationConfiguration();
        mContext = this;

        mode = 1;      
        
    	game = new Game(new AndroidActionResolver(mContext,this), mode);
    	
        // billing and analytics only for modes 1 and 3
        if((mode == 1) || (mode == 3))
        {
        	BillingHelper.setCompletedHandler(mTransactionHandler);
            startService(new Intent(mContext, BillingService.class));       
            
            startFlurry();
        }
        
        // requestWindowFeature must run before content is set, which happens with setContentView
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        View gameView = initializeForView(game, false);
        layout.addView(gameView);
        
        
        // Tapjoy init
        TapjoyLog.enableLogging(true);
        
        // Creates the instance that getTapjoyConnectInstance returns here and in every later
        // Tapjoy call of this class.
        TapjoyConnect.requestTapjoyConnect(mContext, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		
        TapjoyConnect.getTapjoyConnectInstance().setBannerAdSize(TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50);
        
        // Full width and Game.AD_HEIGHT pixels high; with no layout rules it sits at the top-left
        // of the RelativeLayout.
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,Game.AD_HEIGHT);				

        
        adLinearLayout = new LinearLayout(mContext);                
        
        layout.addView(adLinearLayout, adParams);
        
        setContentView(layout);
            
        // Starts with the strip hidden; the posted update runs once the UI thread's looper
        // processes it.
        hideBannerAd();
    }
    
    /**
     * Applies the pending flags and resets each after use, so the many callbacks that post
     * mUpdateResults without changing a flag leave the views untouched.
     */
    private void updateResultsInUi() 
    {		
    	Log.i("BAAM_TAP","updating in ui");

    	if(update_display_ad)
    	{
	    	adLinearLayout.removeAllViews();
	    	
	    	if(adView != null)
	    		adLinearLayout.addView(adView);
	    	
	    	update_display_ad = false;
    	}	    	
    
    	if(hide_display_ad)
    	{
    		adLinearLayout.removeAllViews();
    		hide_display_ad = false;
    	}
	}
			
	public void close ()
	{		
		// Sends the task to the background instead of finishing the activity.
		moveTaskToBack(true);		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);        
	}

    /**
     * Only requests an ad; when the view arrives, getDisplayAdResponse posts an update that shows
     * it only if showIt was true, and a failure clears the flag.
     */
    public void getNewBannerAd(boolean showIt)
    {        
    	update_display_ad = showIt;
    	TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(this);
    }
    
    public void showBannerAd ()
    {
    	// Re-shows the last fetched adView without requesting a new one.
    	update_display_ad = true;
    	mHandler.post(mUpdateResults);
    }
    
    public void hideBannerAd ()
    {
    	hide_display_ad = true;
    	mHandler.post(mUpdateResults);
    }
    
    public void showOfferWall()
    {
    	//show Offers webpage
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
    }
    
    public void addWoolToDatabase(int amount)
    {
    	TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(amount,this);
    }
    
    public void spendWool(int amount)
    {
    	// Game.saveSpentWool runs only when the server confirms the spend; on failure Game is not
    	// told.
    	TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount,this);
    }
    
    public void getWool()
    {
    	TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
    }
	
	// Tapjoy getTapPoints
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal)
	{
		
        Log.i("EASY_APP", "currencyName: " + currencyName);
        Log.i("EASY_APP", "pointTotal: " + pointTotal);
        
        // The server total is always recorded. After earnedTapPoints, the amount earned is also
        // passed to boughtWool once.
        game.setServersideWool(pointTotal);
        
        // For example, earnedTapPoints(500) followed by getUpdatePoints(name, 2500) records 2500
        // as the server total and grants 500 once; a later update with no new earnings grants
        // nothing.
        if(earnedPoints > 0)
        {
        	game.boughtWool(earnedPoints);
        	earnedPoints = 0;
        }
        
        mHandler.post(mUpdateResults);		
	}
	
	/**
	 * A failed fetch leaves earnedPoints pending, so the amount is granted by the next successful
	 * getUpdatePoints.
	 */
	public void getUpdatePointsFailed(String error) {
		Log.i("EASY_APP", "getTapPoints error: " + error);
		mHandler.post(mUpdateResults);
	}
	
	// Tapjoy spendTapPoints
	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal)
	{
		
        Log.i("EASY_APP", "currencyName: " + currencyName);
        Log.i("EASY_APP", "pointTotal: " + pointTotal);
        
        // pointTotal is only logged; the spend is saved on any successful reply.
        game.saveSpentWool();
        
        mHandler.post(mUpdateResults);		
	}
	
	public void getSpendPointsResponseFailed(String error) {
		Log.i("EASY_APP", "spendTapPoints error: " + error);
		mHandler.post(mUpdateResults);
	}
	
	// Tapjoy awardTapPoints
	@Override
	public void getAwardPointsResponse(String currencyName, int pointTotal)
	{
        Game.woolDatabaseUpdated_clearLocal();//point total isn't used here
        
        mHandler.post(mUpdateResults);		
	}
	
	public void getAwardPointsResponseFailed(String error) {
		// On failure Game.woolDatabaseUpdated_clearLocal is not called.
		mHandler.post(mUpdateResults);
	}

	@Override
	public void earnedTapPoints(int amount) 
	{
		// This does not fetch points itself. The amount waits for the next getUpdatePoints.
		earnedPoints = amount;
		mHandler.post(mUpdateResults);
	}
    
    public void checkForPurchases()
    {
    	// Each restore request uses a newly generated nonce from BillingSecurity.
    	BillingHelper.restoreTransactionInformation(BillingSecurity.generateNonce());
    }
    
    public void purchase100kWool ()
    {
    	// When billing is unsupported the request is only logged, so the game gets no callback;
    	// the two other purchase methods behave the same way.
    	if(BillingHelper.isBillingSupported())
        {
    		// These product IDs must match the ones compared in mTransactionHandler, or a
    		// completed purchase grants nothing.
    		BillingHelper.requestPurchase(mContext, "com.sylalix.100kwool");            
        } 
        
        else 
        {
            Log.i(TAG, "Can't purchase on this device");
        }
    }
    
    public void purchase15kWool ()
    {
    	if(BillingHelper.isBillingSupported())
        {
    		BillingHelper.requestPurchase(mContext, "com.sylalix.15kwool");            
        } 
        
        else 
        {
            Log.i(TAG, "Can't purchase on this device");
        }
    }
    
    public void purchaseWorldIntroPack ()
    {
    	if(BillingHelper.isBillingSupported())
        {
    		BillingHelper.requestPurchase(mContext, "com.sylalix.fullversionpromo");            
        } 
        
        else 
        {
            Log.i(TAG, "Can't purchase on this device");
        }
    }
		
	@Override
	public void onDestroy()
	{
		// Ends the Flurry session even when usingFlurry is false.
		FlurryAgent.onEndSession(this);
		super.onDestroy();
	}
	
	public void startFlurry()
	{
		if(USE_FLURRY)
		{
			usingFlurry = true;
			
			FlurryAgent.onStartSession(mContext, FlurryID);
		}
	}
	
	public void endFlurry()
	{
		if(usingFlurry)
			FlurryAgent.onEndSession(mContext);
	}
	
	public void flurryLevelComplete(int world, int level, int score)
	{
		Map<String,String> levelInfos = new HashMap<String,String>();
		String levelKey = null;
		
		// One event entry whose key names world and level, e.g. GRASS_WORLD, level 3, score 1200
		// gives {"Grass level - 3": "1200"}; any other world leaves levelKey null, and HashMap
		// stores that as a null key.
		switch(world)
		{
		case State.GRASS_WORLD:
			levelKey = "Grass level - "+Integer.toString(level);
			break;
		case State.DARK_WORLD:
			levelKey = "Dark level - "+Integer.toString(level);
			break;
		case State.ICE_WORLD:
			levelKey = "Ice level - "+Integer.toString(level);
			break;
		}
		
		levelInfos.put(levelKey,Integer.toString(score)); 
		
		FlurryAgent.logEvent("Level Complete", levelInfos);
	}
	
	public void flurryArcadeLevelComplete(int world, int wave, int score)
	{
		Map<String,String> levelInfos = new HashMap<String,String>();
		String levelKey = null;
		String waveKey = null;
		
		// Keys name the world only, with the wave in a second entry; another world value puts both
		// values under a single null key, so the wave replaces the score.
		switch(world)
		{
		case State.GRASS_WORLD:
			levelKey = "Grass DA Arcade Score";
			waveKey = "Grass DA Arcade Wave";
			break;
		case State.DARK_WORLD:
			levelKey = "Dark DA Arcade Score";
			waveKey = "Dark DA Arcade Wave";
			break;
		case State.ICE_WORLD:
			levelKey = "Ice DA Arcade Score";
			waveKey = "Ice DA Arcade Wave";
			break;
		}
		
		// E.g. 12345 / 1000 = 12, times 1000 = 12000; integer division rounds toward zero, so
		// scores under 1000 log 0 and -1500 gives -1000.
		levelInfos.put(levelKey,Integer.toString((score / 1000) * 1000)); //score rounded down to the thousand
		levelInfos.put(waveKey,Integer.toString(wave)); 
		
		FlurryAgent.logEvent("Arcade Level Complete", levelInfos);
	}
	
	private boolean isNetworkAvailable() 
	{
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}

	/**
	 * Stores the view and posts an update; it is shown only if update_display_ad is still set from
	 * getNewBannerAd or showBannerAd, and the dimension reads only feed the log.
	 */
	@Override
	public void getDisplayAdResponse(View view) 
	{
		adView = view;

    	int ad_width = adView.getLayoutParams().width;
    	int ad_height = adView.getLayoutParams().height;
    	
    	Log.i("BAAM_TAP","adView dimensions: "+ad_width+"x"+ad_height);
    	
    	adLinearLayout.getMeasuredWidth();
    	
    	Log.i("BAAM_TAP","adLinearLayout dimensions: "+adLinearLayout.getMeasuredWidth()+"x"+adLinearLayout.getMeasuredHeight());
    	
		mHandler.post(mUpdateResults);
		
	}

	@Override
	public void getDisplayAdResponseFailed(String error) 
	{
		// Clearing the flag stops the posted update from re-adding the previously fetched adView.
		update_display_ad = false;
		Log.i("BAAM_TAP","getDisplayAd error: " + error);		
		
		mHandler.post(mUpdateResults);
		
	}
}
