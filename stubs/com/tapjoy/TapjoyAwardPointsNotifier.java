// Stand-in for Tapjoy's TapjoyAwardPointsNotifier: the answer to awardTapPoints.
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
	void getAwardPointsResponse(String currencyName, int pointTotal);

	void getAwardPointsResponseFailed(String error);
}
