package com.sylaLix.bombs;

import com.sylaLix.State;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * A bomb waits in a BombGui queue (sliding between slots), is launched at a point in game units,
 * flies there and goes off. Time is counted in updates. Subclasses say what going off does.
 */
public abstract class Bomb {
	// Updates a thrown bomb takes to reach its target, whatever the distance.
	protected static final int FLIGHT_STEPS = 20;
	
	public float x, y;
	public boolean isReady;
	// Set by a VikingSheep that will strike this bomb when it lands (VikingSheep.react).
	public boolean shortcircuit;
	public ArrayList<Sheep> sheepToReact;
	
	protected GameScreen gameRef;
	protected TextureRegion graphic;
	protected float size;
	// Updates left until a bomb that is not ready becomes ready.
	protected float readyTime;
	protected int flightSteps;
	// Units per update; when set, the flight takes as long as the distance needs instead of
	// flightSteps, so bombs thrown from one point land in order of distance.
	protected float flightSpeed;
	protected float targetX, targetY;
	
	private boolean launched;
	private float startX, startY;
	private int flightStep, flightTotal;
	private float rotation;
	
	// slide from (fromX, fromY) to (toX, toY) in the queue
	private float fromX, fromY, toX, toY;
	private int moveStep, moveSteps;
	
	public Bomb(GameScreen gameRef) {
		this.gameRef = gameRef;
		sheepToReact = new ArrayList<Sheep>();
		isReady = false;
		size = 16;
		flightSteps = FLIGHT_STEPS;
		// The cooldown without the upgrade, 2.5 s.
		readyTime = State.bombCD[0]*60;
	}
	
	public void launch(int x, int y) {
		launched = true;
		startX = this.x;
		startY = this.y;
		targetX = x;
		targetY = y;
		flightStep = 0;
		if(flightSpeed > 0) {
			float dist = (float)Math.sqrt((targetX-startX)*(targetX-startX) + (targetY-startY)*(targetY-startY));
			flightTotal = Math.max(1, (int)Math.ceil(dist/flightSpeed));
		} else {
			flightTotal = flightSteps;
		}
	}
	
	public void update(float dt) {
		flightStep++;
		float t = flightStep/(float)flightTotal;
		x = startX + (targetX-startX)*t;
		y = startY + (targetY-startY)*t;
		rotation += 15;
		
		if(flightStep >= flightTotal)
			land();
	}
	
	private void land() {
		// Vikings that reacted to this bomb strike it instead of letting it go off. A viking that
		// died in the meantime does not.
		boolean struck = false;
		if(shortcircuit) {
			for(int i = 0; i < sheepToReact.size(); i++) {
				if(!sheepToReact.get(i).removeFlag) {
					sheepToReact.get(i).reactOnHit(x, y);
					struck = true;
				}
			}
		}
		if(!struck)
			hit();
		
		gameRef.cleanupBomb(this);
	}
	
	/**
	 * What the bomb does where it lands, at (x, y).
	 */
	protected abstract void hit();
	
	public void render(SpriteBatch sb) {
		// In flight the bomb grows toward the top of its arc and shrinks as it comes down.
		float scale = 1;
		if(launched)
			scale = 1 + 0.6f*(float)Math.sin(Math.PI*flightStep/flightTotal);
		sb.draw(graphic, x - size/2, y - size/2, size/2, size/2, size, size, scale, scale, rotation);
	}
	
	public void moveToPosition(float x, float y, int steps) {
		fromX = this.x;
		fromY = this.y;
		toX = x;
		toY = y;
		moveStep = 0;
		moveSteps = steps;
	}
	
	public void updatePosition(float dt) {
		if(moveStep < moveSteps) {
			moveStep++;
			float t = moveStep/(float)moveSteps;
			x = fromX + (toX-fromX)*t;
			y = fromY + (toY-fromY)*t;
		}
	}
	
	/**
	 * Counts the cooldown down by one update; true only on the update it becomes ready.
	 */
	public boolean readyUp(float dt) {
		readyTime--;
		if(readyTime <= 0) {
			isReady = true;
			return true;
		}
		return false;
	}
	
	public void makeReady() {
		isReady = true;
	}
}
