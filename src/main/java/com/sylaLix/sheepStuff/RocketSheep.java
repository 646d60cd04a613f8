/*
 * RocketSheep walks idle until a bomb, fire or a delayed ignition calls enableRocket, which swaps
 * in a new thruster effect and sets speed 14 and collisionFlag. Once lit, touching any sheep or
 * leaving the screen by more than 100 units calls blowUp. blowUp checks removeFlag, so the blast
 * and explosion happen once. An idle rocket that leaves the screen is just removed.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.scoring.Combo;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RocketSheep extends Sheep {
	private int bottomExplode;
	public int countDown;
	private float stateTime;
	private final int MAX_COUNT = 40;
	private final int PARTICLE_OFFSET = 25;
	private final int SMOKE_OFFSET = 15;
	/**
	 * -1 means no ignition is pending; delayedEngine sets a count of updates, and when it reaches
	 * 0, update ignites the rocket.
	 */
	private int engineDelay;
	private Animation anim;
	public RocketSheep(){
		speed = 4;
		type = Sheep.ROCKET;
		color = 3;
		mass = 2;
		waddleAmount = 5;
		engineDelay = -1;
		anim = Art.rocketSheep;
		score = 10;
		multiplier = 0.1f;
	}
	public void render(SpriteBatch sb){
		stateTime += 0.05f; 
		// effect must be set before the first render. The idle effect needs two emitters, both
		// kept PARTICLE_OFFSET behind the heading; the lit one has only its first emitter moved,
		// SMOKE_OFFSET behind.
		if(collisionFlag == false){
			((ParticleEmitter)this.effect.getEmitters().get(0)).setPosition((float)(this.x + PARTICLE_OFFSET * Math.cos(this.headingAngle - Math.PI)), (float)(this.y + PARTICLE_OFFSET * Math.sin(this.headingAngle - Math.PI)));
			((ParticleEmitter)this.effect.getEmitters().get(1)).setPosition((float)(this.x + PARTICLE_OFFSET * Math.cos(this.headingAngle - Math.PI)), (float)(this.y + PARTICLE_OFFSET * Math.sin(this.headingAngle - Math.PI)));
		} else {
			((ParticleEmitter)this.effect.getEmitters().get(0)).setPosition((float)(this.x + SMOKE_OFFSET * Math.cos(this.headingAngle - Math.PI)), (float)(this.y + SMOKE_OFFSET * Math.sin(this.headingAngle - Math.PI)));		
		}
		
		TextureRegion frame = anim.getKeyFrame(stateTime, true);
		
		sb.draw(frame, x - 20, y - 20, 20, 20, 32, 68, 1, 1, 180 + waddle);
	}
	public void collision(Sheep otherSheep){
		blowUp();
		if(otherSheep.type == BLACK){
			float angleOut = this.headingAngle;
			float dist = 30;
			// Against a black sheep, three blasts of radius 25 land 30, 60 and 90 units past it
			// along the rocket's heading.
			this.gameRef.bombHit(otherSheep.x + (float)Math.cos(angleOut) * dist, otherSheep.y + (float)Math.sin(angleOut) * dist, 25f, 1, combo);
			this.gameRef.bombHit(otherSheep.x + 2 * dist * (float)Math.cos(angleOut), otherSheep.y + 2 * dist * (float)Math.sin(angleOut), 25f, 1, combo);
			this.gameRef.bombHit(otherSheep.x + 3 * dist * (float)Math.cos(angleOut), otherSheep.y + 3 * dist * (float)Math.sin(angleOut), 25f, 1, combo);
			combo.addPDC(10);
			((BlackSheep)otherSheep).shortCircuit();
		}
	}
	public boolean hitByBomb(float bx, float by, float distance, int damage, int requestType, Combo combo){
		if(collisionFlag == false){
			this.addToCombo(combo);
			countDown = MAX_COUNT;
			wanderMultFactor = 0;
			// Hits of damage 10 or more, as rams and samurai deal, skip the hit sound; once lit,
			// later hits return false.
			if(damage < 10){
				Sounds.rocketHit.play();
			}
			enableRocket();
			return true;
		}
		return false;
	}
	private void enableRocket(){
		speed = 14;
		shortPhysics = true;
		// The old effect is left to finish rather than being cut off.
		effect.allowCompletion();
		effect = ParticleEffectManager.effectOn(2, gameRef.effects);	
		collisionFlag = true;
	}
	public void update(float delta){
		if(engineDelay > 0){
			engineDelay--;
			if(engineDelay == 0){
				enableRocket();
			}
		}
		updateSpeed(delta);
		updateEffects(delta);
		
		if(y > Game.GAME_HEIGHT + 100 || y < -100 || x < -100 || x > Game.GAME_WIDTH + 100){
			if(collisionFlag == true){
				blowUp();
			} else {
				removeFlag = true;
			}
		}
	}
	private void blowUp(){
		if(!removeFlag){
			removeFlag = true;
			gameRef.bombHit(x, y, 6, combo);
			gameRef.sheepExplode(x - radius, y - radius, type, color);
		}
	}
	public void delayedEngine(int delay, Combo combo){
		addToCombo(combo);
		engineDelay = delay;
	}
	
	public void fireDamage(){
		if(!removeFlag){
			enableRocket();
			addToCombo(combo);
		}
	}
}
