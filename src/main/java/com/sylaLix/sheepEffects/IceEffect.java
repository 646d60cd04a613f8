package com.sylaLix.sheepEffects;

import com.sylaLix.ParticleEffectManager;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;

/**
 * Frozen in ice: a sheep that took the ice (onIce set) stops walking for FROZEN_TICKS ticks, then
 * thaws through Sheep.removeIce(), which cleans this effect up. A sheep that took the effect
 * without onIce (the ice-cube sheep, which ice speeds up) is not stopped; the effect just runs
 * out.
 */
public class IceEffect extends SheepEffect {
	private static final int FROZEN_TICKS = 3;
	
	private boolean frozen;
	private float savedSpeed;
	
	public IceEffect(Sheep sheep, GameScreen gameRef) {
		super(FROZEN_TICKS, sheep, 0);
		this.gameRef = gameRef;
		effect = ParticleEffectManager.effectOn(11, gameRef.effects);
		updatePosition();
	}
	
	public void update() {
		// The speed is taken on the first update, once applyIce is done with it.
		if(!frozen && sheepRef.onIce) {
			frozen = true;
			savedSpeed = sheepRef.speed;
			sheepRef.speed = 0;
		}
		super.update();
	}
	
	// The last tick thaws the sheep; removeIce() cleans this effect up when it froze the sheep.
	public void onTick() {
		if(ticks == 1)
			sheepRef.removeIce();
	}
	
	public void cleanup() {
		super.cleanup();
		// A sheep that got going again while frozen (a bomb set a samurai charging) keeps its own
		// speed.
		if(frozen && sheepRef.speed == 0 && !sheepRef.removeFlag)
			sheepRef.speed = savedSpeed;
	}
}
