/*
 * Shielded sheep that soaks one bomb before it can be killed. Every bomb knocks it away from the
 * blast and lowers shieldStrength by the bomb strength. At 0 the shield shows as broken, and below
 * 0 the sheep explodes. Fire and ice only take hold once the shield is down, except power-1 fire.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Sounds;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.FireEffect;
import com.sylaLix.sheepEffects.IceEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ShieldSheep extends Sheep {
	
	public int shieldStrength;
	public ShieldSheep(){
		super();
		speed = 2;
		wanderRate = .05f;
		this.type = Sheep.SHIELD;
		color = 2;
		this.shieldStrength = 1;
		this.mass = .6f;
		this.graphic = Art.shieldSheep2;
		this.score = 10;
		multiplier = .5f;
	}
	@Override
	public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo combo){
		if(bombType == 6){
			combo.addPDC(20);
		}
		shieldStrength -= strength;
		float angle = (float)Math.atan2(this.y - y, this.x - x);
		auxVelX = (float)(8*Math.cos(angle));
		auxVelY = (float)(8*Math.sin(angle));
		if(shieldStrength == 1){
			graphic = Art.shieldSheep2;
		}
		if(shieldStrength == 0){
			graphic = Art.shieldSheep0;
			Sounds.shield.play();
		}
		if (shieldStrength <= -1 && !removeFlag){
			addToCombo(combo);
			removeFlag = true;
			gameRef.sheepExplode(this.x-radius, this.y-radius, type, color);
		}
		return true;
	}
	@Override
	public void render(SpriteBatch sb){
		sb.draw(graphic, x-20, y-25, 20, 25, 40, 45, 1, 1, waddle);
	}
	@Override
	public void applyFire(Combo combo, int power){
		// Sets combo directly instead of calling addToCombo, and burns for 2 ticks.
		if(!onFire&&(shieldStrength == 0||power == 1)){
			this.combo = combo;
			onFire = true;
			sheepEffects.add(new FireEffect(this, gameRef, 2));
		}
	}
	@Override
	public boolean applyIce(Ice ice){
		boolean hit = false;
		if(shieldStrength == 0 && !removeFlag && iceable && !onIce){
			onIce = true;
			hit = true;
			this.sheepEffects.add(new IceEffect(this, gameRef));
		}
		if(shieldStrength == 1){
			// While the shield is up, the ice is bounced instead of applied.
			ice.bounce(x, y, 5);
		}
		return hit;
	}
}
