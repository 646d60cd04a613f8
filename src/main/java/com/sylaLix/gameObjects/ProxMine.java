/*
 * A mine whose countdown drives three phases: arming over 120 updates, waiting primed, then a
 * 30-update fuse once a sheep comes within detectRadius, ending in bombHit and removal. While the
 * mine is arming, its detection circle grows from zero to detectRadius. Any sheep inside that
 * circle adds one to the countdown, which cancels that update's decrement and stalls arming.
 * render draws the circle by the same rules and shrinks it during the fuse.
 */
package com.sylaLix.gameObjects;

import com.sylaLix.Art;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class ProxMine extends GameObject {
	
	public float detectRadius = 40;
	public float bombRadius = 60;
	
	private GameScreen gameRef;
	
	public boolean triggered;
	private boolean primed;
	
	private float countdown;
	
	private final int PRIMETIME = 120;
	private final int TRIGGERTIME = 30;

	public ProxMine(float x, float y, GameScreen gameRef) {
		this.type = GameObject.PROX_MINE;
		this.collidable = false;
		this.x = x;
		this.y = y;
		this.gameRef = gameRef;
		
		
		triggered = false;
		primed = false;
		texture = Art.blackSheep;
		countdown = PRIMETIME;
	}
	
	public void render(SpriteBatch sb) {
		float radius;
		// For example, a countdown of 60 out of 120 gives a radius of 20.
		if (!primed) radius = detectRadius*(1-(countdown/PRIMETIME));
		else if (triggered) radius = (float)(detectRadius*Math.pow((countdown/TRIGGERTIME),1.6));
		else radius = detectRadius;
		
		sb.draw(texture,x-8,y-8,16,16);
		sb.draw(Art.proxRadius,x-radius,y-radius, radius*2,radius*2);
	}
	
	public void update(float delta) {
		// While primed but not triggered, the countdown holds at TRIGGERTIME, so the whole fuse is
		// still left when a sheep arrives.
		if ((!primed || triggered)) countdown--;
		
		if (countdown <=0) {
			if (!primed) {
				countdown = TRIGGERTIME;
				primed = true;
			}
			
			// The update that primes the mine cannot also explode it, because triggered is set
			// only by actOnArea once the mine is primed.
			if (primed && triggered) {
				this.explode();
			}
		}
	}
	
	public void actOnArea(ArrayList<Sheep> sheeps) {
		
		if (!primed) {
			float radius = detectRadius*(1-(countdown/PRIMETIME));
			for (int i=0;i<sheeps.size();i++) {
				Sheep sheep = sheeps.get(i);
				float dist = (float)Math.sqrt(Math.pow(sheep.x-x,2)+Math.pow(sheep.y-y,2));
				if (dist<radius) {countdown+=1; return;}
			}
		} else if (primed && !triggered) {
			for (int i=0;i<sheeps.size();i++) {
				Sheep sheep = sheeps.get(i);
				float dist = (float)Math.sqrt(Math.pow(sheep.x-x,2)+Math.pow(sheep.y-y,2));
				if (dist<detectRadius) {trigger(); return;}
			}
		}
		
	}
	
	private void trigger() {
		triggered=true;
	}
	
	public void explode() {
		// bombHit receives the fixed value 10 here, not the bombRadius field.
		gameRef.bombHit(x,y, 10);
		removeFlag = true;
	}
}
