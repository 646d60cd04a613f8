/*
 * Holds the game's progress and settings in static fields and copies them to and from a libGDX
 * Preferences store. init() either seeds defaults on first run or calls load(). initUpgrades()
 * then builds the shop's item table from stored upgrade levels and the player's star total, which
 * numStars() derives from per-level best scores. Level and arcade scores live only in prefs, under
 * keys built with intToString2, so each score read goes to the store. The save methods write
 * groups of fields back, and in-memory changes such as those from resetData() stay unsaved until
 * one of them runs.
 */
package com.sylaLix;

import com.sylaLix.data.ItemInfo;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.Level;
import com.sylaLix.levels.LevelData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Global game state kept in static fields and mirrored into the libGDX Preferences file
 * "baamsSettings". init() must run before any load or save, because prefs and the arrays are
 * created there. Puts are written through to the file at once, so no flush() is needed.
 */
public class State {

	public static Preferences prefs;

	public static boolean musicEnabled;
	public static boolean soundEnabled;
	public static boolean fullVersion;
	
	public static int currentWorld;
	/**
	 * Floor applied by load(): a stored unlock count below this, including a missing key read as
	 * 0, is raised to it.
	 */
	public static int BASE_GRASS_LEVELS = 1;
	public static int BASE_DARK_LEVELS = 1;
	public static int BASE_ICE_LEVELS = 1;
	public static int grassLevelsUnlocked;
	public static int darkLevelsUnlocked;
	public static int iceLevelsUnlocked;

	public static int totalScore = 0;

	public static int currentSecondary;
	/**
	 * Secondary-weapon ids; AIRSTRIKE, SHURIKEN and NAPALM double as indexes into secondaryBombs,
	 * and NONE marks that no weapon is selected.
	 */
	public static int NONE = -1;
	public static int AIRSTRIKE = 0;
	public static int SHURIKEN = 1;
	public static int NAPALM = 2;
	/**
	 * Set to 0 only in the Game.version == 2 branch of init(); no other method in this class reads
	 * them.
	 */
	public static int GRASS_DA_STARS = 10;
	public static int DARK_DA_STARS = 6;
	public static int ICE_DA_STARS = 6;

	/**
	 * Prefs key that is written false on first run and true by upgradeItem(); alreadyUpgraded()
	 * reads it.
	 */
	public static final String BUY_TUTORIAL_COMPLETE = "buyTutorial";

	public static int grassScores[];
	public static int darkScores[];
	public static int iceScores[];

	/**
	 * Unlock flags indexed by weapon id; 30 slots are allocated, but only indexes 0 to 2 are read
	 * or stored.
	 */
	public static boolean secondaryBombs[];

	public static void init() {
		prefs = Gdx.app.getPreferences("baamsSettings");

		// The wool and bomb upgrade flags start false here and are set from the star total only by
		// initUpgrades().
		multX2 = false;
		multX3 = false;
		bombP1 = false;
		bombP2 = false;

		grassScores = new int[20];
		darkScores = new int[20];
		iceScores = new int[20];

		secondaryBombs = new boolean[30];

		// A missing key reads as false in libGDX, so a fresh store takes this branch and writes
		// defaults, then marks itself initialized so that later runs call load() instead.
		if(!prefs.getBoolean("initialized")) {
			soundEnabled = true;
			musicEnabled = true;
			fullVersion = false;			

			for(int i = 0; i < 30; i++) {
				secondaryBombs[i] = false;
			}
			
			currentSecondary = NONE;
			tutorialTouch = tutorialSecondary = tutorialCombos = tutorialSecondaryNotReady = false;

			grassLevelsUnlocked = 1;
			darkLevelsUnlocked = 1;
			iceLevelsUnlocked = 1;

			prefs.putBoolean("initialized", true);
			prefs.putBoolean(BUY_TUTORIAL_COMPLETE, false);

			saveLevelData();
			saveOptionsSettings();
			saveTutorialState();
		} else {
			load();	
		}

		// One-time wool grant: fullVersionWool is set before addWool runs, so a store whose
		// fullVersion flag is true receives the 4000 wool once.
		if(prefs.getBoolean("fullVersion") && !prefs.getBoolean("fullVersionWool")) {
			prefs.putBoolean("fullVersionWool", true);
			addWool(4000);
		}

		// Game.version 0, 2 and 3 force fullVersion in memory only; the stored flag is not
		// written, so each run reapplies this after load().
		if(Game.version == 0) {
			fullVersion = true;
		}

		if(Game.version == 3) {
			fullVersion = true;
		}
		
		// Runs after load(), so it overrides stored values: shuriken and napalm unlocked,
		// airstrike not, and fixed unlock counts, with the star requirements here and in Constants
		// dropped to 0. A later saveLevelData() would persist these values.
		if(Game.version == 2) {
			fullVersion = true;
			secondaryBombs[AIRSTRIKE] = false;
			secondaryBombs[SHURIKEN] = true;
			secondaryBombs[NAPALM] = true;
			
			currentSecondary = AIRSTRIKE;
			grassLevelsUnlocked = 15;
			darkLevelsUnlocked = 15;
			iceLevelsUnlocked = 13;
			GRASS_DA_STARS = 0;
			DARK_DA_STARS = 0;
			ICE_DA_STARS = 0;
			Constants.DARK_WORLD_STARS = 0;
			Constants.ICE_WORLD_STARS = 0;
		}
	}

	/**
	 * Resets tutorial flags, secondary weapons and unlock counts in memory only; scores, wool and
	 * upgrade levels in prefs are untouched, and nothing is persisted until a save method runs.
	 */
	public static void resetData() {
		tutorialTouch = false;
		tutorialSecondary = false;
		tutorialCombos = false;
		tutorialSecondaryNotReady = false;

		secondaryBombs[AIRSTRIKE] = false;
		secondaryBombs[SHURIKEN] = false;
		secondaryBombs[NAPALM] = false;

		currentSecondary = NONE;

		grassLevelsUnlocked = 1;
		darkLevelsUnlocked = 1;
		iceLevelsUnlocked = 1;

	}

	public static void load() {
		fullVersion = prefs.getBoolean("fullVersion");

		musicEnabled = prefs.getBoolean("musicEnabled");
		soundEnabled = prefs.getBoolean("soundEnabled");

		// Missing keys read as 0; for currentSecondary, that is the AIRSTRIKE id rather than NONE.
		currentWorld = prefs.getInteger("currentWorld");

		// Math.max keeps at least BASE_* levels open, so a stored 0 becomes 1.
		grassLevelsUnlocked = Math.max(BASE_GRASS_LEVELS, prefs.getInteger("grassLevelsUnlocked"));
		darkLevelsUnlocked = Math.max(BASE_DARK_LEVELS, prefs.getInteger("darkLevelsUnlocked"));
		iceLevelsUnlocked = Math.max(BASE_ICE_LEVELS, prefs.getInteger("iceLevelsUnlocked"));

		currentSecondary = prefs.getInteger("currentSecondary");

		secondaryBombs[AIRSTRIKE] = prefs.getBoolean("airstrikeUnlocked");
		secondaryBombs[SHURIKEN] = prefs.getBoolean("shurikenUnlocked");
		secondaryBombs[NAPALM] = prefs.getBoolean("napalmUnlocked");

		tutorialTouch = prefs.getBoolean("tutorialTouch");
		tutorialSecondary = prefs.getBoolean("tutorialSecondary");
		tutorialCombos = prefs.getBoolean("tutorialCombos");
		tutorialSecondaryNotReady = prefs.getBoolean("tutorialSecondaryNotReady");
	}

	/**
	 * Star totals at which initUpgrades() and newItemUnlocked() unlock the matching entries of
	 * itemInfos.
	 */
	public static final int STARS_FOR_GOLD_SHEEP = 35;
	public static final int STARS_FOR_BOMB_CD = 95;
	public static final int STARS_FOR_BOMB_RADIUS = 110;
	public static final int STARS_FOR_AIRSTRIKE = 5;
	public static final int STARS_FOR_SHURIKEN = 20;
	public static final int STARS_FOR_NAPALM = 50;
	public static final int STARS_FOR_WOOL_X2 = 65;
	public static final int STARS_FOR_WOOL_X3 = 125;
	public static final int STARS_FOR_BOMB_P1 = 80;
	public static final int STARS_FOR_BOMB_P2 = 135;


	/**
	 * Tables indexed by upgrade level 0 to 3, with level 0 as the base value: bomb radius scale
	 * and bomb cooldown in seconds, so level 2 gives 1.2 and 1.9.
	 */
	public static float bombRadius[];
	public static float bombCD[];
	public static ItemInfo[] itemInfos;
	public static boolean bombP1;
	public static boolean bombP2;

	/**
	 * Indexed by the gold item's upgradeLevel: level 1 gives a 0.25 chance and a value of 20, as
	 * that item's upgrade1text states.
	 */
	public static float goldChance[];
	public static int goldValue[];

	/**
	 * Must run after init() and needs the Data world lists, because it reads prefs and computes
	 * numStars() once; every item's locked flag is a snapshot of that total.
	 */
	public static void initUpgrades() {
		bombRadius = new float[4];
		bombRadius[0] = 1.0f;
		bombRadius[1] = 1.1f;
		bombRadius[2] = 1.2f;
		bombRadius[3] = 1.3f;

		bombCD = new float[4];
		bombCD[0] = 2.5f;
		bombCD[1] = 2.2f;
		bombCD[2] = 1.9f;
		bombCD[3] = 1.5f;

		// Twenty slots, but only indexes 0 to 9 are filled; NUM_UPGRADABLES bounds the scan in
		// newItemUnlocked().
		itemInfos = new ItemInfo[20];

		int numStars = numStars();

		goldChance = new float[4];
		goldChance[0] = 0.1f;
		goldChance[1] = 0.25f;
		goldChance[2] = 0.5f;
		goldChance[3] = 1.0f;

		goldValue = new int[4];
		goldValue[0] = 10;
		goldValue[1] = 20;
		goldValue[2] = 35;
		goldValue[3] = 50;

		ItemInfo itemInfo;
		itemInfo = new ItemInfo();
		itemInfo.name = "Gold Sheep";
		itemInfo.index = 0;
		// Stored upgrade level, 0 when the key is missing, which selects the base entries of
		// goldChance and goldValue.
		itemInfo.upgradeLevel = prefs.getInteger("goldInfo");
		itemInfo.upgrade1text = "25% show rate\nWorth 20 wool";
		itemInfo.upgrade2text = "50% show rate\nWorth 35 wool";
		itemInfo.upgrade3text = "100% show rate\nWorth 50 wool";
		itemInfo.upgrade1cost = 1000;
		itemInfo.upgrade2cost = 5000;
		itemInfo.upgrade3cost = 20000;
		itemInfo.stringRef = "goldInfo";
		itemInfo.locked = numStars < STARS_FOR_GOLD_SHEEP;
		itemInfo.starsToUnlock = STARS_FOR_GOLD_SHEEP;
		itemInfo.unlockImage = "goldSheepUnlocked.png";

		itemInfos[0] = itemInfo;

		itemInfo = new ItemInfo();
		itemInfo.name = "Bomb cooldown";
		itemInfo.index = 1;
		itemInfo.upgradeLevel = prefs.getInteger("bombCDInfo");
		itemInfo.upgrade1text = "Bombs come back\nafter 2.2 seconds";
		itemInfo.upgrade2text = "Bombs come back\nafter 1.9 seconds";
		itemInfo.upgrade3text = "Bombs come back\nafter 1.5 seconds";
		itemInfo.upgrade1cost = 3500;
		itemInfo.upgrade2cost = 10000;
		itemInfo.upgrade3cost = 20000;
		itemInfo.stringRef = "bombCDInfo";
		itemInfo.locked = numStars < STARS_FOR_BOMB_CD;
		itemInfo.starsToUnlock = STARS_FOR_BOMB_CD;
		itemInfo.unlockImage = "bombCdUnlocked.png";
		itemInfos[1] = itemInfo;

		itemInfo = new ItemInfo();
		itemInfo.name = "Bomb radius";
		itemInfo.index = 2;
		itemInfo.upgradeLevel = prefs.getInteger("bombRadiusInfo");
		itemInfo.upgrade1text = "Bomb explosion is\n110% larger";
		itemInfo.upgrade2text = "Bomb explosion is\n120% larger";
		itemInfo.upgrade3text = "Bomb explosion is\n130% larger";
		itemInfo.upgrade1cost = 5000;
		itemInfo.upgrade2cost = 15000;
		itemInfo.upgrade3cost = 25000;
		itemInfo.stringRef = "bombRadiusInfo";
		itemInfo.locked = numStars < STARS_FOR_BOMB_RADIUS;
		itemInfo.starsToUnlock = STARS_FOR_BOMB_RADIUS;
		itemInfo.unlockImage = "bombRadiusUnlocked.png";
		itemInfos[2] = itemInfo;
		

		itemInfo = new ItemInfo();
		itemInfo.name = "Airstrike";
		itemInfo.index = 3;
		itemInfo.upgradeLevel = prefs.getInteger("airstrikeInfo");
		itemInfo.upgrade1text = "Extend airstrike\ndistance by 150%";
		itemInfo.upgrade2text = "Airstrike deals\ndouble damage";
		itemInfo.upgrade3text = "Airstrike spread\nincreased";
		itemInfo.upgrade1cost = 500;
		itemInfo.upgrade2cost = 3000;
		itemInfo.upgrade3cost = 15000;
		itemInfo.stringRef = "airstrikeInfo";
		itemInfo.locked = numStars < STARS_FOR_AIRSTRIKE;
		itemInfo.starsToUnlock = STARS_FOR_AIRSTRIKE;
		itemInfo.unlockImage = "airstrikeUnlocked.png";
		itemInfos[3] = itemInfo;

		itemInfo = new ItemInfo();
		itemInfo.name = "Shuriken";
		itemInfo.index = 4;
		itemInfo.upgradeLevel = prefs.getInteger("shurikenInfo");
		itemInfo.upgrade1text = "You throw\ntwo Shurikens";
		itemInfo.upgrade2text = "You throw\nthree Shurikens";
		itemInfo.upgrade3text = "You throw\nsix Shurikens";
		itemInfo.upgrade1cost = 1000;
		itemInfo.upgrade2cost = 5000;
		itemInfo.upgrade3cost = 15000;
		itemInfo.stringRef = "shurikenInfo";
		itemInfo.locked = numStars < STARS_FOR_SHURIKEN;
		itemInfo.starsToUnlock = STARS_FOR_SHURIKEN;
		itemInfo.unlockImage = "shurikenUnlocked.png";
		itemInfos[4] = itemInfo;

		itemInfo = new ItemInfo();
		itemInfo.name = "Napalm";
		itemInfo.index = 5;
		itemInfo.upgradeLevel = prefs.getInteger("napalmInfo");
		itemInfo.upgrade1text = "Distance increased\nby 150%";
		itemInfo.upgrade2text = "Napalm spread\nincreased";
		itemInfo.upgrade3text = "Burns shields\n& until target dies";
		itemInfo.upgrade1cost = 1000;
		itemInfo.upgrade2cost = 5000;
		itemInfo.upgrade3cost = 15000;
		itemInfo.stringRef = "napalmInfo";
		itemInfo.locked = numStars < STARS_FOR_NAPALM;
		itemInfo.starsToUnlock = STARS_FOR_NAPALM;
		itemInfo.unlockImage = "napalmUnlocked.png";
		itemInfos[5] = itemInfo;

		// Entries 6 to 9 have no name, texts or costs; they only unlock, and their locked state
		// sets the flag read by getWoolMult() or getBombCapacity().
		itemInfo = new ItemInfo();
		itemInfo.index = 6;
		itemInfo.locked = numStars < STARS_FOR_WOOL_X2;
		multX2 = !itemInfo.locked;
		itemInfo.starsToUnlock = STARS_FOR_WOOL_X2;
		itemInfo.unlockImage = "multX2Unlocked.png";
		itemInfos[6] = itemInfo;

		itemInfo = new ItemInfo();
		itemInfo.index = 7;
		itemInfo.locked = numStars < STARS_FOR_WOOL_X3;
		multX3 = !itemInfo.locked;
		itemInfo.starsToUnlock = STARS_FOR_WOOL_X3;
		itemInfo.unlockImage = "multX3Unlocked.png";
		itemInfos[7] = itemInfo;


		itemInfo = new ItemInfo();
		itemInfo.index = 8;
		itemInfo.locked = numStars < STARS_FOR_BOMB_P1;
		bombP1 = !itemInfo.locked;
		itemInfo.starsToUnlock = STARS_FOR_BOMB_P1;
		itemInfo.unlockImage = "bombCapacity.png";
		itemInfos[8] = itemInfo;

		itemInfo = new ItemInfo();
		itemInfo.index = 9;
		itemInfo.locked = numStars < STARS_FOR_BOMB_P2;
		bombP2 = !itemInfo.locked;
		itemInfo.starsToUnlock = STARS_FOR_BOMB_P2;
		itemInfo.unlockImage = "bombCapacity.png";
		itemInfos[9] = itemInfo;
	}

	/**
	 * X3 takes precedence over X2: with both unlocked the multiplier is 3.0, and with neither it
	 * is 1.0.
	 */
	public static float getWoolMult() {
		return multX3 ? 3.0f : multX2 ? 2.0f : 1.0f;
	}

	/**
	 * Capacity steps through 4, 5 and 6 by the highest unlocked stage, and is returned as a float.
	 */
	public static float getBombCapacity() {
		return bombP2 ? 6.0f : bombP1 ? 5.0f : 4.0f;
	}

	/**
	 * Scans items in index order and unlocks only the first one that is still locked and whose
	 * star requirement is met, returning it, or null when there is none. Callers who want every
	 * new unlock must call until null. Example: with 60 stars and items 0, 3, 4 and 5 still
	 * locked, the first call returns Gold Sheep (index 0) even though Airstrike's requirement is
	 * lower.
	 */
	public static ItemInfo newItemUnlocked() {
		int numStars = numStars();
		for(int i = 0; i < NUM_UPGRADABLES; i++) {
			if(numStars >= itemInfos[i].starsToUnlock) {
				if(itemInfos[i].locked) {
					itemInfos[i].locked = false;
					return itemInfos[i];
				}
			}
		}
		return null;
	}

	/**
	 * Marks the buy tutorial done and adds one to the level stored under stringRef, reading it
	 * from prefs rather than from itemInfo; the itemInfo object itself is not changed here.
	 */
	public static void upgradeItem(ItemInfo itemInfo) {
		prefs.putBoolean(BUY_TUTORIAL_COMPLETE, true);
		prefs.putInteger(itemInfo.stringRef, prefs.getInteger(itemInfo.stringRef) + 1);
	}

	/**
	 * No bounds check: indexes 10 to 19 return null, and anything outside 0 to 19 throws.
	 */
	public static ItemInfo getItemInfo(int itemIndex) {
		return itemInfos[itemIndex];
	}

	/**
	 * Indexes into itemInfos, paired with the prefs keys of the six items that have upgrade
	 * levels; each key string matches the stringRef set in initUpgrades().
	 */
	public static final int NUM_UPGRADABLES = 10;
	public static final int GOLD_INFO  = 0;
	public static final String GOLD_INFO_LEVEL = "goldInfo";
	public static final int BOMB_CD_INFO = 1;
	public static final String BOMB_CD_INFO_LEVEL = "bombCDInfo";
	public static final int BOMB_RADIUS_INFO = 2;
	public static final String BOMB_RADIUS_INFO_LEVEL = "bombRadiusInfo";
	public static final int AIRSTRIKE_INFO = 3;
	public static final String AIRSTRIKE_INFO_LEVEL = "airstrikeInfo";
	public static final int SHURIKEN_INFO = 4;
	public static final String SHURIKEN_INFO_LEVEL = "shurikenInfo";
	public static final int NAPALM_INFO = 5;
	public static final String NAPALM_INFO_LEVEL = "napalmInfo";
	public static final int WOOL_X2_INFO = 6;
	public static final int WOOL_X3_INFO = 7;
	public static final int BOMB_P1_INFO = 8;
	public static final int BOMB_P2_INFO = 9;
	

	/**
	 * World ids, used in level keys and to pick the unlock counter and Data list.
	 */
	public static final int GRASS_WORLD = 0;
	public static final int DARK_WORLD = 1;
	public static final int ICE_WORLD = 2;
	public static final int GRASS_END_OF_FREE = 8;
	public static final int DARK_END_OF_FREE = 7;
	public static final int ICE_END_OF_FREE = 7;


	/**
	 * Zero-pads one-digit values to two characters for prefs keys: 7 gives "07" and 12 gives "12".
	 */
	public static String intToString2(int i) {
		String out;
		if(i < 10) {
			out = "0" + Integer.toString(i);
		} else {
			out = Integer.toString(i);
		}
		return out;
	}

	/**
	 * Unknown types do nothing. The unlock flag is written to prefs at once, but the new
	 * currentSecondary selection is only persisted by a later saveLevelData().
	 */
	public static void unlockSecondary(int type) {
		switch(type) {
		case 0:
			secondaryBombs[AIRSTRIKE] = true;
			prefs.putBoolean("airstrikeUnlocked", true);
			currentSecondary = AIRSTRIKE;
			break;
		case 1:
			secondaryBombs[SHURIKEN] = true;
			prefs.putBoolean("shurikenUnlocked", true);
			currentSecondary = SHURIKEN;
			break;
		case 2:
			secondaryBombs[NAPALM] = true;
			prefs.putBoolean("napalmUnlocked", true);
			currentSecondary = NAPALM;
			break;
		}
	}

	/**
	 * Writes every persisted group; saveUpgrades() reads itemInfos, so initUpgrades() must have
	 * run first.
	 */
	public static void save() {
		saveLevelData();
		saveOptionsSettings();
		saveTutorialState();
		saveUpgrades();
	}

	/**
	 * Because the flag is stored, init() on the next run will also grant the one-time wool.
	 */
	public static void unlockFullVersion() {
		fullVersion = true;
		prefs.putBoolean("fullVersion", true);
	}

	/**
	 * Stores only the six items with upgrade levels; items 6 to 9 are derived from stars on each
	 * initUpgrades().
	 */
	public static void saveUpgrades() {
		prefs.putInteger(GOLD_INFO_LEVEL, itemInfos[GOLD_INFO].upgradeLevel);
		prefs.putInteger(BOMB_CD_INFO_LEVEL, itemInfos[BOMB_CD_INFO].upgradeLevel);
		prefs.putInteger(BOMB_RADIUS_INFO_LEVEL, itemInfos[BOMB_RADIUS_INFO].upgradeLevel);
		prefs.putInteger(AIRSTRIKE_INFO_LEVEL, itemInfos[AIRSTRIKE_INFO].upgradeLevel);
		prefs.putInteger(SHURIKEN_INFO_LEVEL, itemInfos[SHURIKEN_INFO].upgradeLevel);
		prefs.putInteger(NAPALM_INFO_LEVEL, itemInfos[NAPALM_INFO].upgradeLevel);
	}

	public static void saveLevelData() {
		prefs.putInteger("currentWorld", currentWorld);
		prefs.putInteger("grassLevelsUnlocked", grassLevelsUnlocked);
		prefs.putInteger("darkLevelsUnlocked", darkLevelsUnlocked);
		prefs.putInteger("iceLevelsUnlocked", iceLevelsUnlocked);
		prefs.putInteger("currentSecondary", currentSecondary);

		prefs.putBoolean("airstrikeUnlocked", secondaryBombs[AIRSTRIKE]);
		prefs.putBoolean("shurikenUnlocked", secondaryBombs[SHURIKEN]);
		prefs.putBoolean("napalmUnlocked", secondaryBombs[NAPALM]);
	}

	public static void saveOptionsSettings() {
		prefs.putBoolean("musicEnabled", musicEnabled);
		prefs.putBoolean("soundEnabled", soundEnabled);
	}

	public static void saveTutorialState() {
		prefs.putBoolean("tutorialTouch", tutorialTouch);
		prefs.putBoolean("tutorialSecondary", tutorialSecondary);
		prefs.putBoolean("tutorialCombos", tutorialCombos);
		prefs.putBoolean("tutorialSecondaryNotReady", tutorialSecondaryNotReady);
	}

	/**
	 * Best score under "level" plus the two-digit world and two-digit index, so world 1, index 4
	 * reads "level0104"; the result is 0 if the level was never played.
	 */
	public static int getLevelScore(LevelData level) {
		String w = intToString2(level.world);
		String i = intToString2(level.index);
		return prefs.getInteger("level" + w + i);
	}

	public static boolean tutorialTouch;
	public static boolean tutorialSecondary;
	public static boolean tutorialCombos;
	public static boolean tutorialSecondaryNotReady;

	/**
	 * The stored total, not the delta, is what gets saved and passed to the action resolver.
	 */
	public static void addWool(int wool) {
		int woolAmount = prefs.getInteger("woolAmount");
		saveWoolAmount(woolAmount + wool);		
		Game.actionResolver.addWoolToDatabase(woolAmount + wool);
	}

	public static void saveWoolAmount(int wool) {
		prefs.putInteger("woolAmount", wool);
	}

	public static int getWool() {
		return prefs.getInteger("woolAmount");
	}

	/**
	 * Keeps the higher of the stored and new score, then opens the next level only when this level
	 * is the newest unlocked one and its best score reaches the first star threshold. Example:
	 * with grassLevelsUnlocked at 3, index 2 is the newest; scoring there raises the count to 4,
	 * while replaying index 0 leaves it unchanged. Unlock counts are saved at the end.
	 */
	public static void updateLevel(LevelData level, int score) {
		String w = intToString2(level.world);
		String i = intToString2(level.index);

		int oldScore = prefs.getInteger("level" + w + i);
		int max = Math.max(oldScore, score);
		prefs.putInteger("level" + w + i, max);

		switch(level.world) {
		case GRASS_WORLD:
			if(checkScore(level, max)) {
				if(level.index + 1 == grassLevelsUnlocked)
					grassLevelsUnlocked++;
			}
			break;
		case DARK_WORLD:
			if(checkScore(level, max)) {
				if(level.index + 1 == darkLevelsUnlocked)
					darkLevelsUnlocked++;
			}
			break;
		case ICE_WORLD:
			if(checkScore(level, max)) {
				if(level.index + 1 == iceLevelsUnlocked)
					iceLevelsUnlocked++;
			}
			break;
		}

		saveLevelData();
	}

	/**
	 * Inclusive: a score equal to starLevels[0] passes, whereas numStars(int) counts a star only
	 * when the score is strictly greater.
	 */
	private static boolean checkScore(LevelData level, int score) {
		return score >= level.starLevels[0];
	}

	/**
	 * Reads one top-five slot of a demon/angel arcade level, keyed by "demonsAngelsArcadeLevel"
	 * plus the two-digit world and two-digit slot; other level types give 0.
	 */
	public static int getArcadeLevelScore(Level level, int index) {
		int out;
		if(level.levelType() == Level.DEMON_ANGEL_ARCADE_LEVEL) {
			DemonsAngelsArcadeLevel thisLevel = (DemonsAngelsArcadeLevel) level;
			String w = intToString2(thisLevel.world);
			String i = intToString2(index);
			out = prefs.getInteger("demonsAngelsArcadeLevel" + w + i);			
		} else {
			out = 0;
		}
		return out;
	}

	/**
	 * Sums the three worlds; getLevelScore is called once per threshold, so each level costs three
	 * prefs reads.
	 */
	public static int numStars() {
		int numStars = 0;
		numStars += numStars(0);
		numStars += numStars(1);
		numStars += numStars(2);
		
		return numStars;
	}

	/**
	 * For each level in the world's Data list, counts how many of its three starLevels thresholds
	 * the best score strictly exceeds; unknown world ids give 0.
	 */
	public static int numStars(int world) {
		int numStars = 0;
		switch(world) {
		case GRASS_WORLD:
			for(int i = 0; i < Data.grassWorld.size(); i++) {
				for(int j = 0; j < 3; j++) {
					if(getLevelScore(Data.grassWorld.get(i)) > Data.grassWorld.get(i).starLevels[j]) {
						numStars++;
					}
				}
			}			
			break;
		case DARK_WORLD:
			for(int i = 0; i < Data.darkWorld.size(); i++) {
				for(int j = 0; j < 3; j++) {
					if(getLevelScore(Data.darkWorld.get(i)) > Data.darkWorld.get(i).starLevels[j]) {
						numStars++;
					}
				}
			}			
			break;
		case ICE_WORLD:
			for(int i = 0; i < Data.iceWorld.size(); i++) {
				for(int j = 0; j < 3; j++) {
					if(getLevelScore(Data.iceWorld.get(i)) > Data.iceWorld.get(i).starLevels[j]) {
						numStars++;
					}
				}
			}			
			break;
		}
		return numStars;
	}

	/**
	 * Inserts score into the stored top five, highest first, and returns its rank from 0 to 4, or
	 * -1 if it beats no entry or the level is not a demon/angel arcade level. A tie ranks below
	 * the equal entry. Slots below the rank shift down by one from the copy read first, and the
	 * last entry is dropped. Example: stored 500, 300, 200, 0, 0 with a score of 250 gives rank 2,
	 * and the list becomes 500, 300, 250, 200, 0.
	 */
	public static int updateArcadeLevelScore(Level level, int score) {
		int[] topScores = {getArcadeLevelScore(level, 0), getArcadeLevelScore(level, 1), getArcadeLevelScore(level, 2), 
				getArcadeLevelScore(level, 3), getArcadeLevelScore(level, 4)};
		String i;
		if(level.levelType() == Level.DEMON_ANGEL_ARCADE_LEVEL) {
			DemonsAngelsArcadeLevel thisLevel = (DemonsAngelsArcadeLevel) level;
			String w = intToString2(thisLevel.world);
			for(int n = 0; n < 5; n++) {
				if(score > topScores[n]) {					
					for(int j = 4; j > n; j--) {
						i = intToString2(j);
						prefs.putInteger("demonsAngelsArcadeLevel" + w + i, topScores[j - 1]);					
					}
					i = intToString2(n);
					prefs.putInteger("demonsAngelsArcadeLevel" + w + i, score);
					return n;
				}
			}
		}
		return -1;
	}

	/**
	 * Cleared by init() and set only from the star total by initUpgrades(); getWoolMult() reads
	 * them.
	 */
	public static boolean multX2;
	public static boolean multX3;

	public static boolean alreadyUpgraded() {
		return prefs.getBoolean(BUY_TUTORIAL_COMPLETE);
	}
	
	/**
	 * Held in memory only and never written to prefs; getServsideAndLocalWool() returns just this
	 * value.
	 */
	private static int serverWool;
	
	public static void saveServerWool(int wool) {
		serverWool = wool;
	}
	
	public static int getServsideAndLocalWool() {
		return serverWool;
	}
	
	/**
	 * Returns zero while the gold item is locked, and otherwise the chance for its upgrade level,
	 * so level 3 gives 1.0.
	 */
	public static float goldChance() {
		return itemInfos[GOLD_INFO].locked ? 0.0f : goldChance[itemInfos[GOLD_INFO].upgradeLevel];
	}
	
	/**
	 * Unlike goldChance(), this ignores the locked flag.
	 */
	public static int goldValue() {
		return goldValue[itemInfos[GOLD_INFO].upgradeLevel];
	}
}
