package com.sylaLix.bombs;

import com.sylaLix.Art;
import com.sylaLix.gameObjects.Shuriken;
import com.sylaLix.scoring.Combo;
import com.sylaLix.screen.GameScreen;

/**
 * Thrown at once: a Shuriken leaves the bomb's position toward the launch target and does the
 * hitting itself, with a combo of its own.
 */
public class ShurikenBomb extends Bomb {
	
	public ShurikenBomb(GameScreen gameRef) {
		super(gameRef);
		graphic = Art.shurikenBomb;
	}
	
	@Override
	public void update(float dt) {
		hit();
		gameRef.cleanupBomb(this);
	}
	
	@Override
	protected void hit() {
		float angle = (float)Math.atan2(targetY - y, targetX - x);
		gameRef.addGameObject(new Shuriken(x, y, angle, gameRef, new Combo(gameRef)));
	}
}
