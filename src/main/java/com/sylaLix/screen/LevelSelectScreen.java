/*
 * Lets the player pick a world and then a level or arcade mode inside it, animating every switch
 * with fades. setUpGui builds the header, world tiles and per-world level panes and puts them in
 * one group on the shared Game.stage. Taps on pane images call openWorld, openLevel,
 * openArcadeLevel or closeWorld, which set the transitioning state and start fade-outs. A
 * completion listener on one faded actor then swaps the content and fades the new content in, and
 * a fade-in listener restores a selectable state. Touch movement drives a Scroller whose output
 * render applies to scrollGroup.y each frame while cross-fading the backgrounds.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Constants;
import com.sylaLix.Data;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.Level;
import com.sylaLix.levels.LevelData;
import com.sylaLix.screen.buttons.HomeButton;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.welsavo.util.Scroller;

import java.util.ArrayList;

public class LevelSelectScreen extends Screen {

	private TextureRegion newBG, oldBG;
	/**
	 * Cross-fade progress from 0 to 1, raised by 0.025 per rendered frame, so a switch started at
	 * 0 takes about 40 frames; at 1 or above render draws only oldBG.
	 */
	private float transition; // used for transitioning backgrounds
	/**
	 * Taps act only when this matches the state their handler expects, so the transitioning value
	 * blocks every tap until a fade-in listener sets a selectable state again.
	 */
	private int state; /* 0 is world select screen
						* 1 is level screen
						* 2 is transitioning screen */
	public final int STATE_WORLD_SELECT = 0, STATE_LEVEL_SELECT = 1, STATE_TRANSITIONING = 2;
	/**
	 * Reset on touchDown and set once the finger moves more than 30 px vertically; the world and
	 * level pane handlers then ignore the release so a scroll is not read as a tap.
	 */
	private boolean dragged;

	private Stage stage; // our stage
	private Group group; // group. Layout of screen controlled in terms of group
	private Group scrollGroup; // what we actually scroll, not the header
	/**
	 * Total stars across all worlds; WorldSelect compares it against each world's requirement, and
	 * the header shows it while in world select.
	 */
	private int numStars; // number of stars
	private Image starL;

	private Label currentStarsL;
	private Label worldSelectL; // label to Select World in the header
	private Label worldL; // label with the world's name in the header
	/**
	 * Stars per world, indexed 0, 1, 2 to match GRASS, DARK, ICE; filled in initLevels and shown
	 * in the header while that world is open.
	 */
	private int[] worldStars;
	
	//Actions for fading in and out
	private Action fadeIn, fadeOut;
	
	// worlds
	public final int GRASS = 0, DARK = 1, ICE = 2;
	/**
	 * Set by setWorld and used to pick the header count from worldStars when a world opens.
	 */
	private int currentWorld;
	
	//Levels
	private ArrayList<WorldSelect> worlds;
	private ArrayList<Group> grassNormalLevels, darkNormalLevels, iceNormalLevels; // hold the levels
	private ArrayList<Group> grassArcadeLevels, darkArcadeLevels, iceArcadeLevels; // hold the levels
	/**
	 * Aliases to one world's pair of lists, chosen by setWorld; the fade-out, fade-in and layout
	 * code works only through these.
	 */
	private ArrayList<Group> currentNormalLevels, currentArcadeLevels;

	private WorldSelect grassWorld, darkWorld, iceWorld;

	/**
	 * Vertical touch position at touchDown, the reference for the drag threshold.
	 */
	private int initY;
	private float currentYOffset;
	
	private float anchorY;
	/**
	 * Scroll limit computed when a world's panes are laid out and passed to scroller.reset.
	 */
	private float yMoveRange;
	private float yOffset;

	private Level levelToLoad;
	
	/**
	 * Fed the negated touch y on touch and drag; render writes update() into scrollGroup.y, so
	 * only the scroll group moves while the header and home button stay put.
	 */
	private Scroller scroller;

	//VALUES
	private final int WORLD_BUFFER = 30;
	private final int LEVEL_BUFFER = 30;

	/**
	 * Height of the header bar; header labels are centred in it and then raised by TITLE_OFFSET.
	 */
	private final int TITLE_SIZE = 70;
	private final int TITLE_OFFSET = 4;

	private HomeButton homeButton;
	
	//Move Ranges
	private int grassLevelsMoveRange;
	private int darkLevelsMoveRange;
	private int iceLevelsMoveRange;
	/**
	 * Star totals per world read in initLevels and compared against each arcade pane's
	 * requirement.
	 */
	private int grassStars;
	private int darkStars;
	private int iceStars;

	
	/**
	 * touchLocked stays true until setUpGui finishes, so taps arriving before the panes exist do
	 * nothing; transition starts at 1 so no cross-fade runs on the first frames.
	 */
	public LevelSelectScreen(){
		Art.loadWorldSelect(); // make sure loaded for background
		Art.loadButtonsAndSynopsis(); // load home button
		Art.loadFonts();
		Art.loadBGs();
		
		scroller = new Scroller();
		
		fadeIn = FadeIn.$(0.4f);
		fadeOut = FadeOut.$(0.3f);
		transition = 1;
		super.touchLocked=true;
	}

	/**
	 * Starts a scroll gesture and a new tap candidate.
	 */
	public void touchDown(int x, int y) {
		scroller.touch(-y);
		dragged = false;
		initY = y;
	}

	public void touchDragged(int x, int y) {
		scroller.drag(-y);
		// past this distance the touch counts as a drag, not a tap
		if(Math.abs(initY-y) > 30) dragged=true;
	}

	/**
	 * Taps are handled by the touchUp overrides of the pane images, not here.
	 */
	public void touchUp(int x, int y) {
		
	}

	/**
	 * Order matters: the header labels must exist before setWorld sets and centres worldL, and
	 * before initStars reads worldSelectL.y; numStars must be read before initWorlds, whose tiles
	 * decide their lock from it.
	 */
	public void setUpGui() {
		// set up group
		group = new Group();
		group.touchable = true;
		scrollGroup = new Group();

		group.addActor(scrollGroup);
		// set up headers
		initTitles();

		// select the current world
		setWorld(State.currentWorld);
		// Makes oldBG the chosen world's background so the first frames draw it directly instead
		// of cross-fading.
		oldBG = newBG;

		// set up stars
		numStars = State.numStars();
		
		initLevels();
		// Tiles are built after numStars is set because each WorldSelect reads it once in its
		// constructor.
		initWorlds();
		initStars();
		homeButton = new HomeButton(this);
		homeButton.x = 10;
		homeButton.y = 10;
		group.addActor(homeButton);

		Game.stage.addActor(group);
		state = STATE_WORLD_SELECT;
		// Unlocks taps only once every actor is on the stage.
		super.touchLocked=false;
	}

	private void initStars() {
		starL = new Image("starL", Art.fullStarBig);
		// Puts the big star in the top-right corner.
		starL.x = Game.DEVICE_WIDTH - starL.width;
		starL.y = Game.DEVICE_HEIGHT - starL.height;
		
		currentStarsL = new Label("csl", Art.largerFont, Integer.toString(numStars));

		// Centres the count horizontally over the star image; with an 800 px screen, a 64 px star
		// and a 20 px label, x = 800 - 20 - 22 = 758, which is 22 px in from the star's left edge
		// at 736.
		currentStarsL.x = Game.DEVICE_WIDTH -currentStarsL.width-(starL.width-currentStarsL.width)*.5f;
		currentStarsL.y = worldSelectL.y;
		
		group.addActor(starL);
		group.addActor(currentStarsL);
	}

	private void initTitles() {
		// Full-width header bar of TITLE_SIZE height along the top edge.
		Image titleBg = new Image("tbg", Art.lightBlackBG);
		titleBg.width = Game.DEVICE_WIDTH;
		titleBg.height = TITLE_SIZE;
		titleBg.y = Game.DEVICE_HEIGHT - titleBg.height;
		group.addActor(titleBg);

		// Placeholder text, hidden at alpha 0 until a world opens; setWorld replaces the text.
		worldL = new Label("wl", Art.largerFont, ("a"));
		// Centres the label in the bar and lifts it by TITLE_OFFSET; with height 480 and a 30 px
		// label, y = 480 - 30 - 20 + 4 = 434.
		worldL.y = Game.DEVICE_HEIGHT - worldL.height - (TITLE_SIZE-worldL.height) * .5f+TITLE_OFFSET;
		worldL.color.a = 0;
		group.addActor(worldL);

		worldSelectL = new Label("wsl", Art.largerFont, "World Select");
		worldSelectL.x = (Game.DEVICE_WIDTH - worldSelectL.width) * .5f;
		worldSelectL.y = Game.DEVICE_HEIGHT - worldSelectL.height - (TITLE_SIZE-worldSelectL.height ) * .5f+TITLE_OFFSET;
		group.addActor(worldSelectL);
	}

	/**
	 * Tiles are added to worlds in grass, dark, ice order, which matters because openWorld puts
	 * its completion listener on index 0; they stack downward from the header, each centred
	 * horizontally, and start at alpha 0 with a fade-in.
	 */
	private void initWorlds() {
		worlds = new ArrayList<WorldSelect>();
		// The grass tile needs 0 stars; the others use the thresholds from Constants.
		grassWorld = new WorldSelect("grassWorld", Art.grassWorld,GRASS,0);
		darkWorld = new WorldSelect("darkWorld", Art.darkWorld,DARK,Constants.DARK_WORLD_STARS);
		iceWorld = new WorldSelect("iceWorld", Art.iceWorld,ICE,Constants.ICE_WORLD_STARS);
		worlds.add(grassWorld);
		worlds.add(darkWorld);
		worlds.add(iceWorld);

		grassWorld.x = (Game.DEVICE_WIDTH - grassWorld.width) * .5f;
		// The first tile sits below the header label with WORLD_BUFFER plus LEVEL_BUFFER, 60 px,
		// of space.
		grassWorld.y = worldSelectL.y - grassWorld.height - WORLD_BUFFER - LEVEL_BUFFER;

		darkWorld.x = (Game.DEVICE_WIDTH - darkWorld.width) * .5f;
		darkWorld.y = grassWorld.y - darkWorld.height - WORLD_BUFFER;

		iceWorld.x = (Game.DEVICE_WIDTH - iceWorld.width) * .5f;
		iceWorld.y = darkWorld.y - iceWorld.height - WORLD_BUFFER;
		
		darkWorld.color.a = 0;
		grassWorld.color.a = 0;
		iceWorld.color.a = 0;
		
		darkWorld.action(fadeIn.copy());
		grassWorld.action(fadeIn.copy());
		iceWorld.action(fadeIn.copy());
		
		scrollGroup.addActor(grassWorld);
		scrollGroup.addActor(darkWorld);
		scrollGroup.addActor(iceWorld);
	}

	/**
	 * Builds every world's panes up front; a normal pane is locked when its index is at or past
	 * the unlocked count, so grassLevelsUnlocked = 3 leaves indices 0 to 2 open, and each world's
	 * arcade pane is locked while that world's stars are below its DA threshold.
	 */
	private void initLevels() {
		grassArcadeLevels = new ArrayList<Group>();
		grassNormalLevels = new ArrayList<Group>();
		darkArcadeLevels = new ArrayList<Group>();
		darkNormalLevels = new ArrayList<Group>();
		iceArcadeLevels = new ArrayList<Group>();
		iceNormalLevels = new ArrayList<Group>();
		worldStars = new int[3];

		LevelSelect levelPane;
		ArcadeLevelSelect arcadePane;

		for (int i = 0; i < Data.grassWorld.size(); i++) {
			levelPane = new LevelSelect(Data.grassWorld.get(i), Art.grassLevelPane, (i>=State.grassLevelsUnlocked));
			grassNormalLevels.add(levelPane);
		}
		// Slot 0 matches GRASS, as slots 1 and 2 below match DARK and ICE.
		grassStars=worldStars[0] = State.numStars(State.GRASS_WORLD);
		arcadePane = new ArcadeLevelSelect("grassDAAracade", Art.grassArcade,0,grassStars, State.GRASS_DA_STARS);
		grassArcadeLevels.add(arcadePane);
		
		
		for (int i = 0; i < Data.darkWorld.size(); i++) {
			levelPane = new LevelSelect(Data.darkWorld.get(i), Art.darkLevelPane, (i>=State.darkLevelsUnlocked));
			darkNormalLevels.add(levelPane);
		}
		darkStars=worldStars[1] = State.numStars(State.DARK_WORLD);
		arcadePane = new ArcadeLevelSelect("darkDAAracade", Art.darkArcade,1,darkStars, State.DARK_DA_STARS);
		darkArcadeLevels.add(arcadePane);
		
		for (int i = 0; i < Data.iceWorld.size(); i++) {
			levelPane = new LevelSelect(Data.iceWorld.get(i), Art.iceLevelPane, (i>=State.iceLevelsUnlocked));
			iceNormalLevels.add(levelPane);
		}
		iceStars=worldStars[2] = State.numStars(State.ICE_WORLD);
		arcadePane = new ArcadeLevelSelect("grassDAAracade", Art.iceArcade,2,iceStars, State.ICE_DA_STARS);
		iceArcadeLevels.add(arcadePane);
	}

	
	/**
	 * Each frame first moves the scroll group, then draws the background: during a cross-fade
	 * oldBG is drawn opaque and newBG over it with alpha equal to transition.
	 */
	public void render(){
		scrollGroup.y = scroller.update();
		spriteBatch.begin();
		if(transition<1){
			transition+=0.025f;
			spriteBatch.setColor(1, 1, 1, 1);
			spriteBatch.draw(oldBG, 0, 0);
			
			spriteBatch.setColor(1, 1, 1, transition);
			spriteBatch.draw(newBG, 0, 0);
			
			// Near the end of the fade the new background becomes the old one, so once transition
			// passes 1 the else branch keeps drawing it.
			if(transition>=.99f){
				oldBG = newBG;
				// Restores an opaque batch colour so the next frame's plain draw is not left
				// translucent.
				spriteBatch.setColor(1, 1, 1, 1);
			}
		}else{
			spriteBatch.draw(oldBG, 0, 0);
		}
		

		spriteBatch.end();
	}

	/**
	 * Fades out all world tiles and the "World Select" label; only tile 0 gets the listener, so
	 * the switch to level select runs once. setWorld then picks the world's music, name, panes and
	 * background, and transition = 0 starts the cross-fade.
	 */
	public void openWorld(int world){
		state=STATE_TRANSITIONING;
		for(int i=0;i<worlds.size(); i++){
			if(i==0){
				worlds.get(i).action(fadeOut.copy().setCompletionListener(new WorldsFadedOut_ToLevelSelect()));
			}else{
				worlds.get(i).action(fadeOut.copy());
			}
		}
		
		worldSelectL.action(fadeOut.copy());
		
		
		setWorld(world);
		state=STATE_TRANSITIONING;
		transition=0;
		
	}

	/**
	 * Reverses openWorld: the first normal pane carries the listener that restores the world
	 * tiles, so this relies on at least one normal pane; with none, no listener fires and state
	 * stays transitioning.
	 */
	public void closeWorld() {
		int i;
		state=STATE_TRANSITIONING;
		
		for(i=0;i<currentNormalLevels.size();i++){
			if(i==0){
				currentNormalLevels.get(i).action(fadeOut.copy().setCompletionListener(new LevelsFadedOut_ToWorldSelect()));
			}else{
				currentNormalLevels.get(i).action(fadeOut.copy());
			}
		}
		for(i=0;i<currentArcadeLevels.size();i++){
			currentArcadeLevels.get(i).action(fadeOut.copy());
		}
		
		worldL.action(fadeOut.copy());
	}

	/**
	 * currentWorld is stored before the switch, and an unknown index leaves the label, music,
	 * panes and background as they were.
	 */
	public void setWorld(int world){
		currentWorld = world;
		switch (world) {
		case GRASS:
			worldL.setText("Grasslandia");
			Sounds.playMusic(Sounds.GRASS_MUSIC);
			currentArcadeLevels = grassArcadeLevels;
			currentNormalLevels = grassNormalLevels;
			newBG = Art.grassBG;
			State.currentWorld=State.GRASS_WORLD;
			break;
		case DARK:
			worldL.setText("Sheepan");
			Sounds.playMusic(Sounds.DARK_MUSIC);
			currentArcadeLevels = darkArcadeLevels;
			currentNormalLevels = darkNormalLevels;
			newBG = Art.darkBG;
			State.currentWorld=State.DARK_WORLD;
			break;
		case ICE:
			worldL.setText("World's Edge");
			Sounds.playMusic(Sounds.ICE_MUSIC);
			currentArcadeLevels = iceArcadeLevels;
			currentNormalLevels = iceNormalLevels;
			newBG = Art.iceBG;
			State.currentWorld=State.ICE_WORLD;
			break;
		default:
			break;
		}
		// Centres the world name horizontally using the label's current width.
		worldL.x = (Game.DEVICE_WIDTH-worldL.width)*.5f;
	}
	
	/**
	 * The level is kept for LevelsFadedOut_ToGameScreen, which starts it once the first normal
	 * pane finishes fading out.
	 */
	public void openLevel(LevelData level) {
		levelToLoad = level;
		int i;
		state=STATE_TRANSITIONING;
		
		for(i=0;i<currentNormalLevels.size();i++){
			if(i==0){
				currentNormalLevels.get(i).action(fadeOut.copy().setCompletionListener(new LevelsFadedOut_ToGameScreen()));
			}else{
				currentNormalLevels.get(i).action(fadeOut.copy());
			}
		}
		for(i=0;i<currentArcadeLevels.size();i++){
			currentArcadeLevels.get(i).action(fadeOut.copy());
		}
	}
	
	/**
	 * Same flow as openLevel; the arcade level is stored in the shared Level field and launched by
	 * the same listener on the first normal pane.
	 */
	public void openArcadeLevel(DemonsAngelsArcadeLevel level){
		levelToLoad = level;
		state=STATE_TRANSITIONING;
		int i;
		for(i =0; i<currentArcadeLevels.size(); i++){
			currentArcadeLevels.get(i).action(fadeOut.copy());
		}
		for(i=0;i<currentNormalLevels.size();i++){
			if(i==0){
				currentNormalLevels.get(i).action(fadeOut.copy().setCompletionListener(new LevelsFadedOut_ToGameScreen()));
			}else{
				currentNormalLevels.get(i).action(fadeOut.copy());
			}
		}
		
	}

	/**
	 * Cleans up before switching so this screen's group leaves the shared stage.
	 */
	public void returnToHome() {
		cleanup();
		setScreen(new TitleScreen(true));
	}
	

	/**
	 * In the transitioning state the back action is ignored.
	 */
	public void back() {
		if(state==STATE_WORLD_SELECT){
			cleanup();
			setScreen(new TitleScreen());
		}else if(state==STATE_LEVEL_SELECT){
			closeWorld();
		}
	}

	public void tick(InputProcessor screenInput) {
	}

	/**
	 * Game.stage is shared across screens, so the group must be removed here or its actors would
	 * stay on the next screen.
	 */
	public void cleanup() {
		spriteBatch.dispose();
		Game.stage.removeActor(group);
	}

	/**
	 * A world tile whose lock is fixed at construction from the screen's star total; a locked tile
	 * is dimmed to 0.6 grey and overlaid with a star image and the required count.
	 */
	public class WorldSelect extends Group{
		private boolean locked;
		private int worldIndex;
		
		public WorldSelect(String name, TextureRegion bgRef,int worldNum, int starsNeeded){
			super();
			
			this.locked = (LevelSelectScreen.this.numStars < starsNeeded);
			
			Image bg = new BG(bgRef);
			bg.originX = 0;
			bg.originY = -bg.height;
			width = bg.width;
			height = bg.height;
			worldIndex = worldNum;
			
			this.addActor(bg);
			
			if(locked){
				bg.color.r = 0.6f;
				bg.color.b = 0.6f;
				bg.color.g = 0.6f;
				
				Label snLabel = new Label("snl", Art.largerFont, Integer.toString(starsNeeded));
				snLabel.x = (bg.width - snLabel.width)*0.5f;
				snLabel.y = (bg.height - snLabel.height)*0.5f + 5;
				
				Image lock = new Image("lock", Art.fullStarBig);
				lock.y = (bg.height - lock.height)*.5f;
				lock.x = (bg.width - lock.width)*.5f;
				
				this.addActor(lock);
				this.addActor(snLabel);
			}
		}
		
		private class BG extends Image{

			public BG(TextureRegion imageRef) {
				super("bg", imageRef);
			}
			
			/**
			 * Coordinates are local, so the bounds test requires the release to land inside the
			 * image; drags, locked tiles, touchLocked and any state other than world select are
			 * ignored.
			 */
			public void touchUp(float x, float y, int pointer) {
				if(dragged) return;
				if (y > 0 && y < height && x > 0 && x < width) {
					if(!touchLocked && !locked && state == STATE_WORLD_SELECT) {
						Sounds.click.play();
						openWorld(worldIndex);
					}
				}
			}
			
		}
		
	}
	
	/**
	 * Arcade entry for one world, locked while starsHas < starsNeeded (10 of 12 stars stays
	 * locked); a valid tap in level select launches a new DemonsAngelsArcadeLevel for worldIndex.
	 */
	public class ArcadeLevelSelect extends Group {

		private boolean locked;
		private int worldIndex;
		
		public ArcadeLevelSelect(String name, TextureRegion bgRef, int worldNum, int starsHas, int starsNeeded){
			super();
			locked = (starsHas < starsNeeded);
			touchable = true;
			Image bg = new BG(bgRef);
			width = bg.width;
			height = bg.height;
			worldIndex = worldNum;
			
			this.addActor(bg);
			
			if(locked){
				bg.color.r = 0.6f;
				bg.color.b = 0.6f;
				bg.color.g = 0.6f;
				
				Label snLabel = new Label("snl", Art.largerFont, Integer.toString(starsNeeded));
				snLabel.x = (bg.width - snLabel.width)*0.5f;
				snLabel.y = (bg.height - snLabel.height)*0.5f + 5;
				
				Image lock = new Image("lock", Art.fullStarBig);
				lock.y = (bg.height - lock.height)*.5f;
				lock.x = (bg.width - lock.width)*.5f;
				
				this.addActor(lock);
				this.addActor(snLabel);
			}
		}
		
		private class BG extends Image{

			public BG(TextureRegion imageRef) {
				super("bg", imageRef);
			}
			
			public void touchUp(float x, float y, int pointer) {
				if (y > 0 && y < height && x > 0 && x < width) {
					if(!touchLocked && !locked && !dragged && state == STATE_LEVEL_SELECT) {
						Sounds.click.play();
						openArcadeLevel(new DemonsAngelsArcadeLevel(worldIndex));
					}
				}
			}
			
		}
		
	}
	/**
	 * A 128 by 128 level pane whose children sit at negative y, so its content hangs below the
	 * group's y; locked panes show a lock image, and unlocked ones show three stars from the saved
	 * score.
	 */
	public class LevelSelect extends Group {

		private LevelData level;
		private float HEIGHT = 128, WIDTH = 128;
		public int numStars;

		private boolean locked;
		
		public LevelSelect(LevelData level, TextureRegion bgRef, boolean locked) {
			this.locked = locked;
			Image bg = new BG(bgRef);
			bg.y = -HEIGHT;
			bg.width = WIDTH;
			bg.height = HEIGHT;
			
			// Stage number label placed just below the pane's top edge.
			Label num = new Label("num", Art.largerFont, level.stageNumber);
			num.x = (float) ((WIDTH - num.width)*.5);
			num.y = -num.height - 5;
			numStars=0;
			
			this.addActor(bg);
			this.addActor(num);
			
			if(locked) {
				bg.color.r = 0.6f;
				bg.color.b = 0.6f;
				bg.color.g = 0.6f;

				Image lock = new Image("lock", Art.lock);
				lock.originX = 0f;
				lock.originY = 100;
				lock.y = -(HEIGHT-5);
				lock.x = 5;
				lock.width = WIDTH*.9f;
				lock.height = HEIGHT*.9f;
				
				this.addActor(lock);
			}else {
				//set up the stars
				float starSize = Math.max((WIDTH - 32)/3, 32);
				float starSpacing = 4;
				float starBuffer = (WIDTH-(3 * starSize + starSpacing * 2))/2;
				int currentScore = State.getLevelScore(level);
				Image star;
				for(int i = 0; i < 3; i++) {
					// A star is earned only when the score is strictly above its threshold; an
					// equal score shows an empty star.
					if(currentScore > level.starLevels[i]) {
						star = new Image("s"+Integer.toString(i), Art.fullStarSmall);
						numStars++;
					}else {
						star = new Image("s"+Integer.toString(i), Art.emptyStarSmall);
					}
					star.originX = 0f;
					star.originY = starSize;
					star.y = -(HEIGHT-5);
					star.x = (starSize + starSpacing) * i + starBuffer;
					this.addActor(star);
				}
			}
			
			this.width = WIDTH;
			this.height = HEIGHT;
			this.level = level;
		}

		private class BG extends Image{

			public BG(TextureRegion imageRef) {
				super("bg", imageRef);
			}
			
			/**
			 * In level select an unlocked tap goes to BuyScreen when the game is not the full
			 * version and the level ends the free part; otherwise it opens the level.
			 */
			public void touchUp(float x, float y, int pointer) {
				if(dragged) return;
				if (y > 0 && y < height && x > 0 && x < width && !locked) {
					if(!touchLocked && state == STATE_LEVEL_SELECT) {
						if(!State.fullVersion && level.endOfFree()){
							Sounds.click.play();
							// Cleans up before switching so the group does not stay on the shared
							// stage.
							cleanup();
							setScreen(new BuyScreen());
						}else if(!locked){
							Sounds.click.play();
							openLevel(level);
						}
					}
				}
			}
		}
	}
	
	// Fade completion listeners
	
	
	
	public class WorldsFadedOut_ToLevelSelect implements OnActionCompleted{

		/**
		 * Runs when world tile 0 finishes fading: swaps the tiles for the open world's panes,
		 * shows its star count, stacks arcade panes centred below the header, then lays out the
		 * normal panes in a centred grid under them.
		 */
		@Override
		public void completed(Action action) {
			int i;
			scrollGroup.removeActor(grassWorld);
			scrollGroup.removeActor(darkWorld);
			scrollGroup.removeActor(iceWorld);
			
			
			currentStarsL.setText(Integer.toString(worldStars[currentWorld]));
			currentStarsL.x = Game.DEVICE_WIDTH -currentStarsL.width-(starL.width-currentStarsL.width)*.5f;
			
			currentYOffset = 0;
			
			float buffer = 10;
			int numPerRow = 10;
			float topBuffer = worldL.y - 30;
			
			for(i = 0; i < currentArcadeLevels.size(); i++){
				Group arcadeLevel = currentArcadeLevels.get(i);
				scrollGroup.addActor(arcadeLevel);
				arcadeLevel.color.a = 0;
				arcadeLevel.y = topBuffer - arcadeLevel.height;
				arcadeLevel.x = (Game.DEVICE_WIDTH-arcadeLevel.width)*.5f;
				arcadeLevel.action(fadeIn.copy());
				// Each arcade pane lowers topBuffer by its height, so the grid starts below the
				// last one.
				topBuffer -= arcadeLevel.height;
			}
			
			// determine how many levels can fit horizontally
			while(true){
				// Uses pane 0's size for the whole grid, so the open world needs at least one
				// normal pane.
				if((currentNormalLevels.get(0).width*numPerRow+(numPerRow-1)*buffer)>Game.DEVICE_WIDTH){
					numPerRow--;
				}else{
					break;
				}
			}
			
			// determine horizontal starting location so that levels are centered
			float leftSide = (Game.DEVICE_WIDTH-(currentNormalLevels.get(0).width*numPerRow+(numPerRow-1)*buffer))*.5f;
			for(i = 0; i < currentNormalLevels.size(); i++) {
				scrollGroup.addActor(currentNormalLevels.get(i));
				// The column is i % numPerRow and the row is i / numPerRow. With 3 per row,
				// i=4 lands in column 1 (x = 138+38 = 176) and row 1 (138 below topBuffer).
				currentNormalLevels.get(i).x = (currentNormalLevels.get(0).width + buffer)*(i%numPerRow)+leftSide;
				currentNormalLevels.get(i).y = topBuffer - (currentNormalLevels.get(0).height + buffer)*(i / numPerRow);
				currentNormalLevels.get(i).color.a = 0;
				if(i==0){
					// Only pane 0's fade-in sets the level select state, once the grid has
					// appeared.
					currentNormalLevels.get(i).action(fadeIn.copy().setCompletionListener(new LevelsFadedIn()));
				}else{
					currentNormalLevels.get(i).action(fadeIn.copy());
				}				
			}

			// The scroll range reaches 150 px past the last pane's y; a last pane at y = -200
			// gives 350.
			yMoveRange = -(currentNormalLevels.get(currentNormalLevels.size()-1).y - 100 - 50);
			scroller.reset(yMoveRange);
			scrollGroup.y = 0;
			
			worldL.action(fadeIn.copy());
		}
		
		
		
	}
	
	/**
	 * Runs when the first normal pane finishes fading: resets scrolling, shows the total stars
	 * again, swaps the panes for the world tiles and fades them and the header label back in, the
	 * label's listener returning to world select.
	 */
	public class LevelsFadedOut_ToWorldSelect implements OnActionCompleted{

		public void completed(Action action) {
			int i;
			scroller.reset(0);
			scrollGroup.y = 0;
			
			currentStarsL.setText(Integer.toString(numStars));
			currentStarsL.x = Game.DEVICE_WIDTH -currentStarsL.width-(starL.width-currentStarsL.width)*.5f;
			
			for(i = 0; i < currentArcadeLevels.size(); i++){
				scrollGroup.removeActor(currentArcadeLevels.get(i));
			}
			
			for(i = 0; i < currentNormalLevels.size(); i++){
				scrollGroup.removeActor(currentNormalLevels.get(i));				
			}
			
			scrollGroup.addActor(grassWorld);
			scrollGroup.addActor(darkWorld);
			scrollGroup.addActor(iceWorld);
			
			darkWorld.action(fadeIn.copy());
			grassWorld.action(fadeIn.copy());
			iceWorld.action(fadeIn.copy());
			
			worldSelectL.action(fadeIn.copy().setCompletionListener(new WorldsFadedIn()));
		}
		
	}
	
	/**
	 * Removes the panes, then builds the game screen with the current background, switches to it
	 * and starts the stored level before removing this screen's group from the stage.
	 */
	public class LevelsFadedOut_ToGameScreen implements OnActionCompleted{

		public void completed(Action action) {
			for(int i=0; i<currentNormalLevels.size();i++){
				scrollGroup.removeActor(currentNormalLevels.get(i));
			}
			GameScreen gs = new GameScreen(oldBG);
			setScreen(gs);
			gs.playLevel(levelToLoad);
			cleanup();
		}
		
	}
	
	/**
	 * Closes the transition back to world select so tile taps work again.
	 */
	public class WorldsFadedIn implements OnActionCompleted{

		@Override
		public void completed(Action action) {
			state=STATE_WORLD_SELECT;
		}
		
	}
	
	/**
	 * Closes the transition into a world so pane taps work again.
	 */
	public class LevelsFadedIn implements OnActionCompleted{
		
		public void completed(Action action) {
			state=STATE_LEVEL_SELECT;
		}
		
	}
	
	
}
