// Stand-in for the game's Market billing service (the store can't be had): a started Service that
// does nothing and cannot be bound.
package com.sylaLix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
