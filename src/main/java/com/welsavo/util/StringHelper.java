package com.welsavo.util;

public class StringHelper
{
	/**
	 * Puts a comma between every group of three digits, counted from the right: "15000" becomes
	 * "15,000".
	 */
	public static String insertCommas(String digits)
	{
		StringBuilder out = new StringBuilder(digits);
		
		for (int i = digits.length() - 3; i > 0; i -= 3)
		{
			out.insert(i, ',');
		}
		
		return out.toString();
	}
}
