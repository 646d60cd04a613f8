/*
 * Base class for objects placed on or thrown into the game screen. Subclasses set type to one of
 * the integer codes and override update, render and actOnArea, which do nothing here. Collision
 * handling works on the shared position and radius: napalm touching ice breaks the ice, and
 * overlapping ice pieces are pushed apart and then exchange auxiliary velocity through
 * collideObjects. removeFlag marks an object for removal.
 */
package com.sylaLix.gameObjects;

import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welsavo.util.VectorMath;

import java.util.ArrayList;

public class GameObject {

	public static final int NAPALM = 0;
	public static final int PROX_MINE = 1;
	public static final int ICE = 2;
	public static final int FIREWORK = 3;
	public static final int SHURIKEN = 4;
	public static final int NAPALM_STRONG = 5;

	public int type;

	public boolean removeFlag = false;
	public boolean collidable = false;

	public float x;
	public float y;

	public float radius;

	public Combo combo;

	TextureRegion texture;

	public ParticleEffect effect;

	//Friction
	private static final float FRICTION = 0.94f;

	/**
	 * These velocity components are read by getSpeed and getDirection, and collideObjects adds to
	 * them.
	 */
	public float auxVelX;
	public float auxVelY;

	public GameObject() {

	}

	public void actOnArea(ArrayList<Sheep> sheeps) {

	}

	public void update(float delta) {

	}

	public void render(SpriteBatch sb) {

	}

	public boolean checkCollision(GameObject o) {
		return checkCollision(o,false);
	}

	/**
	 * Only napalm/ice and ice/ice pairs are handled; of those, only overlapping ice/ice returns
	 * true, and every other pairing returns false.
	 */
	public boolean checkCollision(GameObject o, boolean rechecking) {
		boolean collides = false;

		if (type == GameObject.NAPALM && o.type == GameObject.ICE) {
			collides = (distance(this,o) < radius+o.radius);
			// The cast assumes that any object with type ICE is an Ice instance.
			if (collides) ((Ice)o).breakIt();
		} else if (type == GameObject.ICE && o.type == GameObject.NAPALM) {
			collides = (distance(this,o) < radius+o.radius);
			if (collides) ((Ice)this).breakIt();
		} else if (type == GameObject.ICE && o.type == GameObject.ICE) {
			collides = (distance(this,o) < radius+o.radius);
			if (collides) {
				// Overlapping ice is pushed 1 unit each way along the line between centres and
				// rechecked recursively; the first non-overlapping recheck hands velocities over
				// through collideObjects and returns true.
				float angleDiff = VectorMath.atanPos(y-o.y,x-o.x);
				// The angle points from o to this, so each call moves the two centres 2 units
				// further apart. Example: with both radii 8 and the centres 10 apart, the distance
				// goes 10, 12, 14, 16, and at 16 the overlap ends, so the recheck returns true.
				this.moveByRads(angleDiff,1);
				o.moveByRads(angleDiff+Math.PI,1);
				return this.checkCollision(o,true);
			} else {
				if (rechecking) {
					collideObjects(o);
					return true;
				} else if (collides) return false;
			}

		}

		return false;
	}

	public boolean collideObjects(GameObject o) {
		float outAngle = VectorMath.atanPos(o.y-y,o.x-x);
		// The share is FRICTION times a linear falloff in the angle between this object's heading
		// and the direction to o. Heading straight at o gives 0.94; at half of 2.042 it gives
		// 0.47; at 2.042 or beyond it gives 0.
		float percentToTransfer = FRICTION*(float)Math.max(0,(2.04203514993196-VectorMath.angleDifference(outAngle, getDirection()))/2.04203514993196);
		float tSpeed = getSpeed();
		
		// equal mass assumed for both objects
		float tMass = 1;
		
		// o's share is worked out from this object's pre-collision velocity and added only at the
		// end, so reading o's speed below still gives its old value.
		double tvelX = (1/tMass)*percentToTransfer*tSpeed*Math.cos(outAngle);
		double tvelY = (1/tMass)*percentToTransfer*tSpeed*Math.sin(outAngle);


		tSpeed= o.getSpeed();
		outAngle = VectorMath.atanPos(this.y-o.y,x-o.x);
		percentToTransfer = FRICTION*(float)Math.max(0,(2.04203514993196-VectorMath.angleDifference(outAngle, o.getDirection()))/2.04203514993196);
		
		// Both objects only gain velocity here; neither loses the share it passes on.
		auxVelX+= (float)(tMass*tSpeed*Math.cos(outAngle))*percentToTransfer;
		auxVelY+= (float)(tMass*tSpeed*Math.sin(outAngle))*percentToTransfer;
		
		o.auxVelX+= tvelX;
		o.auxVelY+= tvelY;

		return false;
	}

	public void moveByRads(double rads, float amount) {
		x += amount*Math.cos(rads);
		y += amount*Math.sin(rads);
	}

	private float distance(GameObject first,GameObject second) {
		return (float)Math.sqrt(Math.pow(first.x-second.x,2)+Math.pow(first.y-second.y,2));
	}

	public float getDirection() {
		return VectorMath.atanPos(auxVelY,auxVelX);
	}

	public float getSpeed() {
		// This is the sum of the absolute components, not the Euclidean length: (3,4) gives 7, not
		// 5.
		return Math.abs(auxVelX)+Math.abs(auxVelY);
	}

}
