package com.sylaLix.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A game-screen display that is updated every frame and can be hidden (BombGui).
 */
public interface iGui
{
	void render(SpriteBatch sb);
	
	void update(float dt);
	
	void hide();
	
	void show();
}
