package com.sylaLix.data;

import com.sylaLix.Constants;
import com.sylaLix.Game;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.WaveData;
import com.sylaLix.screen.GameScreen;

import java.util.ArrayList;

/**
 * The sheep waves of one world's Angels vs Demons arcade level. Each method adds the waves of one
 * slot (the upper, middle or bottom band, or a mega wave over all of them): built as left-side
 * waves, mirrored to the right when flip is true, hooked in, started and added to the list.
 */
public interface DemonsAngelsArcadeI {

	public void addUpperWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip);

	public void addMiddleWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip);

	public void addBottomWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip);

	public void addMegaWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip);

	/**
	 * Adds a wave entering from the left (the right when flipped) between yMin and yMax, given as
	 * fractions of the game height, with the same sheep in each of its phases.
	 */
	public static void addWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef,
			boolean flip, float yMin, float yMax, int phases, int[] sheep) {
		WaveData wave = new WaveData(0, 120, 15, Constants.RIGHT, 1, 0, Constants.WANDER_LEFT,
				(int) (yMin * Game.GAME_HEIGHT), (int) (yMax * Game.GAME_HEIGHT), Constants.LEFT_SIDE, phases, sheep);
		wave.hookInLevel(gameRef, level);
		wave.initWave(flip);
		waves.add(wave);
	}

	/**
	 * Sheep counts for a wave from pairs of sheep type and count: sheep(0, 3, 1, 1) is three white
	 * sheep and a black one.
	 */
	public static int[] sheep(int... typeAndCount) {
		int[] sheepPerWave = new int[18];
		for (int i = 0; i < typeAndCount.length; i += 2)
			sheepPerWave[typeAndCount[i]] += typeAndCount[i + 1];
		return sheepPerWave;
	}
}
