/*
 * NinjaSheep is a reactive sheep that spends one smoke bomb to escape a single threat, and is
 * otherwise destroyed like a plain sheep. The threat can be a bomb it sees coming (react), a blast
 * with requestType 5 (hitByBomb through dodge) or fire (applyFire). Whichever comes first clears
 * hasSmokeBomb, so every later threat lands. Being on ice blocks the blast and fire escapes but
 * not react. Each escape plays the smoke sound and puts effect 3 at both the old and new position.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.bombs.Bomb;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.FireEffect;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NinjaSheep extends Sheep {
	/**
	 * Advanced by a fixed 0.05 per render call, not by delta, so the looping animation's speed
	 * follows the frame rate.
	 */
	private float stateTime;
	private Animation anim;
	private boolean hasSmokeBomb;
	public NinjaSheep(){
		speed = 3;
		type = Sheep.NINJA;
		color = 3;
		this.reactive = true;
		wanderRate = 0.0f;
		waddleAmount = 5;
		stateTime = 0f;
		anim = Art.ninjaSheep;
		hasSmokeBomb = true;
		score = 10;
		multiplier = 1;
	}
	
	public void render(SpriteBatch sb){
		stateTime += 0.05f; 
		
		if(effect != null){
			((ParticleEmitter)effect.getEmitters().get(0)).setPosition(x, y);
		}
		
		TextureRegion frame = anim.getKeyFrame(stateTime, true);
		// Drawn turned 180 degrees plus the current waddle, about the point (17, 19) of the 33 by
		// 49 frame.
		sb.draw(frame, x - 17, y - 16, 17, 19, 33, 49, 1, 1, waddle + 180);
	}
	
	public void update(float delta){
		updateSpeed(delta);
		updateEffects(delta);
		cleanupIfOffscreen();
	}
	
	@Override
	public boolean hitByBomb(float bx, float by, float distance, int force, int requestType, Combo combo){
		// A dodge returns false, so the caller sees no hit; once removeFlag is set, later hits
		// also return false.
		if(hasSmokeBomb && requestType == 5 && !onIce){
			dodge(bx, by);
		} else if(removeFlag == false){
			if(onIce){
				ParticleEffectManager.effectAt(3, x, y, gameRef.effects);
				Sounds.smokeBomb.play();
			}
			gameRef.sheepExplode(x - radius, y - radius, type, color);
			this.addToCombo(combo);
			Sounds.playSheepNoise(1);
			this.removeFlag = true;
			return true;
		}
		return false;
	}
	
	private void dodge(float bx, float by){
		hasSmokeBomb = false;
		float bombAngle = (float)Math.atan2(by - this.y, bx - this.x);
		if(bombAngle < 0){
			bombAngle += Math.PI * 2;
		}
		float jumpAngle;
		ParticleEffectManager.effectAt(3, x, y, gameRef.effects);
		Sounds.smokeBomb.play();
		// Jump sideways, away from the side the bomb is on
		if(headingAngle - bombAngle > 0 || headingAngle - bombAngle < -Math.PI) {
			jumpAngle = (float)(headingAngle + Math.PI / 2.0);
		} else {
			jumpAngle = (float)(headingAngle - Math.PI / 2.0);
		}
		// Teleports 60 units at right angles to the heading. For example, heading 0 and jumpAngle = PI/2
		// move it 60 along +y.
		x += 60 * Math.cos(jumpAngle);
		y += 60 * Math.sin(jumpAngle);
		ParticleEffectManager.effectAt(3, x, y, gameRef.effects);
	}
	
	@Override
	public void react(Bomb bomb, int bx, int by){
		//Angle towards the bomb. Range: 0 - 2PI
		float bombAngle = (float)Math.atan2(by - y, bx - x);
		if(bombAngle < 0){
			bombAngle += Math.PI * 2;
		}
		float dist = (float)Math.sqrt(Math.pow(y - by, 2) + Math.pow(x - bx, 2));
		float diff = Math.abs(headingAngle  - bombAngle);
		// Acts only if the bomb lies within 0.3PI of the heading, counting the wrap past 2PI, and
		// 30 to 200 units away. For example, heading 0.1 and bomb angle 6.2 give a diff of 6.1,
		// above 1.7PI, so the bomb counts as ahead.
		if(hasSmokeBomb && (diff < (float)(Math.PI * 0.3) || diff > (float)(Math.PI * 1.7)) && dist > 30 && dist < 200){
			float jumpAngle;
			ParticleEffectManager.effectAt(3, x, y, gameRef.effects);
			Sounds.smokeBomb.play();
			hasSmokeBomb = false;
			// Example: heading 0 and a bomb at PI/2 give -PI/2, neither above 0 nor below -PI, so
			// jumpAngle is -PI/2 and the sheep moves toward -y, away from the bomb.
			if(headingAngle - bombAngle > 0 || headingAngle - bombAngle < -Math.PI){
				jumpAngle = (float)(headingAngle + Math.PI / 2.0);
			} else {
				jumpAngle = (float)(headingAngle - Math.PI / 2.0);
			}
			x += 60 * Math.cos(jumpAngle);
			y += 60 * Math.sin(jumpAngle);
			ParticleEffectManager.effectAt(3, x, y, gameRef.effects);
		}
	}
	
	@Override
	public void applyFire(Combo combo, int power){
		// Power 1 fire can't be dodged; this escape is a 70 unit jump straight along the heading,
		// not sideways.
		if(hasSmokeBomb && !onIce && power != 1){
			ParticleEffectManager.effectAt(3, x, y, gameRef.effects);
			Sounds.smokeBomb.play();
			hasSmokeBomb = false;
			x += 70 * Math.cos(this.headingAngle);
			y += 70 * Math.sin(this.headingAngle);
			ParticleEffectManager.effectAt(3, x, y, gameRef.effects);
		} else {
			if(!onFire){
				this.combo = combo;
				onFire = true;
				sheepEffects.add(new FireEffect(this, gameRef, 1));
			}
		}
	}
}
