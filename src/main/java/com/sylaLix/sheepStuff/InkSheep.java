package com.sylaLix.sheepStuff;

import com.sylaLix.Art;

/**
 * A sheep of ink-black wool; otherwise it walks and dies like the plain sheep.
 */
public class InkSheep extends Sheep {
	public InkSheep(){
		super();
		speed = 2;
		wanderRate = .05f;
		type = Sheep.INK;
		color = 1;
		graphic = Art.inkSheep;
		score = 10;
		multiplier = .1f;
	}
}
