package com.sylaLix.gameObjects;

import com.sylaLix.Art;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.scoring.Combo;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welsavo.util.VectorMath;

import java.util.ArrayList;

/**
 * A patch of burning napalm. For LIFETIME updates it sets fire to every sheep that touches it
 * (Sheep.applyFire with its power: 0 normal, 1 strong, which burns through shields and longer)
 * and melts ice (GameObject.checkCollision).
 */
public class Napalm extends GameObject {
	
	// Whoever spawns napalm keeps its combo open for 130 updates.
	private static final int LIFETIME = 130;
	private static final int FADE_TIME = 30;
	
	private int power;
	private int countdown;
	
	public Napalm(float x, float y, GameScreen gameRef, Combo combo) {
		this(x, y, gameRef, combo, 0);
	}
	
	public Napalm(float x, float y, GameScreen gameRef, Combo combo, int power) {
		this.type = GameObject.NAPALM;
		this.collidable = true;
		this.x = x;
		this.y = y;
		this.power = power;
		radius = 22;
		
		// Napalm spawned without a combo (addGameObject(x, y, type), a devil with none) gets its
		// own, so the sheep it burns still score.
		if (combo == null) combo = new Combo(gameRef);
		this.combo = combo;
		this.combo.addGameObject(this);
		
		texture = Art.napalm;
		countdown = LIFETIME;
		effect = ParticleEffectManager.effectOn(4, gameRef.effects);
		effect.setPosition(x, y);
	}
	
	public void render(SpriteBatch sb) {
		sb.setColor(1, 1, 1, Math.min(1, countdown/(float)FADE_TIME));
		sb.draw(texture, x - radius, y - radius, radius*2, radius*2);
		sb.setColor(Color.WHITE);
	}
	
	public void update(float delta) {
		countdown--;
		if (countdown == 0) {
			removeFlag = true;
			effect.allowCompletion();
		}
	}
	
	public void actOnArea(ArrayList<Sheep> sheeps) {
		for (int i = 0; i < sheeps.size(); i++) {
			Sheep sheep = sheeps.get(i);
			float dist = VectorMath.distance(sheep.x, x, sheep.y, y);
			if (dist < sheep.radius+radius && !sheep.removeFlag) {
				sheep.applyFire(combo, power);
			}
		}
	}
}
