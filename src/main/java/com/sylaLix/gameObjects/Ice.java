package com.sylaLix.gameObjects;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welsavo.util.VectorMath;

import java.util.ArrayList;

/**
 * An ice cube left by an ice-cube sheep or shed by a rammoth. It slides with friction, freezes
 * the first sheep that takes it (Sheep.applyIce), is bounced by shields and melts in napalm.
 */
public class Ice extends GameObject {
	
	private static final float FRICTION = 0.94f;
	
	private GameScreen gameRef;
	
	public Ice(float x, float y, GameScreen gameRef) {
		this.type = GameObject.ICE;
		this.collidable = true;
		this.x = x;
		this.y = y;
		this.gameRef = gameRef;
		radius = 12;
		texture = Art.ice;
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(texture, x - radius, y - radius, radius*2, radius*2);
	}
	
	public void update(float delta) {
		x += auxVelX;
		y += auxVelY;
		auxVelX *= FRICTION;
		auxVelY *= FRICTION;
		cleanupIfOffscreen();
	}
	
	public void actOnArea(ArrayList<Sheep> sheeps) {
		// Ice broken this update (napalm, a sheep) freezes nothing more.
		if (removeFlag) return;
		
		for (int i = 0; i < sheeps.size(); i++) {
			Sheep sheep = sheeps.get(i);
			float dist = VectorMath.distance(sheep.x, x, sheep.y, y);
			if (dist < sheep.radius+radius && !sheep.removeFlag) {
				// True: the ice was used up (it froze the sheep, or the sheep broke it). False: the
				// sheep bounced it or could not take it, and the ice stays.
				if (sheep.applyIce(this)) {
					removeFlag = true;
					return;
				}
			}
		}
	}
	
	public void breakIt() {
		if (!removeFlag) {
			removeFlag = true;
			Sounds.shatter.play();
			ParticleEffectManager.effectAt(12, x, y, gameRef.effects);
		}
	}
	
	/**
	 * Sends the ice away from (x, y) at the given speed.
	 */
	public void bounce(float x, float y, int strength) {
		float angle = (float)Math.atan2(this.y - y, this.x - x);
		auxVelX = (float)(strength*Math.cos(angle));
		auxVelY = (float)(strength*Math.sin(angle));
	}
	
	private void cleanupIfOffscreen() {
		if (y>Game.GAME_HEIGHT+100 || y < -100 || x< -100 || x > Game.GAME_WIDTH+100 ) {
			removeFlag = true;
		}
	}
}
