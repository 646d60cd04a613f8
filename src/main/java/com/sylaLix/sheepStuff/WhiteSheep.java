package com.sylaLix.sheepStuff;

import com.sylaLix.Art;

/**
 * The plain sheep, white wool: any hit or burn kills it (Sheep's own behaviour). Also spawned
 * for ids that have no class of their own (4, 7).
 */
public class WhiteSheep extends Sheep {
	public WhiteSheep(){
		super();
		speed = 2;
		wanderRate = .05f;
		type = Sheep.WHITE;
		color = 0;
		graphic = Art.whiteSheep;
		score = 10;
		multiplier = .1f;
	}
}
