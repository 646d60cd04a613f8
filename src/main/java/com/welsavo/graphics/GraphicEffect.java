package com.welsavo.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A picture drawn in the game world for a while. By default it lasts duration seconds of real
 * time and then flags itself for removal; subclasses may end themselves another way.
 */
public abstract class GraphicEffect
{
	public float x, y;
	protected float duration;
	protected TextureRegion graphic;
	public boolean removeFlag;
	
	public GraphicEffect(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	/**
	 * dt is the real time of the frame in seconds.
	 */
	public void update(float dt)
	{
		duration -= dt;
		
		if (duration <= 0)
		{
			removeFlag = true;
		}
	}
	
	public abstract void render(SpriteBatch sb);
}
