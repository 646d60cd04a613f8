/*
 * A thrown blade that moves 8 units per update in a straight line at the given angle, with a
 * particle trail and a sprite spun 5 degrees on each render. A sheep it overlaps is hit at most
 * once, which hitList tracks, and each hit uses up one of 9. When none are left it adds a burst
 * effect and cleans up. It also cleans up once it is more than 100 units outside the game area.
 */
package com.sylaLix.gameObjects;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.scoring.Combo;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Shuriken extends GameObject {

	private TextureRegion graphic;
	float velX;
	float velY;

	/**
	 * This radius, combo and effect shadow the GameObject fields of the same name, so code reading
	 * them through a GameObject reference sees the base fields instead.
	 */
	public float radius;

	private float scale;
	private float countdown;

	private final int LIFETIME = 160;

	private int damageLeft;

	private GameScreen gameRef;

	private float stateTime;

	private float rotation;

	private ArrayList<Sheep> hitList;
	
	private Combo combo;

	private ParticleEffect effect;

	public Shuriken(float x, float y, float angle,GameScreen gameRef, Combo combo) {
		this.type = GameObject.SHURIKEN;
		this.collidable = false;
		float vel = 8;
		hitList = new ArrayList<Sheep>();
		this.combo = combo;
		this.combo.addGameObject(this);
		this.x = x;
		this.y = y;
		velX = (float)(vel*Math.cos(angle));
		velY = (float)(vel*Math.sin(angle));
		this.gameRef = gameRef;
		radius = 20;
		// With a radius of 20 the scale is 40/64 = 0.625, so the 64x64 art is drawn at the 40-unit
		// hit diameter.
		scale = radius*2/64;

		damageLeft = 9;


		graphic = Art.shuriken;
		effect = ParticleEffectManager.effectOn(14, gameRef.effects);
	}

	public void render(SpriteBatch sb) {

		// Rotation advances once per render call rather than per update.
		rotation+=5;
		((ParticleEmitter)effect.getEmitters().get(0)).setPosition(x,y);
		sb.draw(graphic, x-32, y-32,32,32,64,64,scale,scale,rotation);

	}

	public void update(float delta) {
		x+=velX;
		y+=velY;
		cleanupIfOffscreen();
	}

	public void actOnArea(ArrayList<Sheep> sheeps) {
		for (int i=0;i<sheeps.size();i++) {
			Sheep sheep = sheeps.get(i);
			float dist = (float)Math.sqrt(Math.pow(sheep.x-x,2)+Math.pow(sheep.y-y,2));
			// Sheep already flagged for removal are skipped, so they take no hit and use up no
			// damage.
			if (dist<sheep.radius+radius && !sheep.removeFlag) {
				if (!hitList.contains(sheep)) {
					hitList.add(sheep);
					sheep.hitByBomb(x,y,10,1,1,this.combo);
					Sounds.sword.play();
					damageLeft--;
					if (damageLeft==0) {
						// Setting i to the size ends the loop right after the ninth hit, so no
						// other sheep is struck in this pass.
						i=sheeps.size();
					}
				}
			}
		}
		if (damageLeft==0) {
			ParticleEffectManager.effectAt(16, x, y, gameRef.effects);
			cleanup();
		}
	}

	private void cleanupIfOffscreen() {
		if (y>Game.GAME_HEIGHT+100 || y < -100 || x< -100 || x > Game.GAME_WIDTH+100 ) {
			cleanup();
		}

	}

	public void cleanup() {
		removeFlag = true;
		hitList = null;
		// allowCompletion stops the trail from emitting while letting its existing particles
		// finish.
		effect.allowCompletion();
	}

}
