// Stand-in for the game's Market billing client (its store can't be had here): the store answers every
// purchase unpaid and has nothing to restore. Only a test may make a purchase paid, by its own code.
package com.sylaLix;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class BillingHelper {
	private static final String TAG = "BillingHelper";

	public enum PurchaseState {
		PURCHASED, CANCELED
	}

	/** The store's answer about one product. */
	public static class Purchase {
		public PurchaseState purchaseState;
		public String productId;

		public Purchase(String productId, PurchaseState purchaseState) {
			this.productId = productId;
			this.purchaseState = purchaseState;
		}

		public boolean isPurchased() {
			return purchaseState == PurchaseState.PURCHASED;
		}
	}

	/** The answer to the last purchase request; null before the first. */
	public static Purchase latestPurchase;

	private static Handler completedHandler;

	/** The handler is sent an empty message each time a purchase request has its answer. */
	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}

	public static boolean isBillingSupported() {
		return true;
	}

	/** The purchase ends unpaid (CANCELED); the handler runs later on its own looper. */
	public static void requestPurchase(Context context, String productId) {
		Log.i(TAG, "requestPurchase " + productId + ": not paid");
		latestPurchase = new Purchase(productId, PurchaseState.CANCELED);
		completedHandler.sendEmptyMessage(0);
	}

	/** The store has no past purchases, so nothing changes and the handler is not told. */
	public static void restoreTransactionInformation(long nonce) {
		Log.i(TAG, "restoreTransactionInformation: nothing to restore");
	}
}
