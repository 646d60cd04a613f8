/*
 * Gives this world's upper, middle, bottom and mega waves through addWave, each entering from the
 * left and mirrored to the right when flip is true.
 */
package com.sylaLix.data;

import static com.sylaLix.data.DemonsAngelsArcadeI.addWave;
import static com.sylaLix.data.DemonsAngelsArcadeI.sheep;

import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.WaveData;
import com.sylaLix.screen.GameScreen;

import java.util.ArrayList;

/**
 * World's Edge's arcade waves: ram, viking, ice cube and rammoth sheep.
 */
public class IceDAArcadeData implements DemonsAngelsArcadeI {

	@Override
	public void addUpperWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		addWave(level, waves, gameRef, flip, 0.12f, 0.32f, 1, sheep(12, 1, 0, 2));
	}

	@Override
	public void addMiddleWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		addWave(level, waves, gameRef, flip, 0.4f, 0.6f, 1, sheep(11, 1, 0, 2));
	}

	@Override
	public void addBottomWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		// Bottom band 0.62 to 0.8: for a game height of 480 that is y 297 to 384 after the int
		// cast; two sheep of type 13 and one white.
		addWave(level, waves, gameRef, flip, 0.62f, 0.8f, 1, sheep(13, 2, 0, 1));
	}

	@Override
	public void addMegaWave(DemonsAngelsArcadeLevel level, ArrayList<WaveData> waves, GameScreen gameRef, boolean flip) {
		// The mega wave mixes one sheep each of types 14, 11 and 12 with two of type 13, over two
		// phases.
		addWave(level, waves, gameRef, flip, 0.12f, 0.8f, 2, sheep(14, 1, 11, 1, 12, 1, 13, 2));
	}
}
