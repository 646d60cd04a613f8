/*
 * Fills the four wave slots for this world through addWave, each slot tied to a height band and a
 * sheep mix that sheep() builds from type-and-count pairs.
 */
package com.sylaLix.data;

import static com.sylaLix.data.DemonsAngelsArcadeI.addWave;
import static com.sylaLix.data.DemonsAngelsArcadeI.sheep;

import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.WaveData;
import com.sylaLix.screen.GameScreen;

import java.util.ArrayList;

/**
 * Grasslandia's arcade waves: white, black and rocket sheep.
 */
public class GrassDAArcadeData implements DemonsAngelsArcadeI {

	@Override
	public void addUpperWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		addWave(level, waves, gameRef, flip, 0.12f, 0.32f, 1, sheep(0, 3, 1, 1));
	}

	@Override
	public void addMiddleWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		// sheep(0, 4) is four white sheep alone; every type not listed stays at zero in the
		// 18-entry array.
		addWave(level, waves, gameRef, flip, 0.4f, 0.6f, 1, sheep(0, 4));
	}

	@Override
	public void addBottomWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		addWave(level, waves, gameRef, flip, 0.62f, 0.8f, 1, sheep(0, 2, 2, 1));
	}

	@Override
	public void addMegaWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		// Two phases over 0.12 to 0.8 of the height, each with four white sheep, one black and one
		// of type 2.
		addWave(level, waves, gameRef, flip, 0.12f, 0.8f, 2, sheep(0, 4, 1, 1, 2, 1));
	}
}
