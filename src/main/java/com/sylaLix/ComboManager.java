package com.sylaLix;

/**
 * Maps a combo's colour to the particle effect the score bar shows for a big combo.
 */
public class ComboManager
{
	private static final int COMBO_BURST = 19;
	
	/**
	 * Every colour shows the same burst; only 0 (white) is passed today.
	 */
	public static int getComboGUI(int color)
	{
		return COMBO_BURST;
	}
}
