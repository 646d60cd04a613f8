/*
 * Large sheep that takes several bomb hits and shoves other sheep hard when they collide. It has 5
 * hits, and each bomb costs at most 2. Fire counts as a strength-1 bomb.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Sounds;
import com.sylaLix.scoring.Combo;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welsavo.util.VectorMath;

public class SumoSheep extends Sheep {

	public SumoSheep(){
		speed = 1;
		wanderRate = .05f;
		this.type = SUMO;
		color = 2;
		radius = 24;
		mass = 10;
		graphic = Art.sumoSheep1;
		collisionFlag = true;
		waddleFactor = 15;
		waddleInc = .03f;
		this.hits = 5;
		this.immovableFactor = 2;
		this.score = 20;
		this.multiplier = 1;
	}
	private int hits;
	@Override
	public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo combo){
		// With the cap, strong bombs take it 5 → 3 → 1, which shows the last graphic and explodes,
		// then → -1, which removes it.
		strength = Math.min(2, strength);
		hits-=strength;
		if(hits<=5)
		graphic = Art.sumoSheep2;
		// At exactly 1 hit left, only this check explodes.
		if(hits == 1){
			graphic = Art.sumoSheep3;
			gameRef.sheepExplode(this.x-25, this.y-25, type, color);
		}
		else if(!removeFlag && (hits <= 2)){
			gameRef.sheepExplode(this.x-25, this.y-25, type, color);	
		}
		if(!removeFlag && hits <= 0){
			addToCombo(combo);
			Sounds.playSheepNoise(1);
			removeFlag = true;
		}
		return true;
	}
	@Override
	public void fireDamage(){
		if(!removeFlag){
		// Fire counts as a strength-1 bomb of type 2, credited to the combo stored earlier.
		hitByBomb(0, 0, 0, 1, 2, combo);
		}
	}
	
	@Override
	public void render(SpriteBatch sb){
		sb.draw(graphic, x-24, y-25, 24, 25, 48, 55, 1, 1, waddle);
	}
	
	@Override
	public void collision(Sheep otherSheep){
		// Replaces the other sheep's auxiliary velocity instead of adding to it. The push is 16
		// away from this sheep, 4 against another sumo, and 0 against a charging samurai or any
		// sheep with a higher immovableFactor.
		float angle = VectorMath.atanPos(otherSheep.y - y, otherSheep.x - x);
		float vel = 16;
		if(otherSheep.type == SUMO) vel = 4;
		if((otherSheep.type == SAMURAI && ((SamuraiSheep)otherSheep).charging) || otherSheep.immovableFactor > immovableFactor) vel = 0;
		otherSheep.auxVelX = (float) (vel * Math.cos(angle));
		otherSheep.auxVelY = (float) (vel * Math.sin(angle));
	}
}
