/*
 * SamuraiSheep walks slowly until its first bomb hit makes it charge at speed 6; after that, bombs
 * return false and ice shatters on it. Its collisions decide most outcomes. A charging samurai
 * gives itself up to set off black sheep or rockets, or dies against a shielded sheep. It cuts
 * down other sheep and idle samurai and survives. Any meeting with a ninja kills the samurai,
 * charging or not. Each branch where it dies first raises multiplier from 0.1 to 1.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.IceEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welsavo.util.VectorMath;

public class SamuraiSheep extends Sheep {
	public boolean charging;
	public SamuraiSheep(){
		speed = 1;
		type = Sheep.SAMURAI;
		color = 0;
		this.reactive = true;
		// Set from the start, so collision runs even while idle, which the ninja case relies on.
		collisionFlag = true;
		wanderRate = 0;
		waddleAmount = 5;
		graphic = Art.samuraiSheep0;
		charging = false;
		score = 10;
		multiplier = 0.1f;
	}
	public void render(SpriteBatch sb){
		if(charging == false){
			sb.draw(graphic, x - radius - 6, y - 38, 6 + radius, 38, 42, 68, 1, 1, waddle);
		} else {
			sb.draw(graphic, x - radius - 6, y - 38, 6 + radius, 38, 42, 68, 1, 1, waddle);
		}
	}
	/**
	 * Only the first hit counts and adds the sheep to the combo.
	 */
	public boolean hitByBomb(float bx, float by, float distance, int damage, int requestType, Combo combo){
		if(charging == false){
			graphic = Art.samuraiSheep1;
			speed = 6;
			charging = true;
			waddleAmount = 0;
			shortPhysics = true;
			this.addToCombo(combo);
			return true;
		} else {
			return false;
		}
	}
	public void collision(Sheep otherSheep){
		if(otherSheep.type == BLACK){
			if(charging == true){
				score = 10;
				multiplier = 1;
				combo.addPDC(30);
				this.removeFlag = true;
				gameRef.sheepExplode(x, y, SAMURAI, 0);
				otherSheep.hitByBomb(x, y, VectorMath.distance(x, otherSheep.x, y, otherSheep.y), 10, 12, combo);
				((BlackSheep)otherSheep).shortCircuit();
			}
		} else if(otherSheep.type == ROCKET){
			if(charging == true){
				score = 10;
				multiplier = 1;
				this.removeFlag = true;
				gameRef.sheepExplode(x, y, SAMURAI, 0);
				otherSheep.hitByBomb(x, y, VectorMath.distance(x, otherSheep.x, y, otherSheep.y), 10, 12, combo);
				((RocketSheep)otherSheep).countDown = 1;
			}
		} else if(otherSheep.type == NINJA){ //Stab a stealth Ninja
			Sounds.ninjaStab.play();
			score = 10;
			multiplier = 1;
			ParticleEffectManager.effectAt(3, otherSheep.x, otherSheep.y, gameRef.effects);
			// The ninja reappears radius units behind the samurai and takes its heading.
			otherSheep.x = (float)(this.x - radius * Math.cos(this.headingAngle));
			otherSheep.y = (float)(this.y - radius * Math.sin(this.headingAngle));
			ParticleEffectManager.effectAt(3, otherSheep.x, otherSheep.y, gameRef.effects);
			otherSheep.headingAngle = this.headingAngle;
			this.removeFlag = true;
			gameRef.sheepExplode(x, y, SAMURAI, 0);
		} else if(otherSheep.type == SHIELD && ((ShieldSheep)otherSheep).shieldStrength == 1){
			if(charging == true){
				Sounds.electrocute.play();
				score = 10;
				multiplier = 1;
				this.removeFlag = true;
				gameRef.electrocute(x, y, this.radius, headingAngle, 1);
				gameRef.sheepExplode(x, y, SAMURAI, 0);
			}
		} else if(otherSheep.type == SAMURAI){
			if(charging == true){
				Sounds.sword.play();
				// Two charging samurai kill each other, each in its own hook. A charging one against
				// an idle one kills only the idle one.
				if(((SamuraiSheep)otherSheep).charging){
					score = 10;
					multiplier = 1;
					this.removeFlag = true;
					gameRef.sheepExplode(x, y, SAMURAI, 0);
				} else {
					otherSheep.removeFlag = true;
					gameRef.sheepExplode(otherSheep.x, otherSheep.y, SAMURAI, 0);
				}
			}
		} else {
			if(charging == true){
				Sounds.sword.play();
				// The samurai survives these strikes, which deal damage 10 with requestType 12.
				otherSheep.hitByBomb(x, y, VectorMath.distance(x, otherSheep.x, y, otherSheep.y), 10, 12, combo);
			}
		}
	}
	public boolean applyIce(Ice ice){
		if(charging == false){
			if(removeFlag == false && iceable && !onIce){
				onIce = true;
				sheepEffects.add(new IceEffect(this, gameRef));
				return true;
			}
		} else if(charging == true){
			ice.breakIt();
			return true;
		}
		return false;
	}
}
