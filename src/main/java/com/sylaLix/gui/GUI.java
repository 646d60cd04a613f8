package com.sylaLix.gui;

import com.sylaLix.levels.LevelData;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A game-screen display that sits on the stage and follows the level (ScoreGui, HeartGui).
 */
public interface GUI
{
	void render(SpriteBatch sb);
	
	void hookInLevel(LevelData levelData);
	
	void hookIntoStage();
}
