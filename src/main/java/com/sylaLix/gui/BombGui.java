/*
 * Keeps the player's bomb ammunition for a game screen in two queues: a row of primary bombs along
 * the top of the screen, and an optional queue of special bombs gated by a charge meter. The
 * constructor reads upgrade levels from State to set counts and cooldown. initBaseQueue must then
 * run before launchNext, update, render or addPrimaryBomb, because it creates the primary list.
 * Launching removes the head bomb and appends a fresh replacement, so queue sizes stay constant;
 * chargeSecondary fills 20 ticks, then readySecondary arms the secondary queue until
 * resetSecondaryQueue clears the charge.
 */
package com.sylaLix.gui;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.bombs.AirStrikeBomb;
import com.sylaLix.bombs.Bomb;
import com.sylaLix.bombs.FatBoy;
import com.sylaLix.bombs.NapalmBomb;
import com.sylaLix.bombs.NormalBomb;
import com.sylaLix.bombs.ProxMineBomb;
import com.sylaLix.bombs.ShurikenBomb;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.screen.TutorialScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class BombGui implements iGui{
	/**
	 * Static, so counts raised by one constructor are seen by every later instance and by
	 * initBaseQueue, which sizes the secondary queue from them.
	 */
	public static int NUM_AIRSTRIKE_BOMBS = 10;
	public static int NUM_NAPALM_BOMBS = 6;
	public static int NUM_SHURIKEN_BOMBS = 1;
	
	public static float PRIMARY_ORIGIN_X;
	public static float PRIMARY_ORIGIN_Y;
	public static float PRIMARY_Y_OFFSET;
	private final float SECONDARY_ORIGIN_X;
	private final float SECONDARY_ORIGIN_Y;
	private final float SECONDARY_Y_OFFSET;
	public static int PRIMARY_BOMB_SPACING = 20;
    private GameScreen gameRef;
    private ArrayList<Bomb> primaryBombQueue;
    public ArrayList<Bomb> secondaryBombQueue;
    private int currentBombQueue;
    /**
     * Queue selectors compared against currentBombQueue, whose default of 0 means PRIMARY.
     */
    private int PRIMARY = 0;
    private int SECONDARY = 1;
    private boolean hasSecondaryBomb;
    /**
     * Ticks filled toward 20; secondaryCharges becomes 1 once they are full, and that is what
     * secondaryReadyForLaunch tests.
     */
    private int secondaryCharge;
    private int secondaryCharges;
    private boolean hidden;
    public int secondaryType;
    private int primaryType;
    private float normalReadyTime;
    
	public int airstrikeLevel;
	public int napalmLevel;
	public int shurikenLevel;
	public int airstrikeStrength;
    
    public BombGui(GameScreen gRef){
    	SECONDARY_ORIGIN_X = 10;
    	
		this.gameRef = gRef;
		
		// Takes the cooldown table entry for the purchased cooldown upgrade level and multiplies
		// it by 60; it is passed to every NormalBomb built with type 5.
		normalReadyTime = State.bombCD[State.getItemInfo(State.BOMB_CD_INFO).upgradeLevel]*60;
		
		airstrikeLevel = State.getItemInfo(State.AIRSTRIKE_INFO).upgradeLevel;
		napalmLevel = State.getItemInfo(State.NAPALM_INFO).upgradeLevel;
		shurikenLevel = State.getItemInfo(State.SHURIKEN_INFO).upgradeLevel;
		
		if(airstrikeLevel >= 1) NUM_AIRSTRIKE_BOMBS = 15;
		airstrikeStrength = 1;
		if(airstrikeLevel >= 2) airstrikeStrength = 2;
		
		// Shuriken level 0, 1, 2, 3 gives 1, 2, 3, 6 bombs; any other level leaves the previous
		// static value in place.
		if(shurikenLevel == 0) NUM_SHURIKEN_BOMBS = 1;
		if(shurikenLevel == 1) NUM_SHURIKEN_BOMBS = 2;
		if(shurikenLevel == 2) NUM_SHURIKEN_BOMBS = 3;
		if(shurikenLevel == 3) NUM_SHURIKEN_BOMBS = 6;
		
		if(napalmLevel >= 1){
			NUM_NAPALM_BOMBS = 9;
		}
		    	
    	PRIMARY_ORIGIN_X = (Game.GAME_WIDTH*0.5f);
    	PRIMARY_ORIGIN_Y = Game.GAME_HEIGHT-15;
    	SECONDARY_ORIGIN_Y = Game.GAME_HEIGHT-5;
    	PRIMARY_Y_OFFSET = 50;
    	SECONDARY_Y_OFFSET = 100;
    }
    
    // Builds the primary queue as ready bombs and, if a secondary type is set,
    // fills the secondary queue.
    public void initBaseQueue(int primaryType, int numPrimary, int secondaryType){
    	hidden = false;
    	
    	this.primaryType = primaryType;
    	this.secondaryType = secondaryType;
    	
    	primaryBombQueue = new ArrayList<Bomb>();
    	
    	// Each bomb starts at its slot's x but PRIMARY_Y_OFFSET above the row, then is sent down
    	// to the row; for example, the third bomb (i = 2) targets PRIMARY_ORIGIN_X + 40.
    	for(int i = 0; i < numPrimary; i++){
    		Bomb b = createBomb(primaryType);
    		b.isReady = true;
    		b.x = PRIMARY_ORIGIN_X + PRIMARY_BOMB_SPACING*i;
    		b.y = PRIMARY_ORIGIN_Y + PRIMARY_Y_OFFSET;
    		primaryBombQueue.add(b);
    		movePrimaryBombToPosition(b, i);
    	}
    	int numSecondary = 0;
    	if(secondaryType != State.NONE){
    		hasSecondaryBomb =true;
    		secondaryBombQueue = new ArrayList<Bomb>();
    		// Type codes match createBomb: 0 airstrike, 1 shuriken, 2 napalm.
    		switch(secondaryType){
    			case 0:
    				numSecondary = NUM_AIRSTRIKE_BOMBS;
    				break;
    			case 2:
    				numSecondary = NUM_NAPALM_BOMBS;
    				break;
    			case 1:
    				numSecondary = NUM_SHURIKEN_BOMBS;
    				break;
    		}
    		// prepBomb leaves these bombs unready; they become usable only when readySecondary
    		// arms them.
    		for(int i = 0; i < numSecondary; i++){
    			prepBomb(SECONDARY);
    		}
    		secondaryCharge = 0;
    		secondaryCharges = 0;
    		updateSecondaryPositions();
    	}
    }
        
    private void movePrimaryBombToPosition(Bomb b, int posNum){
		b.moveToPosition(PRIMARY_ORIGIN_X + PRIMARY_BOMB_SPACING*posNum, PRIMARY_ORIGIN_Y, 15);   		
    }
    
    /**
     * Maps a type code to a bomb: 5 passes the cooldown, 2 picks napalm variant 1 from napalm
     * level 3 up, and unlisted codes fall back to a NormalBomb built without the cooldown
     * argument.
     */
    private Bomb createBomb(int type){
    	Bomb b;
    	switch(type){
    		case 5:
    			b = new NormalBomb(gameRef, normalReadyTime);
    			break;				    			
			case 1:
				b = new ShurikenBomb(gameRef);
	   			break;
	    	case 2:
	    		if(napalmLevel < 3){
	    			b = new NapalmBomb(gameRef, 0);
	    		}else{
	    			b = new NapalmBomb(gameRef, 1);
	    		}
	    		break;
    		case 0:
    			b = new AirStrikeBomb(gameRef);
    			break;
    		case 8:
    			b = new FatBoy(gameRef);
    			break;
    		case 3:
    			b = new ProxMineBomb(gameRef);
    			break;
    		default:
    			b = new NormalBomb(gameRef);
    			break;
    	}
    	return b;
    }
    
    /**
     * Appends an unready bomb at the chosen queue's origin, raised by that queue's y offset; the
     * caller repositions it.
     */
    private void prepBomb(int queue){
    	if(queue == PRIMARY){
	    	Bomb b = createBomb(primaryType);
	    	primaryBombQueue.add(b);
	    	b.x = PRIMARY_ORIGIN_X;
	    	b.y = PRIMARY_ORIGIN_Y + PRIMARY_Y_OFFSET;
    	}else{
    		Bomb b = createBomb(secondaryType);
			secondaryBombQueue.add(b); 
			b.x = SECONDARY_ORIGIN_X;
			b.y = SECONDARY_ORIGIN_Y + SECONDARY_Y_OFFSET;
    	}
    }
    
    private void updateSecondaryPositions(){
    	if(currentBombQueue == SECONDARY ){
    		
    		organizeAsSelected(secondaryBombQueue);
    		
    	}else{
    		organizeAsUnselected(secondaryBombQueue);
    	}
    }
        
    private void organizeAsUnselected(ArrayList<Bomb> bombQueue){
    	for(int i = 0; i < bombQueue.size(); i++){
    		
    	}
    }
    
    private void organizeAsSelected(ArrayList<Bomb> bombQueue){
    	for(int i = 0; i < bombQueue.size(); i++){
    		
    	}
    }
    
    /**
     * Re-targets every bomb in the current queue to slot i along the primary row, closing the gap
     * left by a removed head.
     */
    private void updateCurrentQueuePositions(){
    	ArrayList<Bomb> currentQueue;
    	if(currentBombQueue == PRIMARY){
    		currentQueue = primaryBombQueue;
    	}else{
    		currentQueue = secondaryBombQueue;
    	}
    	for(int i = 0; i < currentQueue.size(); i++){
    		movePrimaryBombToPosition(currentQueue.get(i), i);
    	}
    }
    
    /**
     * Only the head is checked: if it is still readying, nothing is removed and the no-bomb sound
     * plays. initBaseQueue must have built a non-empty primary queue, since get(0) is read first.
     */
    public Bomb launchNext(){
    	Bomb b;
    	if(primaryBombQueue.get(0).isReady){
	    	b = primaryBombQueue.remove(0);
	    	// Refilling keeps the queue length constant; the new bomb joins at the tail unready
	    	// and readies in update.
	    	prepBomb(PRIMARY);
	    	updateCurrentQueuePositions();
    	}else{
    		b = null;
    		Sounds.noBomb.play();
    	}

    	return b;
    }
    
    public Bomb launchSecondary(){
    	// Readiness and charge are not checked here; secondaryReadyForLaunch reports them. The
    	// replacement keeps the queue at its initial length.
    	Bomb b = secondaryBombQueue.remove(0);
    	prepBomb(SECONDARY);
    	updateSecondaryPositions();
    	return b;
    }
    
    public void resetSecondaryQueue(){
    	secondaryCharge = 0;
    	secondaryCharges = 0;
    }
    
    public void readySecondary(){
    	
    	// The first charge-up ever shows a drag tutorial, pausing the game and switching screens;
    	// the saved flag makes it show only once.
    	if(!State.tutorialSecondary){
    		State.tutorialSecondary = true;
    		TutorialScreen ts = new TutorialScreen(gameRef, true, false);
    		ts.addImage("tutorialDrag.png");
    		ts.setForDragout();
    		gameRef.pause(false);
    		gameRef.game.setScreen(ts);
    		State.saveTutorialState();
    	}
    	
    	Sounds.secondaryReady.play();
    	// Arms the first NUM_* bombs for the type, which covers the whole queue, since
    	// initBaseQueue filled that many and each launch appends one replacement.
    	switch(secondaryType){
    		case 0:
    			for(int i = 0; i < NUM_AIRSTRIKE_BOMBS; i++){
    				secondaryBombQueue.get(i).makeReady();
    			}
    			break;
    		case 1:
    			for(int i = 0; i < NUM_SHURIKEN_BOMBS; i++){
    				secondaryBombQueue.get(i).makeReady();
    			}
    			break;
    		case 2:
    			for(int i = 0; i < NUM_NAPALM_BOMBS; i++){
    				secondaryBombQueue.get(i).makeReady();
    			}
    			break;
    	}
		// Only the head is moved into the secondary slot; update likewise advances only the head.
		secondaryBombQueue.get(0).moveToPosition(SECONDARY_ORIGIN_X, SECONDARY_ORIGIN_Y, 15);
    }
    
    /**
     * Adds one tick per call up to 20; at the 20th tick, secondaryCharges goes to 1 and the bombs
     * are armed, after which calls do nothing until resetSecondaryQueue zeroes both counters.
     */
    public void chargeSecondary(){
    	if(hasSecondaryBomb){
	    	if(secondaryCharges < 1){
		    	secondaryCharge++;
		    	if(secondaryCharge == 20){
		    		secondaryCharges++;
		    		readySecondary();
		    	}
	    	}
    	}
    }
    
    public void update(float dt){
		Bomb b;
		for(int i = 0; i < primaryBombQueue.size(); i++){
			b = primaryBombQueue.get(i);
			// readyUp returns true on the step the bomb becomes ready, and that is when it is sent
			// to slot i; bombs already ready just advance their movement.
			if(!b.isReady){
				if(b.readyUp(dt)){
					movePrimaryBombToPosition(b, i);
				}
			}else{
				primaryBombQueue.get(i).updatePosition(dt);
			}
		}
		
		// The secondary queue exists only when initBaseQueue was given a secondary type.
		if(secondaryBombQueue != null && secondaryBombQueue.size() > 0){
			if(secondaryBombQueue.get(0).isReady){
					secondaryBombQueue.get(0).updatePosition(dt);
			}
		}
    }
	
	@Override
	public void render(SpriteBatch sb) {
		int i = 0;
		if(!hidden){
			for(i = 0; i < primaryBombQueue.size(); i++){
				primaryBombQueue.get(i).render(sb);
			}
			if(hasSecondaryBomb){
				for(i = 0; i < secondaryBombQueue.size(); i++){
					secondaryBombQueue.get(i).render(sb);
				}
				
				// Charge bar background sized to hold 20 ticks.
				float dy = Art.secondaryTick.getRegionHeight()*Game.GAME_DEVICE_RATIO;
				// Example: with a ratio of 1 and a tick region height of 4, dy is 4, so the bar is
				// 3*20+3 = 63 tall and 3 wider than a tick.
				sb.draw(Art.secondaryBar, 1, Game.GAME_HEIGHT-1, Art.secondaryTick.getRegionWidth()*Game.GAME_DEVICE_RATIO+3, (dy-1)*20 + 3);
				
				// Draws one tick per charge point, each 3 × GAME_DEVICE_RATIO lower than the last,
				// so a full meter shows 20.
				for(i = 0; i < secondaryCharge; i++){
					sb.draw(Art.secondaryTick, 2, Game.GAME_HEIGHT-2-3*i*Game.GAME_DEVICE_RATIO, Art.secondaryTick.getRegionWidth()*Game.GAME_DEVICE_RATIO, dy);
				}
			}
		}
	}
	
	public void hide(){
		hidden = true;
	}
	
	public void show(){
		hidden = false;
	}
	
	/**
	 * Counts armed bombs in the secondary queue; it throws if no secondary type was set, because
	 * the queue is then null.
	 */
	public int getSecondaryReadySize(){
		int size = 0;
		for(int i = 0; i < secondaryBombQueue.size(); i++){
			if(secondaryBombQueue.get(i).isReady){
				size++;
			}
		}
		return size;
	}
	
	/**
	 * True once a full charge has been reached. Otherwise, when a secondary bomb exists, the first
	 * such request ever shows a one-time tutorial and saves the flag; the result is false either
	 * way.
	 */
	public boolean secondaryReadyForLaunch(){
		if(secondaryCharges >= 1){
			return true;
		}else{
			if(hasSecondaryBomb){
				if(!State.tutorialSecondaryNotReady){
        		// Display tutorial for secondary bomb not ready.
					State.tutorialSecondaryNotReady = true;
					TutorialScreen ts = new TutorialScreen(gameRef, true, true);
					ts.addImage("tutorialSecondaryNotReady.png", 0, 218);
					gameRef.game.setScreen(ts);
					gameRef.pause(false, false);
					State.saveTutorialState();
				}
			}
			return false;
		}
	}

	public void addPrimaryBomb(){
		Bomb b = createBomb(primaryType);
		b.isReady = true;
		// Places the new ready bomb at the next free slot (with 3 bombs queued, at
		// PRIMARY_ORIGIN_X + 60), then sends it down to the row.
		b.x = PRIMARY_ORIGIN_X + primaryBombQueue.size()*PRIMARY_BOMB_SPACING;
		b.y = PRIMARY_ORIGIN_Y + PRIMARY_Y_OFFSET;
		primaryBombQueue.add(b);
		movePrimaryBombToPosition(b, primaryBombQueue.size()-1);
	}
}
