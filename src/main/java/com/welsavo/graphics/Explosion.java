/*
 * Draws an explosion sprite as a square of side 2 × size centred on its point. The size starts at
 * 80% of the given value and grows to full size over 80 with a Sine.OUT tween. It then shrinks to
 * 0 over 200 after an 80 delay. Both tweens drive size through the Tweenable SIZE channel.
 */
package com.welsavo.graphics;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.Tweenable;
import aurelienribon.tweenengine.equations.Sine;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Explosion extends GraphicEffect implements Tweenable {
	
	public static final int SIZE = 0;

	public float rot;
	public float size;
	
	public Explosion(float x, float y, float size) {
		super(x, y);
		this.duration = 1.2f;
		graphic = Art.explosion;
		this.size = size * .8f;
		Tween grow = Tween.to(this, SIZE, 80, Sine.OUT).target(size);
		Tween shrink = Tween.to(this, SIZE, 200, Sine.IN).target(0f).delay(80);
		Game.manager.add(grow.start());
		Game.manager.add(shrink.start());
	}
	
	@Override
	public void render(SpriteBatch sb) {
		sb.draw(graphic, x - size, y - size, size * 2, size * 2);
	}

	@Override
	public int getTweenValues(int tweenType, float[] returnValues) {
		// Returns how many values were written: 1 for SIZE, 0 for any other id.
		int val = 0;
		switch (tweenType) {
			case SIZE : returnValues[0] = size; val = 1; break;
		}
		return val;
	}

	@Override
	public void onTweenUpdated(int tweenType, float[] newValues) {
		switch (tweenType) {
			case SIZE : size = newValues[0]; break;
		}
	}

}
