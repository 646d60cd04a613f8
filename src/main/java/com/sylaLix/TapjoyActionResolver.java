/*
 * Receives Tapjoy display-ad callbacks: a delivered ad view is added to the game activity's
 * layout, and a failed request is ignored.
 */
package com.sylaLix;

import android.content.Context;
import android.view.View;

import com.tapjoy.TapjoyDisplayAdNotifier;

public class TapjoyActionResolver implements TapjoyDisplayAdNotifier{
	
	Context context;
	AndroidGame aGame;
	
	public TapjoyActionResolver(Context context, AndroidGame aGame) {
		this.context = context;
		this.aGame = aGame;
	}
	
	@Override
	public void getDisplayAdResponse(View adView) {
		
		aGame.layout.addView(adView);
	}

	@Override
	public void getDisplayAdResponseFailed(String error) {
		
	}

}
