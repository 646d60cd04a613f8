package com.sylaLix.screen;

import com.sylaLix.levels.DemonsAngelsArcadeLevel;

/**
 * Shows the arcade world's name and description over the waiting game screen. A tap starts the
 * level and hands control back to the game screen.
 */
public class ArcadeIntroScreen extends LevelIntroScreen
{
	public ArcadeIntroScreen(GameScreen parent, DemonsAngelsArcadeLevel level)
	{
		super(parent, "Angels vs Demons", level.worldName, level.description);
	}
}
