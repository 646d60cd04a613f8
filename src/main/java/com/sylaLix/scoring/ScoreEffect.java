package com.sylaLix.scoring;

import com.sylaLix.Art;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A score number centred on (x, y) in game units that floats up and fades out over LIFETIME
 * frames.
 */
public class ScoreEffect extends ScoringEffect {
	private static final int LIFETIME = 45;
	private static final int FADE_TIME = 20;
	// Game units per frame; y grows downward, so the number rises.
	private static final float RISE = 0.8f;
	
	private float x, y;
	private String text;
	private int age;
	private boolean cancelled;
	
	public ScoreEffect(float x, float y, float value) {
		this.x = x;
		this.y = y;
		text = Integer.toString(Math.round(value));
	}
	
	// Only style 0 is used: the same popup.
	public ScoreEffect(float x, float y, int points, int style) {
		this(x, y, points);
	}
	
	@Override
	public void render(SpriteBatch sb) {
		if(cancelled)
			return;
		
		age++;
		y -= RISE;
		
		BitmapFont font = Art.scoreFont;
		font.setColor(1, 1, 1, Math.min(1, (LIFETIME - age)/(float)FADE_TIME));
		font.draw(sb, text, x - font.getBounds(text).width/2, y - font.getLineHeight()/2);
		font.setColor(1, 1, 1, 1);
		
		if(age >= LIFETIME)
			removeFlag = true;
	}
	
	/**
	 * Drops the popup at once (a combo shows its total instead).
	 */
	public void cancel() {
		cancelled = true;
		removeFlag = true;
	}
}
