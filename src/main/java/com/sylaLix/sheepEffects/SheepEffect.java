package com.sylaLix.sheepEffects;

import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * Something that lasts on a sheep for a number of ticks of TICK_LENGTH updates, with an optional
 * particle effect kept on the sheep. type 0 is ice, 1 is fire (Sheep.removeIce reads it).
 */
public class SheepEffect {
	protected static final int TICK_LENGTH = 60;
	
	public int type;
	public boolean removeFlag;
	
	// updates left in the current tick, and ticks left
	protected int tick, ticks;
	protected Sheep sheepRef;
	protected GameScreen gameRef;
	protected ParticleEffect effect;
	
	public SheepEffect(int ticks, Sheep sheep, int type) {
		this.ticks = ticks;
		this.sheepRef = sheep;
		this.type = type;
		tick = TICK_LENGTH;
	}
	
	/**
	 * Called once per sheep update: runs onTick() at the end of every tick and cleans up after
	 * the last one.
	 */
	public void update() {
		tick--;
		if(tick == 0) {
			tick = TICK_LENGTH;
			onTick();
			ticks--;
			if(ticks == 0)
				cleanup();
		}
		updatePosition();
	}
	
	public void onTick() {
	}
	
	public void cleanup() {
		removeFlag = true;
		if(effect != null)
			effect.allowCompletion();
	}
	
	protected void updatePosition() {
		if(effect != null)
			effect.setPosition(sheepRef.x, sheepRef.y);
	}
}
