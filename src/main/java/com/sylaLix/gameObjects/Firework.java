/*
 * A curving projectile that moves 9 units per update along a heading that turns by a fixed curve
 * each step, with a smoke trail held behind it. It explodes when its 40-update countdown runs out,
 * or when it comes near a sheep once the countdown has dropped below 38. explode acts only once:
 * it calls the game screen's bombHit with the combo, adds a burst effect that depends on the
 * texture, and flags the object for removal.
 */
package com.sylaLix.gameObjects;

import com.sylaLix.Art;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.scoring.Combo;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Firework extends GameObject {

	private float vel;
	private float rads;
	private float curve;
	private GameScreen gameRef;

	private float countdown;
	
	private boolean exploded;
	
	private final int LIFETIME = 40;
	private final float SMOKE_OFFSET = 7f;
	
	public Firework(float x, float y, float rads, float curve,GameScreen gameRef, Combo combo, TextureRegion graphic) {
		this.type = GameObject.FIREWORK;
		this.collidable = false;
		this.vel = 9;
		this.x = x;
		this.y = y;
		this.rads = rads;
		this.curve = curve;
		this.gameRef = gameRef;
		this.combo = combo;
		this.combo.addGameObject(this);
		effect = ParticleEffectManager.effectOn(9,gameRef.effects);
		texture = graphic;
		countdown = LIFETIME;
	}
	
	public void render(SpriteBatch sb) {
		// The origin (7,15) is the centre of the 15x30 sprite, so the sprite turns in place; the
		// heading is converted from radians to degrees and offset by 90.
		sb.draw(texture, x-7,y-15,7,15,15,30,1,1,(float)(rads*180/Math.PI)+90);
	}
	
	public void update(float delta) {
		x += vel*Math.cos(rads);
		y += vel*Math.sin(rads);
		
		rads += curve;
		
		countdown--;
		
		((ParticleEmitter)effect.getEmitters().get(0)).setPosition((float)(x+SMOKE_OFFSET*Math.cos(rads-Math.PI)),(float)(y+SMOKE_OFFSET*Math.sin(rads-Math.PI)));
		if (countdown<=0) {
			explode();
		}
		
	}
	
	public void actOnArea(ArrayList<Sheep> sheeps) {
		for (int i=0;i<sheeps.size();i++) {
			Sheep sheep = sheeps.get(i);
			float dist = (float)Math.sqrt(Math.pow(sheep.x-x,2)+Math.pow(sheep.y-y,2));
			// The hit distance is the sheep radius plus 4. The countdown test ignores sheep until
			// three updates have run: the countdown goes 40, 39, 38, 37, and only 37 is below 38.
			if (dist<sheep.radius+4 && countdown<LIFETIME-2) {
				explode();
			}
		}
	}
	
	public void explode() {
		// The guard matters because explode can be reached from update and, within a single
		// actOnArea pass, once for each nearby sheep; bombHit must fire once.
		if (!exploded) {
			exploded = true;
			effect.allowCompletion();
			gameRef.bombHit(x,y, 9,combo);
			// A firework carrying any other texture still calls bombHit but adds no burst effect.
			if (texture == Art.redFirework) ParticleEffectManager.effectAt(6, x, y, gameRef.effects);
			if (texture == Art.greenFirework) ParticleEffectManager.effectAt(8, x, y, gameRef.effects);
			if (texture == Art.blueFirework) ParticleEffectManager.effectAt(7, x, y, gameRef.effects);
			removeFlag = true;
		}
		
	}

}
