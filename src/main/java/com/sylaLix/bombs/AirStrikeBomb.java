package com.sylaLix.bombs;

import com.sylaLix.Art;
import com.sylaLix.screen.GameScreen;

/**
 * One bomb of an airstrike (BombLauncher): blast 0, whose strength BombGui sets.
 */
public class AirStrikeBomb extends Bomb {
	
	public AirStrikeBomb(GameScreen gameRef) {
		super(gameRef);
		graphic = Art.airstrikeBomb;
		size = 12;
		flightSpeed = 10;
	}
	
	@Override
	protected void hit() {
		gameRef.bombHit(x, y, 0);
	}
}
