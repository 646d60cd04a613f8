/*
 * Declares what a level supplies to GameScreen: setup through hookInLevel, per-call updates,
 * level-over and cleanup handling, extra background drawing, and a levelType code from these
 * constants.
 */
package com.sylaLix.levels;

import com.sylaLix.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Level {
	public static final int NORMAL_LEVEL = 0;
	public static final int DEMON_ANGEL_ARCADE_LEVEL = 1;
	
	public void hookInLevel(GameScreen gameRef);
	public boolean endOfFree();
	public void sendToFlurry(int number);
	public void update();
	public void levelOver();
	public void waveComplete();
	public void cleanup();
	public void drawAuxBG(SpriteBatch sb);
	public int levelType();
}
