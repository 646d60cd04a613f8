/*
 * Holds one stage's setup and runs it during play. The setup covers medal wool targets, star score
 * thresholds, wave templates, tutorials and a gold sheep spawner. Level scripts fill it through
 * the setUp and add methods, and hookInLevel then resets the waves and hands every wave and
 * tutorial the GameScreen. On each tick, update drives the gold spawner, every working wave and
 * every tutorial, and the waves report back through waveComplete until the level ends.
 * addGoldSheep must run before hookInLevel, because hookInLevel and update use the gold spawner
 * directly.
 */
package com.sylaLix.levels;

import com.sylaLix.Game;
import com.sylaLix.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;

public class LevelData implements Level {

	public static final int BRONZE = 0, SILVER = 1, GOLD = 2, PLATINUM = 3;

	public int sheepPerMetaWave;
	public float[] sheepRatios;

	public TextureRegion tutorial;

	public int metaTimer, miniTimer, miniWaveTime, currentScore;
	public int timeLimit;
	public float waveWanderOffset;
	public int index, world;
	public TextureRegion bg;

	public int[] bronzeWool, silverWool, goldWool, platinumWool;
	public int[] starLevels;

	public int sheepToSpawnThisWave;
	private int clearOut;
	public String stageName, stageNumber;
	public String stageDescription;
	// keeps track of where all of the waves are constructed before the
	// level starts.
	public ArrayList<WaveData> waves_stored, waves_working;
	public ArrayList<TutorialData> tutorials;
	public int stage;
	private GoldSpawnData goldSpawnData;
	public int bombUnlock;

	private int wavesCompleted;
	private GameScreen gameRef;

	public LevelData(String stageName, String stageDescription, int stageNumber, int world) {
		this.stageName = stageName;
		this.stageDescription = stageDescription;
		// stageNumber is kept as text, while index is zero-based: stage 3 gives "3" and index 2.
		this.stageNumber = Integer.toString(stageNumber);
		this.index = stageNumber - 1;
		this.world = world;
		waves_stored = new ArrayList<WaveData>();
		waves_working = new ArrayList<WaveData>();
		tutorials = new ArrayList<TutorialData>();
		starLevels = new int[3];

		timeLimit = 40;

		clearOut = 0;
		bombUnlock = -1;
	}

	public void setUnlock(int bombType) {
		bombUnlock = bombType;

	}

	public void setUpScore(int starLevel, int amount) {
		// starLevel indexes a three-slot array, so only 0 to 2 are accepted and other values
		// throw.
		starLevels[starLevel] = amount;
	}

	public void setUpMedal(int tier, int white, int black, int blue, int red) {
		// Wool counts are stored in white, black, blue, red order, and a tier outside the four
		// constants is ignored.
		int[] wools = { white, black, blue, red };
		switch (tier) {
		case BRONZE:
			bronzeWool = wools;
			break;
		case SILVER:
			silverWool = wools;
			break;
		case GOLD:
			goldWool = wools;
			break;
		case PLATINUM:
			platinumWool = wools;
			break;
		}

	}

	public void addWave(int waveOffset, int waveTimer, int countdownToNextSheep,
			int numberOfWaves, float startingDirection, float wanderRate,
			float wanderLean, int wanderDirection, int side, int minPixel,
			int maxPixel, int type, int amount) {

		// Each call makes a wave of a single sheep type: the 18-slot count array holds amount at
		// index type, so type must lie in 0 to 17.
		int[] sheepPerWave = new int[18];
		sheepPerWave[type] += amount;

		WaveData waveData = new WaveData(waveOffset, waveTimer,
				countdownToNextSheep, startingDirection, wanderRate,
				wanderLean, wanderDirection, minPixel, maxPixel, side,
				numberOfWaves, sheepPerWave);
		waves_stored.add(waveData);
	}

	public void addGoldSheep(int offset, int range) {

		goldSpawnData = new GoldSpawnData(offset, range);
		
		

	}

	@Override
	public void hookInLevel(GameScreen gameScreen) {
		gameRef = gameScreen;

		gameRef.level = this;

		resetLevel();
		goldSpawnData.hookInLevel(gameRef);

		for (int i = 0; i < waves_working.size(); i++) {
			waves_working.get(i).hookInLevel(gameRef, this);
		}
		for (int i = 0; i < tutorials.size(); i++) {
			tutorials.get(i).hookIn(gameRef);
		}
	}

	private void resetLevel() {
		wavesCompleted = 0;

		// The working list is a fresh list over the same WaveData objects, so initWave below
		// resets the stored templates themselves for each play.
		waves_working = new ArrayList<WaveData>(waves_stored);

		Collections.copy(waves_working, waves_stored);

		goldSpawnData.init();
		
		for (int i = 0; i < waves_working.size(); i++) {
			waves_working.get(i).initWave();
		}

	}

	@Override
	public void waveComplete() {
		wavesCompleted++;
		// Every wave calls this once, when its last phase ends, so the level finishes only after
		// all working waves are done.
		if (wavesCompleted == waves_working.size()) {
			levelOver();
		}
	}

	@Override
	public void levelOver() {
		gameRef.setLevelOver();
	}

	@Override
	public void update() {
		
		goldSpawnData.update();
		
		for (int i = 0; i < waves_working.size(); i++) {
			waves_working.get(i).update();
		}

		for (int i = 0; i < tutorials.size(); i++) {
			tutorials.get(i).update();
		}

	}

	@Override
	public void drawAuxBG(SpriteBatch sb) {
	}

	@Override
	public int levelType() {
		return NORMAL_LEVEL;
	}

	@Override
	public void cleanup() {

	}

	public void letClear() {
		clearOut = 100000;

	}

	public void addTutorial(TutorialData tutorial) {

		tutorials.add(tutorial);

	}
	

	@Override
	public boolean endOfFree() {
		// endOfFree is true past index 8 in world 0 (stage 10 on) and past index 7 in worlds 1 and
		// 2 (stage 9 on), and it is never true in any other world.
		if (world ==0) {
			return (index > 8);
		} else if (world ==1) {
			return (index > 7);
		} else if (world ==2) {
			return (index > 7);
		} else {
			return false;
		}
	}

	@Override
	public void sendToFlurry(int score) {
		Game.actionResolver.flurryLevelComplete(world,index,score);
		
	}

}
