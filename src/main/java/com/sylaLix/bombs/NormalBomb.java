package com.sylaLix.bombs;

import com.sylaLix.Art;
import com.sylaLix.screen.GameScreen;

/**
 * The primary bomb: blast 5, the only one that kills a gold sheep and the one ninjas dodge.
 */
public class NormalBomb extends Bomb {
	
	public NormalBomb(GameScreen gameRef) {
		super(gameRef);
		graphic = Art.bomb;
	}
	
	public NormalBomb(GameScreen gameRef, float readyTime) {
		this(gameRef);
		this.readyTime = readyTime;
	}
	
	@Override
	protected void hit() {
		gameRef.bombHit(x, y, 5);
	}
}
