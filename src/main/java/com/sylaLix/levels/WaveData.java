/*
 * Spawns one template of sheep in repeated phases. initWave expands the per-type counts into a
 * shuffled list. update waits out the start offset and then spawns one sheep from the list head
 * every countdownToNextSheep+1 ticks, and a phase ends when the list empties. Between phases the
 * list is refilled and reshuffled and waveTimer ticks pass, and after numberOfWaves phases the
 * wave marks itself complete and notifies its Level. hookInLevel must run before the first spawn.
 */
package com.sylaLix.levels;

import com.sylaLix.screen.GameScreen;

import java.util.ArrayList;
import java.util.Collections;

public class WaveData {

	private float startingDirection;
	private float wanderRate;
	private int wanderDirection;
	private int currentWave;
	public int minPixel, maxPixel, waveOffset, waveTimer, numberOfWaves;
	private float wanderLean;
	public GameScreen gameRef;
	public boolean complete;
	private boolean flipped;

	ArrayList<Integer> sheepInWave;
	private int[] sheepInWave_stored;
	private int countdownToNextWave;
	private int countdownToNextSheepInWave;
	public int side;
	private int countdownToNextSheep;
	private Level levelRef;

	public WaveData(int waveOffset, int waveTimer, int countdownToNextSheep,
			float startingDirection, float wanderRate, float wanderLean,
			int wanderDirection, int minPixel, int maxPixel, int side,
			int numberOfWaves, int[] sheepPerWave) {

		this.startingDirection = startingDirection;
		this.wanderRate = wanderRate;
		this.wanderDirection = wanderDirection;
		this.waveOffset = waveOffset;
		this.waveTimer = waveTimer;
		this.wanderLean = wanderLean;
		this.minPixel = minPixel;
		this.maxPixel = maxPixel;
		this.numberOfWaves = numberOfWaves;
		this.countdownToNextSheep = countdownToNextSheep;
		this.sheepInWave_stored = sheepPerWave;
		this.side = side;

	}

	public void hookInLevel(GameScreen gameScreen, Level levelRef) {
		gameRef = gameScreen;
		this.levelRef = levelRef;
	}

	public void initWave() {
		flipped = false;
		currentWave = 1;

		countdownToNextWave = waveOffset;
		countdownToNextSheepInWave = 0;

		sheepInWave = new ArrayList<Integer>();
		// Counts become type indices, so {0, 2, 1} gives [1, 1, 2] before shuffling.
		for (int i = 0; i < sheepInWave_stored.length; i++) {
			for (int j = 0; j < sheepInWave_stored[i]; j++) {
				sheepInWave.add(i);
			}
		}

		Collections.shuffle(sheepInWave);
		complete = false;
	}

	public void initWave(boolean flip) {

		initWave();
		// initWave clears flipped, so the flag has to be set after it.
		this.flipped = flip;

	}

	private void wavePhaseComplete() {

		if (currentWave == numberOfWaves) {
			levelRef.waveComplete();
			complete = true;
		} else {
			currentWave++;
			countdownToNextWave = waveTimer;
			countdownToNextSheepInWave = 0;

			for (int i = 0; i < sheepInWave_stored.length; i++) {
				for (int j = 0; j < sheepInWave_stored[i]; j++) {
					sheepInWave.add(i);
				}
			}

			Collections.shuffle(sheepInWave);

		}

	}

	public void update() {

		if (!complete) {

			if (countdownToNextWave == 0) {
				if (countdownToNextSheepInWave == 0) {
					spawnSheep();
					// The counter is reloaded and then counted down to zero, so a value of 2
					// spaces spawns three ticks apart.
					countdownToNextSheepInWave = countdownToNextSheep;
				} else {
					countdownToNextSheepInWave--;
				}

				if (sheepInWave.size() == 0) {
					wavePhaseComplete();
				}
			} else {
				countdownToNextWave--;
			}
		}
	}

	public void spawnSheep() {

		int sheepType = sheepInWave.remove(0);
		float direction;
		if (flipped) {
			// Mirrors the heading about the vertical axis (π minus the angle, so 0 becomes π),
			// with side and wander direction negated to match.
			direction = (float) -(startingDirection - Math.PI);
			gameRef.spawnSheep(sheepType, direction, wanderRate, wanderLean,
					minPixel, maxPixel, -side, -wanderDirection);
		} else {
			direction = startingDirection;
			gameRef.spawnSheep(sheepType, direction, wanderRate, wanderLean,
					minPixel, maxPixel, side, wanderDirection);
		}

	}

}
