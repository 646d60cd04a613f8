package com.sylaLix.bombs;

import com.sylaLix.Art;
import com.sylaLix.Sounds;
import com.sylaLix.screen.GameScreen;

/**
 * One bomb of a napalm run (BombLauncher). Variant 0 leaves napalm (blast 2), variant 1 the
 * strong napalm that burns through shields (blast 13).
 */
public class NapalmBomb extends Bomb {
	private int variant;
	
	public NapalmBomb(GameScreen gameRef, int variant) {
		super(gameRef);
		this.variant = variant;
		graphic = Art.napalmBomb;
		size = 12;
		flightSpeed = 10;
	}
	
	@Override
	protected void hit() {
		Sounds.napalm.play();
		if(variant == 1)
			gameRef.bombHit(x, y, 13);
		else
			gameRef.bombHit(x, y, 2);
	}
}
