/*
 * RamSheep takes two hits: the first turns it into a heavy charging ram and the second destroys
 * it. hits drives the state. At 2 it is calm and small; at 1 it is enraged, with mass 20, no
 * wander and collisionFlag set so collision runs; at 0 or below it explodes. Bombs, fire and ice
 * move it between states, while update grows or shrinks radius toward the state's size.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Sounds;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.FireEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welsavo.util.VectorMath;

public class RamSheep extends Sheep {
	private float sizeMod;
	private final float FIRE_SPEED = 9;
	private final float SIZE_INC_RATE = 0.1f;
	private float RADIUS = 16;
	private float RADIUS_INC = 4;
	private int hits;
	private int cooldown;

	public RamSheep(){
		super();
		speed = 2;
		wanderRate = 0.05f;
		type = Sheep.RAM;
		color = 3;
		radius = RADIUS;
		mass = 1;
		graphic = Art.ramSheep0;
		collisionFlag = false;
		waddleFactor = 15;
		waddleInc = 0.03f;
		hits = 2;
		cooldown = 0;
		score = 10;
		multiplier = 0.1f;
	}

	public boolean hitByBomb(float bx, float by, float distance, int force, int requestType, Combo combo){
		// force is subtracted, so from full health a force of 2 or more skips the enraged stage;
		// for example, force 10 leaves hits at -8 and it explodes.
		hits -= force;
		if(hits == 1){
			Sounds.ramBaa.play();
			mass = 20;
			graphic = Art.ramSheep1;
			// Faces away from the bomb, so the charge starts in the blast direction.
			headingAngle = (float)Math.atan2(this.y - by, this.x - bx);
			waddleFactor = 12;
			waddleInc = 0.11f;
			speed = 4;
			wanderMultFactor = 0;
			wanderRate = 0;
			cooldown = 20;
			collisionFlag = true;
			addToCombo(combo);
			return true;
		} else if(!removeFlag && hits <= 0){
			if(combo != null){
				addToCombo(combo);
			}
			
			gameRef.sheepExplode(this.x - radius, this.y - radius, type, color, 50, 30);
			removeFlag = true;
			Sounds.playSheepNoise(1);
			return true;
		}
		return false;
	}

	public void render(SpriteBatch sb){
		sb.draw(graphic, x - 20, y - 20, 20, 20, 41, 40, radius/16.0f, radius/16.0f,
				waddle);
	}
	public void update(float delta){
		// For the 20 updates after enraging by a bomb, it also gets a push of 2 along its heading.
		if(cooldown > 0){
			cooldown--;
			auxVelX = (float)(Math.cos(headingAngle) * 2);
			auxVelY =  (float)(Math.sin(headingAngle) * 2);
		}
		if(hits == 1 && sizeMod < 1){
			// Ten steps of 0.1 take radius from 16 to about 20, and render scales by radius/16, so
			// the sprite grows to about 1.25 times.
			sizeMod += 0.1f;
			radius = RADIUS + RADIUS_INC * sizeMod;
		}
		if(hits == 2 && sizeMod > 0){
			sizeMod -= 0.1f;
			radius = RADIUS + RADIUS_INC * sizeMod;
		}
		updateSpeed(delta);
		updateEffects(delta);
		cleanupIfOffscreen();
	}

	public void collision(Sheep otherSheep){
		float angle = VectorMath.atanPos(otherSheep.y - y, otherSheep.x - x);
		// Knocks the other sheep away at speed 15, then picks the effect by type; damage goes
		// through hitByBomb with requestType 11: force 1 for shield, 2 for sumo, 10 for the rest.
		float vel = 15;
		otherSheep.auxVelX = (float)(vel * Math.cos(angle));
		otherSheep.auxVelY = (float)(vel * Math.sin(angle));
		Sounds.ramPunch.play();
		if(otherSheep.type == BLACK){
			((BlackSheep)otherSheep).lightFuse(combo);
		} else if(otherSheep.type == ROCKET){
			((RocketSheep)otherSheep).delayedEngine(20, combo);
		} else if(otherSheep.type == SHIELD){
			otherSheep.hitByBomb(x, y, VectorMath.distance(x, otherSheep.x, y, otherSheep.y), 1, 11, combo);
		} else if(otherSheep.type == SAMURAI){
			//Samurai sheep are only pushed away
		} else if(otherSheep.type == SUMO){
			otherSheep.hitByBomb(x, y, VectorMath.distance(x, otherSheep.x, y, otherSheep.y), 2, 11, combo);
		} else {
			otherSheep.hitByBomb(x, y, VectorMath.distance(x, otherSheep.x, y, otherSheep.y), 10, 11, combo);
		}
	}

	public void fireDamage(){
		// Unlike hitByBomb, this enrages at FIRE_SPEED without turning or the push cooldown.
		hits--;
		if(hits == 1){
			mass = 20;
			graphic = Art.ramSheep1;
			waddleFactor = 12;
			waddleInc = 0.11f;
			speed = FIRE_SPEED;
			wanderMultFactor = 0;
			wanderRate = 0;
			collisionFlag = true;
		} else if(hits == 0){
			gameRef.sheepExplode(x - radius, y - radius, type, color, 50, 30);
			removeFlag = true;
		}
	}

	public void applyFire(Combo combo, int power){
		if(!onFire){
			if(hits == 1){
				waddleFactor = 12;
				waddleInc = 0.11f;
				speed = FIRE_SPEED;
				wanderMultFactor = 0;
				wanderRate = 0;
			}
			this.addToCombo(combo);
			onFire = true;
			sheepEffects.add(new FireEffect(this, gameRef, 2));
		}
	}


	public boolean applyIce(Ice ice){
		// Only an enraged ram is calmed: back to hits 2 at half its current speed, and out of the
		// combo unless it is burning. A calm ram bounces the ice and returns false.
		if(hits == 1 && removeFlag == false && iceable && !onIce){
			speed *= 0.5f;
			mass = 1;
			graphic = Art.ramSheep0;
			collisionFlag = false;
			waddleFactor = 15;
			waddleInc = 0.03f;
			hits = 2;
			cooldown = 0;
			if(!onFire){
				this.removeFromCombo();
			}
			return true;
		} else if(hits == 2){
			ice.bounce(x, y, 5);
		}
		return false;
	}	
}
