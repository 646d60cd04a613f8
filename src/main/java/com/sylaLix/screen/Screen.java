package com.sylaLix.screen;

import com.sylaLix.Game;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base of every screen. Game.setScreen calls removed() on the old screen, then init() and
 * setUpGui() on the new one; a screen may be set again after an overlay closes, so init() only
 * stores the game. The hooks do nothing unless a screen overrides them.
 */
public abstract class Screen
{
	public Game game;
	public boolean touchLocked;
	// Made once per screen, so returning to a screen does not make another one.
	protected SpriteBatch spriteBatch = new SpriteBatch();
	
	public void init(Game game)
	{
		this.game = game;
	}
	
	public void setUpGui()
	{
	}
	
	/**
	 * Called on the old screen when another is set. It must not clean up: overlays return to
	 * their parent, and callers run cleanup() themselves.
	 */
	public void removed()
	{
	}
	
	public void tick(InputProcessor input)
	{
	}
	
	public abstract void render();
	
	public void pause()
	{
	}
	
	public void resume()
	{
	}
	
	public void back()
	{
	}
	
	public void touchDown(int x, int y)
	{
	}
	
	public void touchUp(int x, int y)
	{
	}
	
	public void touchDragged(int x, int y)
	{
	}
	
	public void drag(int[] x, int[] y)
	{
	}
	
	public abstract void cleanup();
	
	public void returnToHome()
	{
	}
	
	protected void setScreen(Screen screen)
	{
		game.setScreen(screen);
	}
}
