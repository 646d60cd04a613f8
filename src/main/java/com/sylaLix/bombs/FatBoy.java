package com.sylaLix.bombs;

import com.sylaLix.Art;
import com.sylaLix.screen.GameScreen;

/**
 * A heavy bomb: bigger and slower, goes off with the big blast (10).
 */
public class FatBoy extends Bomb {
	
	public FatBoy(GameScreen gameRef) {
		super(gameRef);
		graphic = Art.fatBoy;
		size = 24;
		flightSteps = 30;
	}
	
	@Override
	protected void hit() {
		gameRef.bombHit(x, y, 10);
	}
}
