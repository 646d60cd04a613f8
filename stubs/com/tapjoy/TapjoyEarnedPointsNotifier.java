// Stand-in for Tapjoy's TapjoyEarnedPointsNotifier. Nothing registers one, so this stand-in never calls it.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
