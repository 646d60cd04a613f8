// Stand-in for Tapjoy's TapjoyDisplayAdSize: banner sizes, "WIDTHxHEIGHT" in pixels.
package com.tapjoy;

public class TapjoyDisplayAdSize {
	public static final String TJC_AD_BANNERSIZE_320X50 = "320x50";
}
