package com.sylaLix.scoring;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A score popup. GameScreen only renders these, so each one advances itself in render() and
 * sets removeFlag when it is done.
 */
public abstract class ScoringEffect {
	public boolean removeFlag;
	
	public abstract void render(SpriteBatch sb);
	
	public void cleanup() {
	}
}
