package com.sylaLix;

import com.sylaLix.levels.LevelData;
import com.sylaLix.levels.TutorialData;

import java.util.ArrayList;

/**
 * The levels of the three worlds, 15 each. load() runs inside Game.create(), before the screen size
 * is known, so every position here is in game units (width 400); spawn bands stay above y 480 so
 * they fit any device height.
 */
public class Data {

	public static ArrayList<LevelData> grassWorld, darkWorld, iceWorld;
	public static String[] worldNames = { "Grasslandia", "Sheepan", "World's Edge" };

	private static final int L = Constants.LEFT_SIDE, R = Constants.RIGHT_SIDE, T = Constants.TOP_SIDE;

	// Indexed by sheep type 0..17: the points one sheep scores on its own (from the sheep classes)
	// and the wool colour it drops (Constants.*_WOOL).
	private static final int[] SCORE = { 10, 10, 10, 10, 10, 10, 10, 10, 10, 20, 10, 10, 10, 5, 10, 10, 0, 100 };
	private static final int[] WOOL = { 0, 1, 3, 3, 0, 1, 2, 0, 0, 2, 1, 3, 1, 0, 2, 3, 0, 4 };

	public static void load() {
		grassWorld = new ArrayList<LevelData>();
		darkWorld = new ArrayList<LevelData>();
		iceWorld = new ArrayList<LevelData>();

		// Each row is one wave: { offset in updates, sheep type, sheep per phase, phases, side }.
		// Grasslandia: white (0), black (1), rocket (2), ink (5) and shield (6) sheep.
		level(grassWorld, "First Flock", "Tap to drop a bomb on the sheep.", "tutorialTap.png",
				new int[][] { { 60, 0, 3, 3, L } });
		level(grassWorld, "Two Fronts", "Catch several sheep in one blast.", "tutorialCombo.png",
				new int[][] { { 60, 0, 3, 3, L }, { 300, 0, 3, 3, R } });
		level(grassWorld, "Black Wool", "Black sheep blow up their neighbours.", "tutorialBlack.png",
				new int[][] { { 60, 0, 4, 3, L }, { 200, 1, 1, 3, R } });
		level(grassWorld, "Crossing", "They come from every side.", null,
				new int[][] { { 60, 0, 3, 3, L }, { 120, 0, 3, 3, R }, { 400, 1, 2, 2, T } });
		level(grassWorld, "Rocket Rush", "Rocket sheep are fast and explosive.", null,
				new int[][] { { 60, 0, 4, 3, L }, { 200, 2, 2, 3, R }, { 500, 1, 2, 2, T } });
		level(grassWorld, "Ink Spill", "Something dark in the meadow.", null,
				new int[][] { { 60, 0, 4, 3, R }, { 150, 5, 3, 3, L }, { 450, 1, 2, 3, T } });
		level(grassWorld, "Shield Wall", "Shielded sheep take more than one hit.", null,
				new int[][] { { 60, 0, 5, 3, L }, { 200, 6, 2, 3, R }, { 500, 2, 2, 3, T } });
		level(grassWorld, "Downpour", "Sheep falling from the sky.", null,
				new int[][] { { 60, 0, 5, 4, T }, { 200, 1, 2, 3, L }, { 350, 5, 3, 3, R } });
		level(grassWorld, "Stampede", "Hold the line!", null,
				new int[][] { { 60, 0, 5, 3, L }, { 100, 0, 5, 3, R }, { 400, 2, 3, 3, T }, { 600, 6, 2, 2, L } });
		level(grassWorld, "Mixed Herd", "Every kind of sheep at once.", null,
				new int[][] { { 60, 0, 6, 4, L }, { 200, 1, 3, 3, R }, { 300, 5, 3, 3, T }, { 500, 6, 3, 2, R } });
		level(grassWorld, "Rocket Field", "Mind the rockets.", null,
				new int[][] { { 60, 2, 3, 4, L }, { 200, 2, 3, 4, R }, { 400, 0, 6, 3, T } });
		level(grassWorld, "Dark Clouds", "Black wool everywhere.", null,
				new int[][] { { 60, 1, 3, 4, T }, { 150, 5, 4, 3, L }, { 300, 0, 6, 4, R } });
		level(grassWorld, "Iron Wool", "A wall of shields.", null,
				new int[][] { { 60, 6, 3, 4, L }, { 200, 6, 3, 3, R }, { 300, 0, 6, 4, T }, { 600, 2, 3, 2, L } });
		level(grassWorld, "The Big Herd", "More sheep than you can count.", null,
				new int[][] { { 60, 0, 6, 4, L }, { 100, 0, 6, 4, R }, { 300, 1, 3, 4, T }, { 500, 2, 3, 3, L } });
		level(grassWorld, "Last Pasture", "The whole flock makes a stand.", null,
				new int[][] { { 60, 0, 6, 5, L }, { 100, 6, 3, 4, R }, { 250, 1, 3, 4, T }, { 400, 2, 3, 4, R },
						{ 600, 5, 3, 3, L } });

		// Sheepan: ninja (3), samurai (8), sumo (9) and firework (10) sheep.
		level(darkWorld, "Rising Sun", "Ninja sheep dodge your first bomb.", "tutorialNinja.png",
				new int[][] { { 60, 0, 4, 3, L }, { 200, 3, 2, 3, R } });
		level(darkWorld, "Heavyweights", "Sumo sheep need several hits.", "tutorialSumo.png",
				new int[][] { { 60, 0, 4, 3, R }, { 250, 9, 1, 3, L } });
		level(darkWorld, "Fireworks", "Firework sheep light up the sky.", null,
				new int[][] { { 60, 10, 2, 3, L }, { 150, 0, 4, 3, R } });
		level(darkWorld, "Blades", "Samurai sheep strike back.", null,
				new int[][] { { 60, 8, 2, 3, T }, { 150, 0, 5, 3, L } });
		level(darkWorld, "Smoke and Steel", "Ninjas and samurai together.", null,
				new int[][] { { 60, 3, 3, 3, L }, { 200, 8, 2, 3, R }, { 400, 1, 2, 3, T } });
		level(darkWorld, "Festival", "A night of fireworks.", null,
				new int[][] { { 60, 10, 3, 3, R }, { 150, 0, 5, 3, L }, { 400, 3, 2, 3, T } });
		level(darkWorld, "Dojo", "Train your aim.", null,
				new int[][] { { 60, 8, 2, 4, L }, { 200, 3, 3, 3, R }, { 350, 1, 2, 3, L } });
		level(darkWorld, "Sumo Ring", "The big ones push back.", null,
				new int[][] { { 60, 9, 2, 3, T }, { 150, 0, 5, 4, L }, { 300, 10, 2, 3, R } });
		level(darkWorld, "Night Raid", "Ninjas from both sides.", null,
				new int[][] { { 60, 3, 4, 3, L }, { 100, 3, 4, 3, R }, { 400, 1, 3, 3, T } });
		level(darkWorld, "Temple Steps", "Climb to the temple.", null,
				new int[][] { { 60, 8, 3, 3, L }, { 200, 9, 2, 3, R }, { 350, 0, 6, 3, T } });
		level(darkWorld, "Lanterns", "Fireworks light the way.", null,
				new int[][] { { 60, 10, 3, 4, L }, { 150, 10, 3, 4, R }, { 400, 3, 3, 3, T } });
		level(darkWorld, "Shadow Clan", "The ninja clan attacks.", null,
				new int[][] { { 60, 3, 5, 4, T }, { 200, 8, 3, 3, L }, { 400, 1, 3, 3, R } });
		level(darkWorld, "Tournament", "Every fighter enters the ring.", null,
				new int[][] { { 60, 9, 2, 4, L }, { 150, 8, 3, 3, R }, { 300, 3, 4, 3, T }, { 500, 0, 6, 3, L } });
		level(darkWorld, "Burning Sky", "Fireworks and fury.", null,
				new int[][] { { 60, 10, 4, 4, T }, { 150, 3, 4, 4, L }, { 300, 9, 2, 3, R }, { 500, 1, 3, 3, L } });
		level(darkWorld, "Shogun", "The shogun's army marches.", null,
				new int[][] { { 60, 8, 4, 4, L }, { 100, 3, 4, 4, R }, { 250, 9, 2, 4, T }, { 400, 10, 3, 4, L },
						{ 600, 0, 6, 3, R } });

		// World's Edge: ram (11), viking (12), ice cube (13) and rammoth (14) sheep.
		level(iceWorld, "Frozen Shore", "Ice cube sheep leave ice behind.", "tutorialIce.png",
				new int[][] { { 60, 0, 4, 3, L }, { 200, 13, 2, 3, R } });
		level(iceWorld, "Longships", "Vikings see your bombs coming.", "tutorialViking.png",
				new int[][] { { 60, 0, 4, 3, R }, { 250, 12, 1, 3, L } });
		level(iceWorld, "Ram Pass", "Rams charge through the herd.", null,
				new int[][] { { 60, 11, 2, 3, L }, { 200, 0, 4, 3, T } });
		level(iceWorld, "Mammoth Tracks", "Rammoths wear armour of ice.", null,
				new int[][] { { 60, 14, 1, 3, T }, { 150, 0, 5, 3, L } });
		level(iceWorld, "Ice Floes", "Slippery going.", null,
				new int[][] { { 60, 13, 3, 3, L }, { 150, 0, 5, 3, R }, { 400, 11, 2, 3, T } });
		level(iceWorld, "Raiders", "Vikings on both shores.", null,
				new int[][] { { 60, 12, 2, 3, L }, { 200, 12, 2, 3, R }, { 400, 0, 5, 3, T } });
		level(iceWorld, "Glacier", "Cold and slow.", null,
				new int[][] { { 60, 14, 2, 3, L }, { 200, 13, 3, 3, R }, { 400, 0, 5, 3, T } });
		level(iceWorld, "Horned Charge", "Rams from above.", null,
				new int[][] { { 60, 11, 3, 4, T }, { 150, 0, 5, 3, L }, { 350, 12, 2, 3, R } });
		level(iceWorld, "Blizzard", "Ice in every direction.", null,
				new int[][] { { 60, 13, 4, 3, L }, { 100, 13, 4, 3, R }, { 400, 14, 2, 3, T } });
		level(iceWorld, "Valhalla", "The vikings' last feast.", null,
				new int[][] { { 60, 12, 3, 4, L }, { 200, 11, 3, 3, R }, { 350, 0, 6, 3, T } });
		level(iceWorld, "Permafrost", "The mammoths march on.", null,
				new int[][] { { 60, 14, 2, 4, L }, { 150, 14, 2, 4, R }, { 400, 13, 4, 3, T } });
		level(iceWorld, "Fjord", "Raiders from the sea.", null,
				new int[][] { { 60, 12, 3, 4, T }, { 200, 11, 3, 3, L }, { 400, 13, 4, 3, R } });
		level(iceWorld, "Ice Age", "Everything freezes.", null,
				new int[][] { { 60, 14, 3, 4, L }, { 150, 11, 3, 3, R }, { 300, 12, 3, 3, T }, { 500, 0, 6, 3, L } });
		level(iceWorld, "Frost Giants", "The cold comes for you.", null,
				new int[][] { { 60, 13, 5, 4, T }, { 150, 12, 3, 4, L }, { 300, 14, 2, 3, R }, { 500, 11, 3, 3, L } });
		level(iceWorld, "World's Edge", "The last flock at the end of the world.", null,
				new int[][] { { 60, 14, 3, 4, L }, { 100, 12, 3, 4, R }, { 250, 11, 3, 4, T }, { 400, 13, 4, 4, L },
						{ 600, 0, 6, 3, R } });
	}

	/**
	 * Adds the next level of a world. Difficulty grows with the stage and the world: sheep come
	 * closer together, phases follow sooner and, from the fourth step on, the sheep wander. Star
	 * scores, medals and the gold sheep's time are worked out from the waves.
	 */
	private static void level(ArrayList<LevelData> world, String name, String description, String tutorial,
			int[][] waves) {
		int worldId = world == grassWorld ? State.GRASS_WORLD : world == darkWorld ? State.DARK_WORLD : State.ICE_WORLD;
		LevelData levelData = new LevelData(name, description, world.size() + 1, worldId);

		int difficulty = world.size() + 1 + 3 * worldId;
		int spacing = Math.max(9, 30 - difficulty);
		int waveTimer = Math.max(90, 240 - 7 * difficulty);
		float wander = difficulty < 4 ? 0 : 0.5f + 0.1f * difficulty;

		int points = 0, end = 0;
		int[] wool = new int[5];
		for (int i = 0; i < waves.length; i++) {
			int offset = waves[i][0], type = waves[i][1], amount = waves[i][2], phases = waves[i][3], side = waves[i][4];
			// Bands rotate top, middle, bottom (or left, centre, right for waves from the top).
			int centre = side == T ? 100 + (i % 3) * 100 : 150 + (i % 3) * 130;
			int spread = side == T ? 60 : 70;
			float direction = side == L ? Constants.RIGHT : side == R ? Constants.LEFT : Constants.DOWN_STRAIGHT;
			int wanderDirection = wander == 0 ? Constants.WANDER_NONE
					: i % 2 == 0 ? Constants.WANDER_LEFT : Constants.WANDER_RIGHT;
			levelData.addWave(offset, waveTimer, spacing, phases, direction, wander, 0, wanderDirection, side,
					centre - spread, centre + spread, type, amount);

			points += SCORE[type] * amount * phases;
			wool[WOOL[type]] += amount * phases;
			end = Math.max(end, offset + phases * amount * (spacing + 1) + (phases - 1) * waveTimer);
		}

		// Stars (earned above the score): about a third of the sheep, most of them, and all of them
		// with some combos.
		levelData.setUpScore(0, round5(points * 0.3f));
		levelData.setUpScore(1, round5(points * 0.6f));
		levelData.setUpScore(2, round5(points * 1.1f));
		// Medals: a quarter, half, three quarters and all of each wool colour.
		for (int tier = LevelData.BRONZE; tier <= LevelData.PLATINUM; tier++)
			levelData.setUpMedal(tier, wool[0] * (tier + 1) / 4, wool[1] * (tier + 1) / 4, wool[2] * (tier + 1) / 4,
					wool[3] * (tier + 1) / 4);
		// The gold sheep may run between a quarter and three quarters of the way through.
		levelData.addGoldSheep(end / 4, end / 2);

		if (tutorial != null) {
			// Shown 30 updates in, before the first sheep (offset 60).
			TutorialData tutorialData = new TutorialData(30, true, true);
			tutorialData.addImage(tutorial);
			levelData.addTutorial(tutorialData);
		}
		world.add(levelData);
	}

	private static int round5(float score) {
		return 5 * Math.round(score / 5);
	}
}
