package com.welsavo.graphics;

import com.sylaLix.Art;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Lightning over a spot, pointing along a heading and flickering, for duration seconds. The game
 * passes the samurai's heading (radians) as charge.
 */
public class Electrocute extends GraphicEffect
{
	private float radius;
	private float rotation;
	
	public Electrocute(float x, float y, float radius, float charge, int duration)
	{
		super(x, y);
		this.radius = radius;
		this.duration = duration;
		// Drawing takes degrees.
		rotation = (float) (charge / Math.PI * 180);
		graphic = Art.electrocute;
	}
	
	@Override
	public void render(SpriteBatch sb)
	{
		// A new random size every frame makes it flicker.
		float flicker = 0.7f + 0.3f * (float) Math.random();
		sb.draw(graphic, x - radius, y - radius, radius, radius, radius * 2, radius * 2, flicker, flicker, rotation);
	}
}
