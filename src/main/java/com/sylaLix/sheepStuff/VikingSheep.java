/*
 * A sheep that answers a nearby bomb by claiming it, stopping to face it and, when reactOnHit is
 * called, laying a line of napalm toward it. Its state moves from WALKING to READY_TO_STRIKE in
 * react, to ATTACKING in reactOnHit, and back to WALKING in update once stateTime passes 1.0. The
 * animation swaps with the state: vikingAttack while striking, vikingSheep while walking. Being
 * hit by a bomb destroys it and leaves napalm.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.bombs.Bomb;
import com.sylaLix.gameObjects.GameObject;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.FireEffect;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VikingSheep extends Sheep {
	/**
	 * The bomb claimed in react; both attack states read its position, so they need react to have
	 * run first.
	 */
	private Bomb bombRef;
	private float stateTime;
	private final int WALKING = 0;
	private final int ATTACKING = 1;
	private final int READY_TO_STRIKE = 2;
	
	/**
	 * Set to 40 when a bomb is claimed; a new bomb is taken only while it is 0.
	 */
	private int cooldown;
	
	private Animation anim;
	
	private int state;
	
	public VikingSheep() {
		this.speed = 1;
		wanderRate = .05f;
		type = Sheep.VIKING;
		color = 1;
		radius = 16;
		mass = 1;
		graphic = Art.ramSheep0;
		
		collisionFlag = false;
		
		this.waddleFactor = 15;
		this.waddleInc = 0.03f;
		
		cooldown = 0;
		
		anim = Art.vikingSheep;
		
		state = WALKING;
		score = 10;
		this.multiplier = .5f;
	}
	
	@Override
	public void render(SpriteBatch sb) {
		if (effect != null) {
			// Turns the heading by 45 degrees and places the fire emitter 28 out in x and 35 out
			// in y along it.
			float fireAngle = (float) (headingAngle + Math.PI/4 );
			effect.getEmitters().get(0).setPosition((float) (x + 28*Math.cos(fireAngle)), (float) (y + 35*Math.sin(fireAngle)));
		}
		if (state == WALKING) {
			// stateTime grows per rendered frame, not per update, so the attack length counts
			// draws: 1.0 / 0.05 is about 20 frames.
			stateTime += .05f;
			TextureRegion frame = anim.getKeyFrame(stateTime, true);
			sb.draw(frame, x - 20, y - 35, 20, 35, 48, 55, 1f, 1f, 180 + waddle);
		} else if (state == ATTACKING) {
			stateTime += .05f;
			TextureRegion frame = anim.getKeyFrame(stateTime, true);
			// Converts the angle to the bomb into degrees and adds 90 so the sprite faces the
			// bomb.
			facingAngle = (float) (180/Math.PI*Math.atan2(bombRef.y - y, bombRef.x - x) + 90);
			sb.draw(frame, x - 20, y + 20 - frame.getRegionHeight(), 20, frame.getRegionHeight() - 20, frame.getRegionWidth(), frame.getRegionHeight(), 1f, 1f, facingAngle);
		} else if (state == READY_TO_STRIKE) {
			// stateTime is not advanced here, so the pose stays on the frame at stateTime 0 until
			// the strike.
			TextureRegion frame = anim.getKeyFrame(stateTime, true);
			facingAngle = (float) (180/Math.PI*Math.atan2(bombRef.y - y, bombRef.x - x) + 90);
			sb.draw(frame, x - 20, y + 20 - frame.getRegionHeight(), 20, frame.getRegionHeight() - 20, frame.getRegionWidth(), frame.getRegionHeight(), 1f, 1f, facingAngle);
		}
	}
	
	@Override
	public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo combo) {
		// removeFlag guards against a second hit in the same blast adding more napalm or score.
		if (!removeFlag) {
			// Passes the top-left corner of the sheep's bounding square.
			gameRef.sheepExplode(this.x - this.radius, this.y - this.radius, this.type, this.color);
			gameRef.addGameObject(this.x, this.y, GameObject.NAPALM, combo);
			this.addToCombo(combo);
			combo.lockInWithDelay(x, y, 130);
			Sounds.playSheepNoise(1f);
			removeFlag = true;
			return true;
		}
		return false;
	}
	
	@Override
	public void react(Bomb b, int x, int y) {
		// A bomb at (60, 80) from the sheep gives exactly 100, which fails the < 100 test.
		float dist = (float) Math.sqrt(Math.pow((this.y - y), 2) + Math.pow((this.x - x), 2));
		if (cooldown == 0 && dist < 100) {
			bombRef = b;  
			b.shortcircuit = true;
			b.sheepToReact.add(this);
			this.cooldown = 40;
			// Keeps the current velocity in the aux fields before the sheep stops.
			this.auxVelX = this.velX;
			this.auxVelY = this.velY;
			
			this.state = READY_TO_STRIKE;
			this.anim = Art.vikingAttack;
			stateTime = 0f;
		}
	}
	
	@Override
	public void reactOnHit(float bombX, float bombY) {
		Sounds.napalm.play();
		// Needs a live effect; reactOnHit ends it and sets it to null.
		this.effect.allowCompletion();
		this.effect = null;
		ParticleEffectManager.effectAt(15, this.x, this.y, this.gameRef.effects);
		// Angle from the sheep toward the bomb, moved into 0..2π.
		float bombAngle = (float) Math.atan2(bombY - this.y, bombX - this.x);
		if (bombAngle < 0) {
			bombAngle = (float) (bombAngle + 2*Math.PI);
		}
		Combo combo = new Combo(gameRef);
		// Napalm at 40, 70 and 100 along that line; a bomb straight to the right puts them at
		// x+40, x+70 and x+100 on the same y.
		gameRef.addGameObject((float)(x + 40*Math.cos(bombAngle)), (float)(y + 40*Math.sin(bombAngle)), GameObject.NAPALM, combo);
		gameRef.addGameObject((float)(x + 70*Math.cos(bombAngle)), (float)(y + 70*Math.sin(bombAngle)), GameObject.NAPALM, combo);
		gameRef.addGameObject((float)(x + 100*Math.cos(bombAngle)), (float)(y + 100*Math.sin(bombAngle)), GameObject.NAPALM, combo);
		// The shared combo locks in at the farthest napalm point after a delay of 130.
		combo.lockInWithDelay((float)(x + 100*Math.cos(bombAngle)), (float)(y + 100*Math.sin(bombAngle)), 130);
		gameRef.addCombo(combo);
		this.state = ATTACKING;
		
	}
	
	@Override
	public void update(float delta) {
		if (state == READY_TO_STRIKE) {
			// Holds still while waiting to strike; WALKING sets speed back to 1.
			speed = 0;
			float dist = (float) Math.sqrt(  Math.pow(y - bombRef.y,2) + Math.pow(x - bombRef.x,2) );
		} else if (state == ATTACKING) {
			if (stateTime > 1.0f) {
				this.state = WALKING;
				this.anim = Art.vikingSheep;
			}
		} else if (state == WALKING) {
			speed = 1;
		} 
		updateSpeed(delta);
		cleanupIfOffscreen();
		updateEffects(delta);
	}
	
	@Override
	public void collision(Sheep s) {
	}
	
	@Override
	public void fireDamage() {}
	
	@Override
	public void applyFire(Combo c, int power) {
		// Only fire power 1 ignites this sheep. onFire keeps a second FireEffect from being added.
		if (!onFire && power == 1) {
			this.addToCombo(c);
			onFire = true;
			sheepEffects.add(new FireEffect(this, gameRef, 1));
		}
	}
	
	@Override
	public boolean applyIce(Ice ice) {
		// Always breaks the ice and returns true.
		ice.breakIt();
		return true;
	}
}
