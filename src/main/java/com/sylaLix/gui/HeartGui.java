/*
 * Shows one heart actor per allowed hit in the top right of the stage and turns hearts empty from
 * left to right as damage is taken; cleanup takes them off the stage.
 */
package com.sylaLix.gui;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.levels.LevelData;
import com.sylaLix.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

public class HeartGui implements GUI{
	GameScreen gameRef;
	private int totalHits;
	private int hits;
	private ArrayList<Heart> hearts;
	
	public HeartGui(GameScreen gRef, int hits){
		gameRef = gRef;
		totalHits = hits;
		this.hits = hits;
		hearts = new ArrayList<Heart>();
		for(int i = 0; i < hits; i++){
			Heart heart = new Heart();
			// Right-aligned and 50 apart: with 3 hits, the hearts sit at DEVICE_WIDTH - 150, - 100
			// and - 50.
			heart.x = Game.DEVICE_WIDTH - ((hits-i)*50);
			heart.y = Game.DEVICE_HEIGHT-56;
			hearts.add(heart);
			Game.stage.addActor(heart);
		}
	}
	
	public void hookInLevel(LevelData levelData){
		
	}
	
	public void hookIntoStage(){
		
	}
	
	public void takeDamage(){
		// Displays the heart at position totalHits-hits as empty, then decrements hits.
		if(hits > 0){
			// With 3 hits, successive calls empty indices 0, 1 and 2; further calls do nothing.
			hearts.get(totalHits-hits).displayEmpty();
			hits--;
		}
	}
	
	public void render(SpriteBatch sb){
		
	}
	
	public class Heart extends Group{
		private Image emptyHeart;
		private Image fullHeart;
		
		public Heart(){
			super("heartGroup");
			emptyHeart = new Image("emptyHeart", Art.emptyHeart);
			fullHeart = new Image("fullHeart", Art.fullHeart);
			
			addActor(fullHeart);
		}
		
		public void displayEmpty(){
			removeActor(fullHeart);
			addActor(emptyHeart);
		}
	}
	
	public void cleanup(){
		// Removing from the end keeps each remaining index valid.
		for(int i = hearts.size()-1; i >= 0; i--){
			Game.stage.removeActor(hearts.remove(i));
		}
		
		gameRef = null;		
	}
}
