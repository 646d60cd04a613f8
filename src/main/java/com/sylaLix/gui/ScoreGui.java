/*
 * Shows the running score as a stage label and queues each earned amount as a "+N" label to its
 * right. update slides the queued labels left one label width at a time and fades the leading one;
 * once it is fully transparent, it is removed and its amount is added to the score. hookInLevel
 * resets per-level counters, and hookIntoStage must run before addScore or setScore, because it
 * creates scoreLbl and the groups. Pending labels share one offset, so they move together in
 * arrival order.
 */
package com.sylaLix.gui;

import com.sylaLix.Art;
import com.sylaLix.ComboManager;
import com.sylaLix.Game;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.levels.LevelData;
import com.sylaLix.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;

import java.util.ArrayList;

public class ScoreGui implements GUI{
	
	public static int WHITE_STAGE_X;
	public static int BLACK_STAGE_X;
	public static int BLUE_STAGE_X;
	public static int RED_STAGE_X;
	
	public static final int NONE = 0;
	public static final int BRONZE = 1;
	public static final int SILVER = 2;
	public static final int GOLD = 3;
	public static final int PLATINUM = 4;
	
	private final int X1;
	private final int X2;
	private final int X3;
	private final int X4;
	GameScreen gameRef;
	private Group group;
	private Group botGroup;
	private Label scoreLbl;
	
	private LevelData level;
	private TextureRegion medal;
	
	private int whitePickups; //whiteWool pickups
	private int blackPickups; //blackWool pickups
	private int bluePickups; //blueWool pickups
	private int redPickups; //red pickups
	private int currentMedalLevel;
	
	private final int SCORE_BUFFER;
	private final int SCORE_Y_OFFSET;
	private final int BUFFER;
	private Image whiteWool_img;
	private Label black_lbl;
	private Image blackWool_img;
	private Label blue_lbl;
	private Image blueWool_img;
	private Label red_lbl;
	private Image redWool_img;
	private float slideDistance;
	
	private int wForNext;
	private int bkForNext;
	private int buForNext;
	private int rForNext;
	private String w;
	private String bk;
	private String bu;
	private String r;
	private float alpha;
	
	private int score;
	private ArrayList<Score> scoreToAdd;
	private float slideTimer;
	private float slideAngle;
	private float slideOffset;
	private float xSubtractor;
	private final float MAX_TIME;
	private final float RAD_INC;
	private float runningX;
	private float wait;
	
    public ScoreGui(GameScreen gRef){
    	X1 = 2;
    	X2 = 92;
    	X3 = 182;
    	X4 = 272;
    	SCORE_BUFFER = 3;
    	SCORE_Y_OFFSET = 3;
    	BUFFER = 3;
    	
    	// MAX_TIME and RAD_INC go together: changing one without the other makes a slide stop
    	// short of, or go past, one label width.
    	MAX_TIME = 50;
    	RAD_INC = 0.03141593f;
    	
    	gameRef = gRef;
    	scoreToAdd = new ArrayList<ScoreGui.Score>();
    	score = 0;
    }

    public void hookInLevel(LevelData levelData){
    	slideOffset =0;
    	runningX = 0;
    	xSubtractor = 0;
    	level = levelData;
		redPickups = 0;
		bluePickups = 0;
		blackPickups = 0;
		whitePickups = 0;
		medal = Art.blackBG;
		currentMedalLevel = 0;
		
		// Bronze thresholds per colour, read in the same order as the pickup counters: white,
		// black, blue, red.
		wForNext = levelData.bronzeWool[0];
		bkForNext = levelData.bronzeWool[1];
		buForNext = levelData.bronzeWool[2];
		rForNext = levelData.bronzeWool[3];
		

		// Scales device-space x positions to game space; for example, if GAME_WIDTH is half of
		// DEVICE_WIDTH, BLACK_STAGE_X is 46.
		WHITE_STAGE_X = (int) (Game.GAME_WIDTH*((float) X1/Game.DEVICE_WIDTH));
		BLACK_STAGE_X = (int) (Game.GAME_WIDTH*((float) X2/Game.DEVICE_WIDTH));
		BLUE_STAGE_X = (int) (Game.GAME_WIDTH*((float) X3/Game.DEVICE_WIDTH));
		RED_STAGE_X = (int) (Game.GAME_WIDTH*((float) X4/Game.DEVICE_WIDTH));
    }
    
    public void hookIntoStage(){
    	
    	// Built only once, so a later call reuses the same label and groups.
    	if(group == null){
    		group = new Group();
    		botGroup = new Group();
    		
    		scoreLbl = new Label("white",Art.basicFont, "");
    		group.addActor(scoreLbl);
    		
    		scoreLbl.x = 5;
    		scoreLbl.y = Game.DEVICE_HEIGHT-scoreLbl.height+3;
    		scoreLbl.setText(Integer.toString(score));
    		
    		Game.stage.addActor(botGroup);
    		Game.stage.addActor(group);
    	}
    }
    
    public void setScore(int value){
    	score = value;
    	scoreLbl.setText(Integer.toString(score));
    }
    
    /**
     * Goes through setScore so the label text stays in step with the value.
     */
    public void increaseScore(int amount){
    	score += amount;
    	setScore(score);
    }
    
    /**
     * slideAngle grows by about pi/100 per step. After 50 steps it reaches pi/2, so slideOffset
     * ends at exactly slideDistance.
     */
    public void easeOut(){
    	slideOffset = slideDistance*(float)(1-Math.cos(slideAngle));
    }
    
	public void update(float delta) {
		// Between slides, xSubtractor absorbs the width just slid, so labels keep their place when
		// slideOffset restarts from 0; the next slide, if any, covers the new head's width.
		if(slideTimer == 0){
			cleanupFaded();
			
			xSubtractor += slideDistance;
			slideDistance = 0;
			
			if(scoreToAdd.size() > 0){
				slideTimer = MAX_TIME;
				slideAngle = 0;
				alpha = 1;
				slideDistance = scoreToAdd.get(0).width; 
			}
		}else{
			// wait holds a freshly started queue in place for 30 updates before sliding begins.
			if(wait > 0){
				wait--;

			}else{
				slideTimer--;
				slideAngle += RAD_INC;
				easeOut();
				// Every pending label is repositioned from its own startX, so all of them shift by
				// the same amount.
				for(int i = scoreToAdd.size()-1; i >= 0; i--){
					scoreToAdd.get(i).x = scoreToAdd.get(i).startX-slideOffset-xSubtractor;
				}
				if(slideTimer < 10){
					// At slideTimer = 9 alpha is about 0.68. At slideTimer = 0 it is exactly 0, which
					// cleanupFaded compares against.
					alpha = (float) (1 - Math.sqrt(1/(slideTimer+1)));					
				}
				// Only the head fades; slideTimer is nonzero only while scoreToAdd has entries, so
				// get(0) is valid here.
				scoreToAdd.get(0).color.a = alpha;
			}
		}
	}
	
	private void cleanupFaded(){
	
		if(scoreToAdd.size() > 0){
			// Runs on the update after a slide ends, when the head's alpha has just reached 0; the
			// amount counts toward the score only at this point.
			if(scoreToAdd.get(0).color.a == 0){
				Score faded = scoreToAdd.remove(0);
				increaseScore(faded.amount);
				botGroup.removeActor(faded);
			}
		}
	}

	public void hide(){
		group.color.a = 0;
		botGroup.color.a = 0;
	}
	
	public void show(){
		group.color.a = 1;
		botGroup.color.a = 1;
	}
	
	@Override
	public void render(SpriteBatch batch) {
	}
	
	public void addScore(int amount, int color){
		// An empty queue restarts the delay and offset; new labels start 8 units past the score
		// label's right edge, after all earlier pending ones.
		if(scoreToAdd.size() == 0){
			wait = 30;
			slideOffset = 0;
		}
		Score newScore = new Score(amount, runningX+scoreLbl.x+scoreLbl.width+8, color);
		scoreToAdd.add(newScore);
		runningX += newScore.width;
		botGroup.addActor(newScore);
	}
	
	/**
	 * Label for one pending amount; constructing it plays a combo sound and may start a particle
	 * effect.
	 */
	class Score extends Label{
		public int amount;
		public float startX;
		
		public Score(int amount, float startX, int comboColor){
			super("score", Art.basicFont, "+"+Integer.toString(amount));
			
			this.amount = amount;
			
			this.startX = startX;
			// Uses the current slide offsets so that a label added mid-slide lines up with those
			// already moving.
			this.x = startX-slideOffset-xSubtractor;
			this.y = scoreLbl.y;
			
			// Converts the label's device x to game units and adds half its width, giving its
			// centre for the effect.
			int comboSpot = (int) (this.x*Game.GAME_WIDTH/Game.DEVICE_WIDTH + this.width*0.5f);
			
			// The highest threshold reached wins: an amount of 300 plays combo5, and below 80 no
			// sound plays.
			if(amount >= 400){
				Sounds.combo7.play();
			}else if(amount >= 330){
				Sounds.combo6.play();
			}else if(amount >= 280){
				Sounds.combo5.play();
			}else if(amount >= 230){
				Sounds.combo4.play();
			}else if(amount >= 180){
				Sounds.combo3.play();
			}else if(amount >= 130){
				Sounds.combo2.play();
			}else if(amount >= 80){
				Sounds.combo1.play();
			}
			
			// An amount of 250 or more also spawns the combo colour's effect at comboSpot, at y 0.
			if(amount >= 250){
				ParticleEffectManager.effectAt(ComboManager.getComboGUI(comboColor), comboSpot, 0, gameRef.effects);
			}
		}
	}
}
