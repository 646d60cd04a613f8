// Stand-in for Tapjoy's TapjoyDisplayAdNotifier: the answer to getDisplayAd.
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {
	void getDisplayAdResponse(View adView);

	void getDisplayAdResponseFailed(String error);
}
