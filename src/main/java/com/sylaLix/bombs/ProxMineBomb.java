package com.sylaLix.bombs;

import com.sylaLix.Art;
import com.sylaLix.screen.GameScreen;

/**
 * Lays a proximity mine where it lands (blast 3); the mine goes off later with blast 10.
 */
public class ProxMineBomb extends Bomb {
	
	public ProxMineBomb(GameScreen gameRef) {
		super(gameRef);
		graphic = Art.proxMineBomb;
	}
	
	@Override
	protected void hit() {
		gameRef.bombHit(x, y, 3);
	}
}
