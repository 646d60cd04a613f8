/*
 * Runs an endless arcade mode in numbered meta waves: timed slot waves, mega waves, demons, angels
 * and occasional gold sheep, growing faster and denser each wave. hookInLevel must run before
 * update, since it sets gameRef and heartGui, which update, the effects and cleanup use. Each
 * update call ticks tutorials, labels and effects, counts down spawn timers, and once metaTimer
 * runs out stops spawning until the screen has no sheep left, then starts the next meta wave.
 * Sheep events create FlashOfLight effects that apply their consequence at full brightness. bgFade
 * is shared by those effects and drawAuxBG.
 */
package com.sylaLix.levels;

import com.sylaLix.Art;
import com.sylaLix.Data;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.data.DarkDAArcadeData;
import com.sylaLix.data.DemonsAngelsArcadeI;
import com.sylaLix.data.GrassDAArcadeData;
import com.sylaLix.data.IceDAArcadeData;
import com.sylaLix.gui.HeartGui;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;

import java.util.ArrayList;

public class DemonsAngelsArcadeLevel implements Level {
	/**
	 * Slot codes for spawnWave(int): 0-2 are left-hand layouts (flip false), 3-5 right-hand ones
	 * (flip true).
	 */
	private final int UPPER_LEFT = 0;
	private final int MIDDLE_LEFT = 1;
	private final int BOTTOM_LEFT = 2;
	private final int UPPER_RIGHT = 3;
	private final int MIDDLE_RIGHT = 4;
	private final int BOTTOM_RIGHT = 5;
	
	/**
	 * Step by which each angel flash raises or lowers bgFade, clamped to 0..1, so five unanswered
	 * angel deaths reach full opacity.
	 */
	private final float FADE_AMOUNT = 0.2f;
	
	private TextureRegion auxBG;
	private float bgFade;
	
	public DemonsAngelsArcadeI data;
	
	public int world;
	public String worldName;
	public String description;
	
	/**
	 * At 0, demonSpacing stays at INITIAL_DEMON_SPACING in every meta wave.
	 */
	private final int DEMON_SPACING_DECREASE = 0;
	private final float DEMON_SPEED_INCREASE = 0.4f;
	
	private float demonSpeed;
	
	private final int INITIAL_DEMON_COUNT = 2;
	private int demonsPerWave;
	private final int INITIAL_DEMON_SPACING = 250;
	private int demonSpacing;
	
	/**
	 * Intervals counted in update calls: a slot wave every 300 and an angel every 1000; spawning
	 * stops after META_SPACING calls of each meta wave.
	 */
	private final int WAVE_SPACING = 300;
	
	private final int META_SPACING = 2000;
	private int metaTimer;
	
	private final int ANGEL_SPACING = 1000;
	
	private ArrayList<WaveData> waves;
	private ArrayList<WaveLabel> waveLabels;
	private ArrayList<ImageUpdatable> graphicEffects;
	private ArrayList<TutorialData> tutorials;
	
	private GameScreen gameRef;
	private int waveTimer;
	private int demonTimer;
	private int angelTimer;
	
	private int hits;
	private HeartGui heartGui;
	
	private int metaWave;
	
	private Texture buyTheGameNowT;
	
	
	
	/**
	 * Grows by 0.02 per wave without gold and drops to 0.05 after gold spawns; it starts at 0, so
	 * gold almost never appears on the first wave.
	 */
	private float goldChance;
	
	private int lastLeftWaveLoc;
	private int lastRightWaveLoc;
	
	/**
	 * Horizontal position of the latest angel; spawnDemon keeps new demons more than 40 units from
	 * it.
	 */
	private float angelLoc;
	
	/**
	 * True while spawning is paused, waiting for the screen to empty before the next meta wave.
	 */
	private boolean clearout;
	
	public DemonsAngelsArcadeLevel (int world)
	{
		Art.loadDemonGrassBG();
		auxBG = Art.demonGrassBG;
		
		// The chosen data object supplies every slot and mega wave layout for this world.
		if(world == State.GRASS_WORLD)
			data = new GrassDAArcadeData();
		else if(world == State.DARK_WORLD)
			data = new DarkDAArcadeData();
		else if(world == State.ICE_WORLD)
			data = new IceDAArcadeData();
		
		this.world = world;
		worldName = Data.worldNames[world];
		description = "Angels vs Demons";
		
		boolean fullVersion = State.fullVersion;
		
		bgFade = 0;
		
		demonSpeed = 1.5f;
		
		waves = new ArrayList<WaveData>();
		waveLabels = new ArrayList<WaveLabel>();
		graphicEffects = new ArrayList<ImageUpdatable>();
		tutorials = new ArrayList<TutorialData>();
		
		TutorialData demonsAngelsTut = new TutorialData(2, true, true);
		demonsAngelsTut.addImage("demonAngelTut.png");
		tutorials.add(demonsAngelsTut);
	}
	
	public void hookInLevel(GameScreen gameRef_p) {
		this.gameRef = gameRef_p;
		this.gameRef.level = this;
		
		demonSpacing = INITIAL_DEMON_SPACING;
		demonsPerWave = INITIAL_DEMON_COUNT;
		metaWave = 1;
		
		// Seeding these as upper-left and upper-right makes the first slot pair avoid both.
		lastLeftWaveLoc = 0;
		lastRightWaveLoc = 3;
		
		demonSpeed = 1.5f;
		
		bgFade = 0;
		
		hits = 3;
		heartGui = new HeartGui(gameRef, hits);
		
		metaTimer = META_SPACING;
		
		// WaveLabel adds itself to waveLabels and the stage, so no reference is kept.
		new WaveLabel(metaWave);
		
		for(int i = 0; i < tutorials.size(); i++)
			tutorials.get(i).hookIn(gameRef_p);
		
		clearout = false;
	}
	
	public boolean endOfFree() {
		return false;
	}
	
	public void sendToFlurry(int score) {
		Game.actionResolver.flurryArcadeLevelComplete(world, metaWave, score);
	}
	
	public void update() {
		
		// Each list is walked backwards so removing index i cannot skip an entry still to be
		// visited.
		for(int i = tutorials.size() - 1; i >= 0; i--) {
			tutorials.get(i).update();
			if(tutorials.get(i).removeFlag)
				tutorials.remove(i);
		}
		
		for(int i = waveLabels.size() - 1; i >= 0; i--){
			waveLabels.get(i).update();
			if(waveLabels.get(i).removeFlag)
				waveLabels.remove(i).cleanup();
		}
		for(int i = graphicEffects.size() - 1; i >= 0; i--){
			graphicEffects.get(i).update();
			if(graphicEffects.get(i).removeFlag)
				graphicEffects.remove(i).cleanup();
		}
		
		if(!clearout) {
		
		// Because resetStuff zeroes these timers, the first call after a clearout spawns a wave,
		// an angel and demons at once.
		waveTimer--;
		demonTimer--;
		angelTimer--;
		metaTimer--;
		
		for(int i = waves.size() - 1; i >= 0; i--) {
			waves.get(i).update();
			if(waves.get(i).complete)
				waves.remove(i);
		}
		
		if(waveTimer <= 0) {
			spawnWave();
			waveTimer = WAVE_SPACING;
		}
		
		if(angelTimer <= 0) {
			spawnAngel();
			angelTimer = ANGEL_SPACING;
		}
		
		if(demonTimer <= 0) {
			spawnDemon();
			demonTimer = demonSpacing;
		}
		
		if(metaTimer <= 0) {
			clearout = true;
		}
		
		}
		
		// An empty sheep list ends the clearout and starts the next meta wave with a fresh
		// META_SPACING.
		if(gameRef.sheeps.size() == 0){
			resetStuff();
			clearout = false;
			nextMetaWave();
			metaTimer = META_SPACING;
		}
		
		if(hits <= 0)
			levelOver();
		
	}
	
	private void resetStuff() {
		waveTimer = 0;
		angelTimer = 0;
		demonTimer = 0;
		for(int i = waves.size() - 1; i >= 0; i--)
			waves.remove(i);
	}
	
	public void waveComplete()
	{
	}
	
	public void levelOver() {
		resetStuff();
		cleanup();
		gameRef.shortcircuitLevelOver();
	}
	
	/**
	 * Example: reaching meta wave 5 gives demonSpeed 1.5 + 4 × 0.4 = 3.1, raises demonsPerWave
	 * from 2 to 4 and grants a primary bomb.
	 */
	public void nextMetaWave() {
		metaWave++;
		new WaveLabel(metaWave);
		demonSpeed += DEMON_SPEED_INCREASE;
		demonSpacing -= DEMON_SPACING_DECREASE;
		if(metaWave % 5 == 0) {
			demonsPerWave += 2;
			gameRef.bombGui.addPrimaryBomb();
		}
	}
	
	public void spawnWave() {
		if(Math.random() <= goldChance) {
			spawnGold();
			goldChance = 0.05f;
		} else {
			goldChance += 0.02f;
		}
		
		// On average one wave in five is a randomly mirrored mega wave; otherwise a left and a
		// right slot wave spawn together.
		if(Math.random() < 0.2)
		{
			//Mega wave!
			spawnMegaWave();
		} 
		else {
			int loc = lastLeftWaveLoc;
			while(lastLeftWaveLoc == loc)
				loc = (int)Math.floor(Math.random() * 3);
			spawnWave(loc);
			lastLeftWaveLoc = loc;
			loc = lastRightWaveLoc;
			// The right slot must differ from the last right slot and must not mirror the new left
			// one; for example, last right 4 and new left 0 leave only 5. At most two of three
			// values are ever excluded, so the loop ends.
			while(lastRightWaveLoc == loc || loc == lastLeftWaveLoc + 3)
				loc = (int)Math.floor(Math.random() * 3 + 3);
			spawnWave(loc);
			lastRightWaveLoc = loc;
		}
	}
	
	private void spawnMegaWave()
	{
		boolean flip = Math.random() > 0.5;
		data.addMegaWave(this, waves, gameRef, flip);
	}
	
	public void spawnWave(int whichSlot)
	{
		// Values outside 0-5 spawn nothing.
		switch(whichSlot)
		{
			case 0:
				data.addUpperWave(this, waves, gameRef, false);
				break;
			case 1:
				data.addMiddleWave(this, waves, gameRef, false);
				break;
			case 2:
				data.addBottomWave(this, waves, gameRef, false);
				break;
			case 3:
				data.addUpperWave(this, waves, gameRef, true);
				break;
			case 4:
				data.addMiddleWave(this, waves, gameRef, true);
				break;
			case 5:
				data.addBottomWave(this, waves, gameRef, true);
				break;
		}
	}
	
	public void spawnDemon() {
		// Demons are staggered over 30 units of height per demon, e.g. four demons over up to 120.
		spawnDemon(demonsPerWave, 0, demonsPerWave * 30);
	}
	
	/**
	 * Splits the width, minus a 10-unit margin on each side, into num columns and places demon i
	 * at a random x in its own column, redrawing while it falls within 40 of angelLoc.
	 */
	public void spawnDemon(int num, int offset, float range) {
		
		float width = (Game.GAME_WIDTH - 20) / num;
		for(int i = 0; i < num; i++) {
			int drift = 0;
			int position = (int) (Math.random() * width + 10 + (i * width));
			// keep demons out of the angel's lane
			while(position > angelLoc - 40 && position < angelLoc + 40) {
				// drift grows with each retry, so the position drifts right until it leaves the
				// angel's lane.
				position = (int) (Math.random() * width + 10 + (i * width)) + drift;
				drift++;
			}
			Sheep demon = gameRef.spawnSheep(15, (float) Math.PI / 2, 0,0, position, position, 0, 0);
			demon.speed = demonSpeed;
			// With the -200 offset used by the DEMONS flash, this subtracts a negative amount,
			// raising y by up to 200.
			demon.y -= (Math.random() * range + offset);
		}
	}
	
	public void spawnAngel() {
		// Angels appear between 20% and 70% of GAME_WIDTH.
		angelLoc = (float) ((0.2f + Math.random() * 0.5) * Game.GAME_WIDTH);
		gameRef.spawnSheep(16, (float) Math.PI / 2, 0,0, (int)angelLoc, (int)angelLoc, 0, 0);
	}
	
	public void spawnGold() {
		// Each direction has even odds; the angle and the final direction argument flip together.
		if(0.5 < Math.random())
			gameRef.spawnSheep(17, (float)Math.PI, 0,0, (int)(0.3f * Game.GAME_HEIGHT), (int)(0.7f * Game.GAME_HEIGHT), -1, 0);
		else
			gameRef.spawnSheep(17, 0.0f, 0,0, (int)(0.3f * Game.GAME_HEIGHT), (int)(0.7f * Game.GAME_HEIGHT), 1, 0);
	}
	
	/**
	 * Each sound is paired with a flash: code 2 costs a heart, 1 removes type-15 sheep and 0 adds
	 * five demons, all at the flash's peak.
	 */
	public void demonMadeItThrough() {
		Sounds.playerOuch.play();
		new FlashOfLight(Art.darkRedBG, 2);
	}
	public void angelMadeItThrough() {
		Sounds.angel.play();
		new FlashOfLight(Art.whiteBG, 1);
	}
	public void angelDestroyed() {
		Sounds.demonLaugh.play();
		new FlashOfLight(Art.blackBG, 0);
	}
	
	public void goldSheepDestroyed() {
		
	}
	
	/**
	 * Clears the hearts, labels and effects from the stage; waves and tutorials are left alone.
	 */
	public void cleanup() {
		heartGui.cleanup();
		for(int i = waveLabels.size() - 1; i >= 0; i--)
			waveLabels.remove(i).cleanup();
		for(int i = graphicEffects.size() - 1; i >= 0; i--)
			graphicEffects.remove(i).cleanup();
	}
	
	/**
	 * Full-screen tint that fades in over 15 updates and out over 8, applying its effect once at
	 * the peak. Example: timer starts at 23; at 22 alpha is sqrt(1 - 14/15) ≈ 0.26; at 8 alpha is
	 * 1 and the effect fires; at 4 it is 0.5; at 0 the flash flags itself for removal.
	 */
	public class FlashOfLight extends ImageUpdatable
	{
		public static final int DEMONS = 0;
		public static final int ANGEL = 1;
		public static final int DEMON_THROUGH = 2;
		public static final int BUY_FULL = 3;
		
		private final float TIME_IN = 15;
		private final float TIME_OUT = 8;
		
		private int effect;
		private float timer;
		
		public FlashOfLight(TextureRegion color, int effect)
		{
			super ("fol", color);
			this.effect = effect;
			timer = TIME_IN + TIME_OUT;
			this.color.a = 0;
			width = Game.DEVICE_WIDTH;
			height = Game.DEVICE_HEIGHT;
			// Joining graphicEffects lets the level's update drive and remove it.
			Game.stage.addActor(this);
			graphicEffects.add(this);
		}
		
		@Override
		public void update()
		{
			timer--;
			if(timer >= TIME_OUT)
			{
				color.a = (float) Math.sqrt(1 - (timer - TIME_OUT) / TIME_IN);
			} 
			else
				if(timer <= TIME_OUT)
					color.a = timer / TIME_OUT;
			// The timer falls by exactly 1 from 23, so this test matches once.
			if(timer == TIME_OUT)
			{
				if(effect == DEMONS)
				{
					spawnDemon(5, -200, 200);
					bgFade += FADE_AMOUNT;
					bgFade = Math.min(1, bgFade);
				}
				else if(effect == BUY_FULL)
				{
					bgFade = 1.0f;
				}
				else if (effect == ANGEL)
				{
					gameRef.killSheepByType(15);
					bgFade -= FADE_AMOUNT;
					bgFade = Math.max(0, bgFade);
				}
				else if(effect == DEMON_THROUGH)
				{
					heartGui.takeDamage();
					// update ends the level once hits reaches 0.
					hits--;
				}
			}
			if(timer == 0)
				removeFlag = true;
		}
		
		@Override
		public void cleanup()
		{
			Game.stage.removeActor(this);
		}
	}
	
	/**
	 * Pulsing banner whose counter cycles 1-40: alpha rises from 0.525 to 1.0 at 20, then falls to
	 * 0.5 at 40 before restarting.
	 */
	public class BuyTheGameNow extends ImageUpdatable
	{
		private float counter;
		
		public BuyTheGameNow()
		{
			super("btgn", buyTheGameNowT);
			color.a = 0;
			x = (Game.DEVICE_WIDTH - width) * 0.5f;
			y = Game.DEVICE_HEIGHT - 100;
			Game.stage.addActor(this);
			graphicEffects.add(this);
		}
		
		@Override
		public void update()
		{
			counter++;
			color.a = counter / 40 + 0.5f;
			if(counter > 20) 
				color.a = 1.5f - counter / 40;
			if(counter == 40)
				counter = 0;
		}
		
		@Override
		public void cleanup()
		{
			buyTheGameNowT.dispose();
			
			Game.stage.removeActor(this);
		}
	}
	
	/**
	 * Base for level-owned stage images: the level calls update each tick, and once removeFlag is
	 * set it removes the image and calls cleanup.
	 */
	public class ImageUpdatable extends Image
	{
		public boolean removeFlag;
		public ImageUpdatable (String name, Texture region)
		{
			super(name, region);
		}
		public ImageUpdatable (String name, TextureRegion region)
		{
			super(name, region);
		}
		public void update() {}
		public void cleanup() {}
	}
	/**
	 * Centered "Wave n" banner that lives 120 updates: it fades in over the first 20 (alpha 0.05
	 * at timer 119), holds at 1, fades out over the last 20, then flags itself.
	 */
	public class WaveLabel extends Label
	{
		private final int MAX_TIME = 120;
		
		private int timer;
		public boolean removeFlag;
		
		public WaveLabel(int wave)
		{
			super("wl" + Integer.toString(wave), Art.largerFont, "Wave " + Integer.toString(wave));
			x = (Game.DEVICE_WIDTH - width) * 0.5f;
			y = Game.DEVICE_HEIGHT - height - 10;
			timer = MAX_TIME;
			color.a = 0;
			waveLabels.add(this);
			Game.stage.addActor(this);
		}
		
		public void update()
		{
			timer--;
			if(timer >= MAX_TIME - 20)
				color.a = 1 - (timer - MAX_TIME + 20) / 20f;
			else if(timer <= 20)
				color.a = timer / 20f;
			if(timer == 0)
				removeFlag = true;
		}
		
		public void cleanup()
		{
			Game.stage.removeActor(this);
		}
		
	}


	@Override
	public void drawAuxBG(SpriteBatch sb) 
	{
		// bgFade is used as the alpha; restoring white keeps later batch draws opaque.
		sb.setColor(1, 1, 1, bgFade);
		sb.draw(auxBG, 0, 0);
		sb.setColor(Color.WHITE);
	}

	@Override
	public int levelType()
	{
		return DEMON_ANGEL_ARCADE_LEVEL;
	}
}
