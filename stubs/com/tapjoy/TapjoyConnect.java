// Stand-in for Tapjoy's TapjoyConnect (ads and a virtual currency held on Tapjoy's server): the server
// is this one instance. It keeps the points balance and answers each request at once, on the caller's thread.
package com.tapjoy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TapjoyConnect {
	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY_NAME = "Wool";

	private static TapjoyConnect instance;

	private final Context appContext;
	private Context context;
	private String bannerAdSize = TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50;
	private int pointTotal;

	private TapjoyConnect(Context context) {
		appContext = context.getApplicationContext();
		this.context = context;
	}

	/**
	 * Makes the instance. It lives as long as the application (the process), so a recreated
	 * activity finds the same balance; a new application (as in each Robolectric test) starts at 0.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		if (instance == null || instance.appContext != context.getApplicationContext())
			instance = new TapjoyConnect(context);
		instance.context = context;
	}

	/** Null before requestTapjoyConnect, as in the SDK. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setBannerAdSize(String size) {
		bannerAdSize = size;
	}

	/** Answers with a blank View carrying LayoutParams of the banner size. */
	public void getDisplayAd(TapjoyDisplayAdNotifier notifier) {
		String[] size = bannerAdSize.split("x");
		View adView = new View(context);
		adView.setLayoutParams(new ViewGroup.LayoutParams(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
		notifier.getDisplayAdResponse(adView);
	}

	/** The offer wall is a web page of Tapjoy's; here it is only logged. */
	public void showOffers() {
		TapjoyLog.i(TAG, "showOffers");
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		pointTotal += amount;
		notifier.getAwardPointsResponse(CURRENCY_NAME, pointTotal);
	}

	/** Fails, leaving the balance as it is, when it holds less than amount. */
	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > pointTotal) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + pointTotal + " < " + amount);
			return;
		}
		pointTotal -= amount;
		notifier.getSpendPointsResponse(CURRENCY_NAME, pointTotal);
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, pointTotal);
	}
}
