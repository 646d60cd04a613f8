// Stand-in for the game's Market billing security helper: only the nonce that a restore request carries.
package com.sylaLix;

import java.security.SecureRandom;

public class BillingSecurity {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static long generateNonce() {
		return RANDOM.nextLong();
	}
}
