/*
 * A wandering sheep that moves, waddles, collides with other sheep and reacts to bombs, fire and
 * ice. Each frame, update moves it, runs its status effects and flags it for removal once it
 * leaves the play area. checkSheepCollision pushes an overlapping pair apart and then hands off to
 * collideSheeps. collideSheeps adds momentum into the auxiliary velocity, which fades over later
 * frames. Hits go through hitByBomb, applyFire and applyIce, which attach the sheep to a Combo and
 * ask the GameScreen for an explosion. removeFlag marks a finished sheep, and the removal paths
 * check it so a sheep is not counted twice.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.bombs.Bomb;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepEffects.FireEffect;
import com.sylaLix.sheepEffects.IceEffect;
import com.sylaLix.sheepEffects.SheepEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.welsavo.util.VectorMath;

import java.util.ArrayList;

public class Sheep {
	public static final int WHITE = 0;
	public static final int BLACK = 1;
	public static final int ROCKET = 2;
	public static final int NINJA = 3;
	public static final int INK = 5;
	public static final int SHIELD = 6;
	public static final int FAT_WHITE = 7;
	public static final int SAMURAI = 8;
	public static final int SUMO = 9;
	public static final int FIREWORK = 10;
	public static final int RAM = 11;
	public static final int VIKING = 12;
	public static final int ICE = 13;
	public static final int RAMMOTH = 14;
	public static final int DEVIL = 15;
	public static final int ANGEL = 16;
	public static final int GOLD = 17;
	
	/**
	 * color is passed with type to gameRef.sheepExplode when the sheep blows up.
	 */
	public int type, color;
	public TextureRegion graphic;
	public float x, y, facingAngle;
	public float score;
	public boolean scorePopped = false;
	public boolean iceable = true;
	protected float auxVelX, auxVelY; //Additional velocity for collisions
	
	protected float waddleAmount = 17;
	protected float waddleInc = 0.1f;
	public boolean isNaked = false;
	public float speed = 3;
	protected float velX, velY;
	protected float accelX, accelY;
	public float radius = 16;
	protected float headingAngle;
	public float waddle;
	public boolean removeFlag = false;
	public boolean collisionFlag = false;
	public boolean shortPhysics = false;
	public boolean reactive = false;
	protected float mass = 1;
	/**
	 * Caps the share of speed passed on in collideSheeps: even a head-on hit hands over at most 94
	 * percent.
	 */
	private static final float FRICTION = 0.94f;
	protected float wanderRate, wanderLeaning, wanderMultFactor;
	protected boolean onFire, invuln;
	public boolean onIce;
	public Combo combo;
	/**
	 * In collisions, the sheep with the lower value is pushed and bumped while the higher one
	 * stays put. Equal values move both.
	 */
	public int immovableFactor = 0;
	public float multiplier = 1;
	protected ArrayList<SheepEffect> sheepEffects = new ArrayList<SheepEffect>();
	/**
	 * Random start phase in [0, 2π) for the waddle cosine, so sheep created together don't rock in
	 * step.
	 */
	protected float waddleFactor = (float)(2*Math.PI*Math.random());
	protected float wanderOffset = (float)Math.PI*2;
	public ParticleEffect effect;
	protected GameScreen gameRef;

	/**
	 * speed must already be set, as subclass constructors do, because the starting velocity is
	 * speed along directionRads. wander picks the sign of the heading drift: -1 or 1 scale the raw
	 * wanderRate argument by ∓0.015 or ±0.015, and any other value gives 0, so the heading never
	 * drifts. Example: wanderRate 2 and wander 1 give wanderMultFactor 0.03 and a stored
	 * wanderRate of 0.1.
	 */
	public void initWithData(float directionRads, Vector2 position, float wanderRate, float wanderLean, GameScreen gameRef, int wander)
	{
		this.gameRef = gameRef;
		this.velX = (float) (speed*Math.cos(directionRads));
		this.velY = (float) (speed*Math.sin(directionRads));
		this.wanderRate = .05f*wanderRate;
		this.wanderLeaning = wanderLean;

		if(wander == -1)	wanderMultFactor = -.015f*wanderRate;
		else if(wander == 1)	wanderMultFactor = .015f*wanderRate;
		else wanderMultFactor = 0;

		this.headingAngle = directionRads;
		this.facingAngle = directionRads;
		this.x = position.x;
		this.y = position.y;
		updateView();
	}
	
	public void clearInvulnerable(){
		invuln = false;
	}
	public boolean isInvuln(){
		return invuln;
	}
	
	public void react(Bomb bomb, int x, int y){
		
	}
	public void reactOnHit(float x, float y){
		
	}
	/**
	 * The removeFlag guard keeps a burning sheep from exploding or joining its combo a second
	 * time. It reuses the combo stored by applyFire.
	 */
	public void fireDamage(){
		if(!removeFlag){
		gameRef.sheepExplode(x-radius, y-radius, type, color);
		addToCombo(combo);
		removeFlag = true;
		}
	}
	/**
	 * Fire is applied once per sheep while onFire is set. power 1 gives the FireEffect 5 ticks
	 * instead of 3.
	 */
	public void applyFire(Combo combo, int power){
		if(!onFire){
			addToCombo(combo);
			onFire = true;
			int ticks = 3;
			if(power == 1) ticks = 5;
			sheepEffects.add(new FireEffect(this, gameRef, ticks));
		}
	}
	/**
	 * Returns true only when a new IceEffect was attached. The ice argument is unused here but
	 * lets subclasses bounce it.
	 */
	public boolean applyIce(Ice ice){
		boolean applied = false;
		if(!removeFlag && iceable && !onIce){
			onIce = true;
			sheepEffects.add(new IceEffect(this, gameRef));
			applied = true;
		}
		return applied;
	}
	/**
	 * cleanup is called on matching effects but they stay in the list; updateEffects drops them
	 * once their removeFlag is set.
	 */
	public void removeIce(){
		if(onIce){
			onIce = false;
			for(int i = 0; i < sheepEffects.size(); i++){
				//Effect type 0 is the ice effect
				if(sheepEffects.get(i).type == 0) sheepEffects.get(i).cleanup();
			}
		}
	}
	protected void updateView() {
	}
	public void updateViewAfterCollision(){
		double angle = 180*Math.atan2(velY, velX)/Math.PI;
	}
	public void setVelocity(float x_p, float y_p){
		velX = x_p; 
		velY = y_p;
	}
	
	public Vector2 getCenterPoint(){return new Vector2(x, y);}
	
	public float getRadius(){return radius;}
	
	public void moveByRads(double rads, float dist){
		x += dist*Math.cos(rads);
		y += dist*Math.sin(rads);
	}
	
	public boolean checkSheepCollision(Sheep otherSheep){
		return checkSheepCollision(otherSheep, false);
	}
	//Pass in boolean true when called again after pushing the sheeps apart
	public boolean checkSheepCollision(Sheep otherSheep, boolean rechecking){
		//Get out the easy ones
		boolean shortcircuit;
		if(shortPhysics||otherSheep.shortPhysics) shortcircuit = true;
		else shortcircuit = false;
		boolean overlapping;
		if(distance(this,otherSheep) < radius + otherSheep.radius) overlapping = true;
		else overlapping = false;
		
		
		if(overlapping&&!shortcircuit){
			//Move sheep 1 pixel in direction of collision
			float angleDiff = VectorMath.atanPos(y-otherSheep.y, x-otherSheep.x);
			if(immovableFactor < otherSheep.immovableFactor) this.moveByRads(angleDiff, 1);
			if(otherSheep.immovableFactor < immovableFactor) otherSheep.moveByRads(angleDiff+Math.PI, 1);
			//TODO - CALCULATE MASS.
			if(immovableFactor == otherSheep.immovableFactor){
				this.moveByRads(angleDiff, 1);
				otherSheep.moveByRads(angleDiff+Math.PI, 1);
				
			}
			
			checkSheepCollision(otherSheep, true);
		}else{
			if(rechecking){
				collideSheeps(otherSheep);
				if(this.collisionFlag)this.collision(otherSheep);
				if(otherSheep.collisionFlag) otherSheep.collision(this);
				return true;
				}else if(overlapping&&shortcircuit){
					if(this.collisionFlag)this.collision(otherSheep);
					if(otherSheep.collisionFlag) otherSheep.collision(this);
				}
			}
		
		return false;
		}
	public void collision(Sheep otherSheep){
		
	}
	private void setCollisions(Sheep otherSheep){}
	
	public void stepBack(float inc){
		x -= inc*velX;
		y -= inc*velY;
	}
	
	/**
	 * Example: velocity (3, 4) with speed 3 becomes (1.8, 2.4).
	 */
	public void normalizeVelocity(){ //Makes velX and velY into a vector with length = speed
		float angle = (float)Math.atan2(velY, velX);
		velX = (float)(speed*Math.cos(angle));
		velY = (float)(speed*Math.sin(angle));
	}
	
	/**
	 * Replaces both velocities outright with speed 5, pointing straight away from each other along
	 * the line between centres.
	 */
	public void bounceSheepsOnTangent(Sheep otherSheep) {
		float outAngle = (float) Math.atan2(otherSheep.y - y, otherSheep.x - x);
		otherSheep.velX = (float)(5*Math.cos(outAngle));
		otherSheep.velY = (float)(5*Math.sin(outAngle));

		outAngle = (float) Math.atan2(y - otherSheep.y, x - otherSheep.x);
		velX = (float)(5*Math.cos(outAngle));
		velY = (float)(5*Math.sin(outAngle));
	}
	//Speed of a sheep, absolute value for quick and dirty boolean tests
	public float currentSpeed(){
		// Example: velocity (3, -4) gives 7, not the true length 5.
		return Math.abs(velX) + Math.abs(velY);
	}
	
	//Sheep vs. Sheep momentum transfer method
	public void collideSheeps(Sheep otherSheep){
		float outAngle;
		float percentToTransfer;
		outAngle = VectorMath.atanPos(otherSheep.y - y, otherSheep.x - x);
		//TODO - make it also consider the angle to the otherSheep, but backwards
		percentToTransfer = FRICTION * (float)Math.max(0, (2*Math.PI*.325f - VectorMath.angleDifference(outAngle, getDirection()))/(2*Math.PI*.325f));
		//How fast this sheep is going to go away
		float tSpeed = getSpeed();
		float massRatio = 1;
		//TODO - sumos should get bumped less because other charging sheeps do the same, since velX is added to lots of times per frame. lol whoops.
		double otherSheepTVelX = 1/massRatio * percentToTransfer * tSpeed * Math.cos(outAngle);
		double otherSheepTVelY = 1/massRatio * percentToTransfer * tSpeed * Math.sin(outAngle);
		
		//Now the second sheep transfering energy to this one
		tSpeed = otherSheep.getSpeed();
		outAngle = VectorMath.atanPos(y - otherSheep.y, x - otherSheep.x);
		percentToTransfer = FRICTION * (float)Math.max(0, (2*Math.PI*.325f - VectorMath.angleDifference(outAngle, otherSheep.getDirection()))/(2*Math.PI*.325f));
		
		if(immovableFactor < otherSheep.immovableFactor){
			auxVelX += (float)(massRatio * tSpeed * Math.cos(outAngle)) * percentToTransfer;
			auxVelY += (float)(massRatio * tSpeed * Math.sin(outAngle)) * percentToTransfer;
		}
		if(otherSheep.immovableFactor < immovableFactor){
			otherSheep.auxVelX += (float)otherSheepTVelX;
			otherSheep.auxVelY += (float)otherSheepTVelY;
		}
		if(immovableFactor == otherSheep.immovableFactor){
			auxVelX += (float)(massRatio * tSpeed * Math.cos(outAngle)) * percentToTransfer;
			auxVelY += (float)(massRatio * tSpeed * Math.sin(outAngle)) * percentToTransfer;
			otherSheep.auxVelX += (float)otherSheepTVelX;
			otherSheep.auxVelY += (float)otherSheepTVelY;
		}
	}
	//TODO - flip vertical direction to account for gdx update
	public float getDirection(){
        // Includes the decaying auxiliary velocity, so a recently bumped sheep's direction follows
        // the bump.
        return VectorMath.atanPos(velY + auxVelY, velX + auxVelX);
	}
	
	public float getSpeed(){
        // Sum of absolute components of both velocity parts, not the vector length.
        return Math.abs(velX) + Math.abs(velY) + Math.abs(auxVelX) + Math.abs(auxVelY);
	}
	
	/**
	 * Moves by the base velocity only; auxiliary velocity is not applied here.
	 */
	public void moveByTimeStep(float timeStep){
		x += velX * timeStep;
		y += velY * timeStep;
	}
	
	private float distance(Sheep first, Sheep second){
		return (float)Math.sqrt(Math.pow((first.x - second.x),2) + Math.pow((first.y - second.y),2));
	}

	public void die(){}

	/**
	 * Any bomb kills a plain sheep; position, strength and bombType are ignored. Returns true only
	 * on the first hit, while removeFlag is still clear.
	 */
	public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo combo){
		boolean hit = false;
		if (!removeFlag){
			gameRef.sheepExplode(this.x-radius, this.y-radius, type, color);
			addToCombo(combo);
			Sounds.playSheepNoise(1);
			removeFlag = true;
			hit = true;
		}
		return hit;
	}
	/**
	 * Leaves any earlier combo first so the sheep is counted in one combo at a time. combo must
	 * not be null.
	 */
	public void addToCombo(Combo combo){
		if(this.combo != null) removeFromCombo();
		this.combo = combo;
		combo.addSheep(this);
	}
	public void removeFromCombo(){
		combo.removeSheep(this);
	}
	public void update(float delta) { 
		updateSpeed(delta);
		updateEffects(delta);
		cleanupIfOffscreen();
	}
	protected void cleanupIfOffscreen(){
		// Removal happens only once the sheep is more than 100 units past any edge of the game
		// area.
		if (y > Game.GAME_HEIGHT+100 || y < -100 || x < -100 || x > Game.GAME_WIDTH + 100)
			removeFlag = true;
	}
	
	//Move sheep according to velocity
	protected void updateSpeed(float delta){
		
		// Moves by half the base velocity plus half the auxiliary velocity per call, without
		// scaling by delta. Aux velocity then decays 5 percent per frame, e.g. 8 → 7.6 → 7.22.
		x += (.5*velX + .5*auxVelX);
		y += (.5*velY + .5*auxVelY);
        auxVelX *= 0.95f;
        auxVelY *= 0.95f;
		// Rocks the sprite up to waddleAmount degrees either side of facingAngle.
		waddle = (float) (facingAngle+waddleAmount*Math.cos(waddleFactor));
		//Careful - - might make sheeps not evenly move w/diff framerates
		waddleFactor += waddleInc;
		// With wanderLeaning 0 the heading swings back and forth. A nonzero leaning adds a
		// constant bias, so the sheep curves steadily one way.
		headingAngle -= wanderMultFactor*(Math.cos(wanderOffset) + wanderLeaning);;
		wanderOffset += wanderRate*.4f;
		// Velocity eases halfway toward speed along the heading each frame. Example: velX 10
		// toward a target of 3 goes 6.5, 4.75, and so on.
		velX = (float) (.5*velX + .5*speed*Math.cos(headingAngle));
		velY = (float) (.5*velY + .5*speed*Math.sin(headingAngle));
		// headingAngle in radians is turned into degrees and shifted by -90 for the sprite
		// rotation used by waddle.
		facingAngle = (float) (180*headingAngle/Math.PI - 90);
	}
	
	protected void updateEffects(float delta) {
		// Walks backwards so removing an entry does not skip the next one.
		for(int i = sheepEffects.size() -1; i >= 0; i--){
			if(sheepEffects.get(i).removeFlag) sheepEffects.remove(i);
			else sheepEffects.get(i).update();
		}
	}
	
	public void render(SpriteBatch sb){
		// Draws a 2·radius square centred on (x, y), rotated by waddle degrees about its centre.
		sb.draw(graphic, x-radius, y-radius, radius, radius, radius*2, radius*2, 1, 1, waddle);
	}

	public void cleanup() {
		// Lets the particle effect finish what it has emitted rather than cutting it off.
		if(effect != null) effect.allowCompletion();
		cleanupEffects();
	}
	public void cleanupEffects(){
		for(int i = sheepEffects.size() -1; i >= 0; i--){
			sheepEffects.get(i).cleanup();
			sheepEffects.remove(i);
		}
	}
}
