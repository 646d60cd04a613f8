/*
 * RammothSheep carries one shield against bombs: the first hit strips it and throws an Ice block
 * away from the blast, and the second destroys it. While shieldStrength is 1, only power 1 fire
 * ignites it and incoming ice bounces off. Ice can restore the shield, but only after the 60
 * update cooldown set on shield loss has made it iceable again.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.FireEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class RammothSheep extends Sheep {
	private int cooldown = 0;
	public int shieldStrength;
	public RammothSheep(){
		speed = 1.5f;
		wanderRate = 0.05f;
		type = Sheep.RAMMOTH;
		color = 2;
		iceable = false;
		shieldStrength = 1;
		radius = 23;
		mass = 3;
		graphic = Art.rammothSheep0;
		waddleInc = 0.035f;
		score = 10;
		multiplier = 1;
	}
	
	@Override
	public boolean hitByBomb(float bx, float by, float distance, int damage, int requestType, Combo combo){
		shieldStrength--;
		if(shieldStrength == 0){
			Ice ice = new Ice(bx, by, gameRef);
			float angle = (float)Math.atan2(y - by, x - bx);
			// The ice flies at speed 5 along the line from the bomb through the sheep, plus the
			// sheep's own velocity.
			ice.auxVelX = (float)(Math.cos(angle) * 5) + velX;
			ice.auxVelY = (float)(Math.sin(angle) * 5) + velY;
			gameRef.addGameObject(ice);
			cooldown = 60;
			iceable = false;
			graphic = Art.rammothSheep1;
		}
		// Further hits keep lowering shieldStrength below -1; removeFlag keeps them from exploding
		// it twice.
		if(shieldStrength <= -1 && !removeFlag){
			this.addToCombo(combo);
			removeFlag = true;
			gameRef.sheepExplode(this.x - radius, this.y - radius, type, color);
		}
		return true;
	}
	
	public void render(SpriteBatch sb){
		sb.draw(graphic, x - 32, y - 35, 32, 35, 64, 64, 1, 1, waddle);
	}
	
	@Override
	public void applyFire(Combo combo, int power){
		if(power == 1 || (!onFire && shieldStrength == 0)){
			this.combo = combo;
			onFire = true;
			sheepEffects.add(new FireEffect(this, gameRef, 2));
		}
	}
	
	@Override
	public boolean applyIce(Ice ice){
		if(shieldStrength == 0 && removeFlag == false && iceable && !onIce){
			iceable = false;
			shieldStrength = 1;
			graphic = Art.rammothSheep0;
			return true;
		} else if(shieldStrength == 1){
			ice.bounce(x, y, 5);
		}
		return false;
	}
	
	@Override
	public void update(float delta){
		if(cooldown > 0){
			cooldown--;
			if(cooldown == 0){
				iceable = true;
			}
		}
		updateSpeed(delta);
		updateEffects(delta);
		cleanupIfOffscreen();
	}
}
