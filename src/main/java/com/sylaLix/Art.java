/*
 * Fills public static fields with textures, animations and fonts, group by group, and disposes
 * them again by group. Each loader first checks its group's texture list (fonts check fontsLoaded
 * instead) and returns at once if it is already loaded; otherwise it calls load or loadAnimation,
 * which open a PNG, append the texture to that list and return regions for the field. Each
 * unloader walks a list, disposes every texture and clears it, and an empty list is what lets the
 * matching loader read its files again. An unload leaves the fields pointing at their old regions,
 * so a group must be loaded again before anything draws from it.
 */
package com.sylaLix;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * All the game's images and fonts, in groups that screens load as they need them. Each image is
 * its own PNG in the assets, named after its field. Loaders can be called again and again: a
 * group already loaded is left as it is. An unloader disposes its group's textures and marks it
 * unloaded, so the next load reads the files again. Particle images belong to
 * ParticleEffectManager and are not touched here.
 */
public class Art {

	//LOADING
	public static TextureRegion logo;

	//GRADIENTS (solid colours, stretched by their users)
	public static TextureRegion whiteBG, lightBlackBG, blackBG, darkRedBG;

	//FONTS
	public static BitmapFont basicFont, largerFont, upgradeMenuFont;

	//BACKGROUNDS
	public static TextureRegion grassBG, darkBG, iceBG;
	/**
	 * Kept in its own list, so loadBGs never loads it and only loadDemonGrassBG does.
	 */
	public static TextureRegion demonGrassBG;

	//TITLE SCREEN
	public static TextureRegion mainSplash, titleImage, upgradeButton, buyButton, playButton, optionsButton;

	//BUTTONS AND SYNOPSIS
	public static TextureRegion homeButton;
	public static TextureRegion soundOnButton, soundOffButton, musicButton, cancelButton, closeButton;
	public static TextureRegion levelComplete, levelCompleteBG, retryButton, nextButton, levelSelectButton;
	public static TextureRegion woolContraption, woolPile, multX2, multX3;
	public static TextureRegion whiteWoolTop, whiteWoolBody, blackWoolTop, blackWoolBody;
	public static TextureRegion blueWoolTop, blueWoolBody, redWoolTop, redWoolBody;
	public static TextureRegion fullStarBig, emptyStarBig;

	//WORLD SELECT
	public static TextureRegion grassWorld, darkWorld, iceWorld;
	public static TextureRegion grassLevelPane, darkLevelPane, iceLevelPane;
	public static TextureRegion grassArcade, darkArcade, iceArcade;
	public static TextureRegion lock, fullStarSmall, emptyStarSmall;

	//UPGRADE SCREEN
	public static TextureRegion starBar, starGradient;
	public static TextureRegion airstrikeIcon, shurikenIcon, goldSheepIcon, napalmIcon, bombTimerIcon, bombExplosionIcon;
	public static TextureRegion upgradeTutOne, upgradeTutTwo, smallStar, smallWool;
	public static TextureRegion upgradeListItem, goldGearIcon, upgradePopup, gearBG;

	//BOMBS AND EXPLOSIONS
	public static TextureRegion explosion, secondaryTick, secondaryBar, proxRadius, shuriken, electrocute;
	public static TextureRegion bomb, fatBoy, airstrikeBomb, napalmBomb, proxMineBomb, shurikenBomb;
	public static TextureRegion napalm, ice, iceCube;

	//SHEEP
	public static TextureRegion whiteSheep, inkSheep, blackSheep, shieldSheep0, shieldSheep2;
	/**
	 * Numbered states such as sumoSheep1 to sumoSheep3 are separate images, each a whole PNG; the
	 * choice between them is made by their users.
	 */
	public static TextureRegion samuraiSheep0, samuraiSheep1, sumoSheep1, sumoSheep2, sumoSheep3;
	public static TextureRegion fireworkSheep, ramSheep0, ramSheep1, iceCubeSheep, rammothSheep0, rammothSheep1;
	public static TextureRegion devilSheep, angelSheep, goldSheep;
	public static TextureRegion redFirework, greenFirework, blueFirework;
	/**
	 * The only Animation fields in this class; loadSheep builds each one from a horizontal strip
	 * with loadAnimation.
	 */
	public static Animation rocketSheep, ninjaSheep, vikingSheep, vikingAttack;

	//SCORE FONTS AND WOOL
	public static BitmapFont scoreFont;
	/**
	 * Loaded with scoreFont by loadScoreFontsAndWool, apart from the larger wool images in the
	 * buttons group.
	 */
	public static TextureRegion whiteWool, blackWool, blueWool, redWool, goldWool;
	public static TextureRegion fullHeart, emptyHeart;

	// The textures of each group, kept for dispose. An empty list means the group is not loaded.
	private static ArrayList<Texture> loadingT = new ArrayList<Texture>();
	private static ArrayList<Texture> gradientsT = new ArrayList<Texture>();
	private static ArrayList<Texture> grassBGT = new ArrayList<Texture>();
	private static ArrayList<Texture> otherBGsT = new ArrayList<Texture>();
	private static ArrayList<Texture> demonGrassBGT = new ArrayList<Texture>();
	private static ArrayList<Texture> titleScreenT = new ArrayList<Texture>();
	private static ArrayList<Texture> buttonsAndSynopsisT = new ArrayList<Texture>();
	private static ArrayList<Texture> worldSelectT = new ArrayList<Texture>();
	private static ArrayList<Texture> upgradeScreenT = new ArrayList<Texture>();
	private static ArrayList<Texture> bombsAndExplosionsT = new ArrayList<Texture>();
	private static ArrayList<Texture> sheepT = new ArrayList<Texture>();
	private static ArrayList<Texture> scoreFontsAndWoolT = new ArrayList<Texture>();
	// Fonts have no texture here, so they keep a flag.
	private static boolean fontsLoaded;

	/**
	 * Opens name.png, keeps the texture in its group, and returns the whole image as a region.
	 */
	private static TextureRegion load(ArrayList<Texture> group, String name) {
		// Creating a Texture uploads it to the GL context, so this has to run on the thread that
		// owns that context.
		Texture texture = new Texture(Gdx.files.internal(name + ".png"));
		// Adding the texture before returning is what makes the group's list non-empty, which both
		// stops a second load and lets unload dispose it later.
		group.add(texture);
		return new TextureRegion(texture);
	}

	/**
	 * The frames of name.png sit side by side, each frameWidth wide and as high as the image.
	 */
	private static Animation loadAnimation(ArrayList<Texture> group, String name, int frameWidth, float frameDuration) {
		Texture texture = new Texture(Gdx.files.internal(name + ".png"));
		group.add(texture);
		// Integer division sets the frame count: a 100-pixel strip with frameWidth 32 gives 3
		// frames, and the 4 pixels left over are never shown.
		TextureRegion[] frames = new TextureRegion[texture.getWidth() / frameWidth];
		for (int i = 0; i < frames.length; i++) {
			// Frame i starts at x = i * frameWidth and spans the full height, so with width 48 the
			// frames start at 0, 48 and 96.
			frames[i] = new TextureRegion(texture, i * frameWidth, 0, frameWidth, texture.getHeight());
		}
		// frameDuration is measured in the same units as the stateTime its users pass when they
		// ask for a frame.
		return new Animation(frameDuration, frames);
	}

	/**
	 * Disposes in list order, then clears; on an empty list it does nothing, so every unloader can
	 * be called again without harm.
	 */
	private static void unload(ArrayList<Texture> group) {
		for (int i = 0; i < group.size(); i++) {
			group.get(i).dispose();
		}
		group.clear();
	}

	/**
	 * Clears every group's list and the font flag, so afterwards every loader, loadFonts included,
	 * creates its objects again on its next call.
	 */
	public static void unloadEverything() {
		unload(loadingT);
		unload(gradientsT);
		unload(grassBGT);
		unload(otherBGsT);
		unload(demonGrassBGT);
		unload(titleScreenT);
		unload(buttonsAndSynopsisT);
		unload(worldSelectT);
		unload(upgradeScreenT);
		unload(bombsAndExplosionsT);
		unload(sheepT);
		unload(scoreFontsAndWoolT);
		fontsLoaded = false;
	}

	public static void loadLoading() {
		// A non-empty list means logo was loaded earlier and is still valid.
		if (!loadingT.isEmpty()) return;
		logo = load(loadingT, "logo");
	}

	public static void unloadLoading() {
		unload(loadingT);
	}

	/**
	 * The four solid-colour images are small, and their users stretch them to whatever size they
	 * need.
	 */
	public static void loadGradients() {
		if (!gradientsT.isEmpty()) return;
		whiteBG = load(gradientsT, "whiteBG");
		lightBlackBG = load(gradientsT, "lightBlackBG");
		blackBG = load(gradientsT, "blackBG");
		darkRedBG = load(gradientsT, "darkRedBG");
	}

	public static void unloadGradients() {
		unload(gradientsT);
	}

	public static void loadFonts() {
		// Without this flag each call would create three more BitmapFont objects, because fonts
		// are not kept in any texture list.
		if (fontsLoaded) return;
		basicFont = new BitmapFont();
		largerFont = new BitmapFont();
		// largerFont is the default font drawn at one and a half times its size, so a glyph 10
		// units high is drawn 15 high.
		largerFont.setScale(1.5f);
		upgradeMenuFont = new BitmapFont();
		fontsLoaded = true;
	}

	/**
	 * grassBG alone, for the buy screen. loadBGs loads it too.
	 */
	public static void loadGrassBG() {
		if (!grassBGT.isEmpty()) return;
		grassBG = load(grassBGT, "grassBG");
	}

	public static void loadBGs() {
		// Called first and guarded by its own list, so grassBG may already be loaded from the buy
		// screen without stopping darkBG and iceBG from loading.
		loadGrassBG();
		// Only the dark and ice pair is checked here; with grassBG in a separate list, each list's
		// emptiness tracks only its own textures.
		if (!otherBGsT.isEmpty()) return;
		darkBG = load(otherBGsT, "darkBG");
		iceBG = load(otherBGsT, "iceBG");
	}

	public static void loadDemonGrassBG() {
		if (!demonGrassBGT.isEmpty()) return;
		demonGrassBG = load(demonGrassBGT, "demonGrassBG");
	}

	public static void loadTitleScreen() {
		if (!titleScreenT.isEmpty()) return;
		mainSplash = load(titleScreenT, "mainSplash");
		titleImage = load(titleScreenT, "titleImage");
		upgradeButton = load(titleScreenT, "upgradeButton");
		buyButton = load(titleScreenT, "buyButton");
		playButton = load(titleScreenT, "playButton");
		optionsButton = load(titleScreenT, "optionsButton");
	}

	public static void loadButtonsAndSynopsis() {
		// One guard covers all twenty-five images, so if a load throws part way the list is
		// already non-empty and later calls return early with the remaining fields unset.
		if (!buttonsAndSynopsisT.isEmpty()) return;
		homeButton = load(buttonsAndSynopsisT, "homeButton");
		soundOnButton = load(buttonsAndSynopsisT, "soundOnButton");
		soundOffButton = load(buttonsAndSynopsisT, "soundOffButton");
		musicButton = load(buttonsAndSynopsisT, "musicButton");
		cancelButton = load(buttonsAndSynopsisT, "cancelButton");
		closeButton = load(buttonsAndSynopsisT, "closeButton");
		levelComplete = load(buttonsAndSynopsisT, "levelComplete");
		levelCompleteBG = load(buttonsAndSynopsisT, "levelCompleteBG");
		retryButton = load(buttonsAndSynopsisT, "retryButton");
		nextButton = load(buttonsAndSynopsisT, "nextButton");
		levelSelectButton = load(buttonsAndSynopsisT, "levelSelectButton");
		woolContraption = load(buttonsAndSynopsisT, "woolContraption");
		woolPile = load(buttonsAndSynopsisT, "woolPile");
		multX2 = load(buttonsAndSynopsisT, "multX2");
		multX3 = load(buttonsAndSynopsisT, "multX3");
		whiteWoolTop = load(buttonsAndSynopsisT, "whiteWoolTop");
		whiteWoolBody = load(buttonsAndSynopsisT, "whiteWoolBody");
		blackWoolTop = load(buttonsAndSynopsisT, "blackWoolTop");
		blackWoolBody = load(buttonsAndSynopsisT, "blackWoolBody");
		blueWoolTop = load(buttonsAndSynopsisT, "blueWoolTop");
		blueWoolBody = load(buttonsAndSynopsisT, "blueWoolBody");
		redWoolTop = load(buttonsAndSynopsisT, "redWoolTop");
		redWoolBody = load(buttonsAndSynopsisT, "redWoolBody");
		fullStarBig = load(buttonsAndSynopsisT, "fullStarBig");
		emptyStarBig = load(buttonsAndSynopsisT, "emptyStarBig");
	}

	public static void loadWorldSelect() {
		// Twelve images for the world and level selection screens, all behind this one check.
		if (!worldSelectT.isEmpty()) return;
		grassWorld = load(worldSelectT, "grassWorld");
		darkWorld = load(worldSelectT, "darkWorld");
		iceWorld = load(worldSelectT, "iceWorld");
		grassLevelPane = load(worldSelectT, "grassLevelPane");
		darkLevelPane = load(worldSelectT, "darkLevelPane");
		iceLevelPane = load(worldSelectT, "iceLevelPane");
		grassArcade = load(worldSelectT, "grassArcade");
		darkArcade = load(worldSelectT, "darkArcade");
		iceArcade = load(worldSelectT, "iceArcade");
		lock = load(worldSelectT, "lock");
		fullStarSmall = load(worldSelectT, "fullStarSmall");
		emptyStarSmall = load(worldSelectT, "emptyStarSmall");
	}

	/**
	 * Sixteen images; unloadUpgradeScreen clears only this list, so a later call here is the only
	 * one that reads these files again.
	 */
	public static void loadUpgradeScreen() {
		if (!upgradeScreenT.isEmpty()) return;
		starBar = load(upgradeScreenT, "starBar");
		starGradient = load(upgradeScreenT, "starGradient");
		airstrikeIcon = load(upgradeScreenT, "airstrikeIcon");
		shurikenIcon = load(upgradeScreenT, "shurikenIcon");
		goldSheepIcon = load(upgradeScreenT, "goldSheepIcon");
		napalmIcon = load(upgradeScreenT, "napalmIcon");
		bombTimerIcon = load(upgradeScreenT, "bombTimerIcon");
		bombExplosionIcon = load(upgradeScreenT, "bombExplosionIcon");
		upgradeTutOne = load(upgradeScreenT, "upgradeTutOne");
		upgradeTutTwo = load(upgradeScreenT, "upgradeTutTwo");
		smallStar = load(upgradeScreenT, "smallStar");
		smallWool = load(upgradeScreenT, "smallWool");
		upgradeListItem = load(upgradeScreenT, "upgradeListItem");
		goldGearIcon = load(upgradeScreenT, "goldGearIcon");
		upgradePopup = load(upgradeScreenT, "upgradePopup");
		gearBG = load(upgradeScreenT, "gearBG");
	}

	/**
	 * Only the upgrade screen's own images; the title screen it returns to reloads the rest.
	 */
	public static void unloadUpgradeScreen() {
		unload(upgradeScreenT);
	}

	public static void loadBombsAndExplosions() {
		// Holds the bomb images as well as the effects they leave behind, such as napalm and ice.
		if (!bombsAndExplosionsT.isEmpty()) return;
		explosion = load(bombsAndExplosionsT, "explosion");
		secondaryTick = load(bombsAndExplosionsT, "secondaryTick");
		secondaryBar = load(bombsAndExplosionsT, "secondaryBar");
		proxRadius = load(bombsAndExplosionsT, "proxRadius");
		shuriken = load(bombsAndExplosionsT, "shuriken");
		electrocute = load(bombsAndExplosionsT, "electrocute");
		bomb = load(bombsAndExplosionsT, "bomb");
		fatBoy = load(bombsAndExplosionsT, "fatBoy");
		airstrikeBomb = load(bombsAndExplosionsT, "airstrikeBomb");
		napalmBomb = load(bombsAndExplosionsT, "napalmBomb");
		proxMineBomb = load(bombsAndExplosionsT, "proxMineBomb");
		shurikenBomb = load(bombsAndExplosionsT, "shurikenBomb");
		napalm = load(bombsAndExplosionsT, "napalm");
		ice = load(bombsAndExplosionsT, "ice");
		iceCube = load(bombsAndExplosionsT, "iceCube");
	}

	public static void loadSheep() {
		// Twenty-two single images plus four strips, all in sheepT, so one unload of this group
		// disposes the animations' textures too.
		if (!sheepT.isEmpty()) return;
		whiteSheep = load(sheepT, "whiteSheep");
		inkSheep = load(sheepT, "inkSheep");
		blackSheep = load(sheepT, "blackSheep");
		shieldSheep0 = load(sheepT, "shieldSheep0");
		shieldSheep2 = load(sheepT, "shieldSheep2");
		samuraiSheep0 = load(sheepT, "samuraiSheep0");
		samuraiSheep1 = load(sheepT, "samuraiSheep1");
		sumoSheep1 = load(sheepT, "sumoSheep1");
		sumoSheep2 = load(sheepT, "sumoSheep2");
		sumoSheep3 = load(sheepT, "sumoSheep3");
		fireworkSheep = load(sheepT, "fireworkSheep");
		ramSheep0 = load(sheepT, "ramSheep0");
		ramSheep1 = load(sheepT, "ramSheep1");
		iceCubeSheep = load(sheepT, "iceCubeSheep");
		rammothSheep0 = load(sheepT, "rammothSheep0");
		rammothSheep1 = load(sheepT, "rammothSheep1");
		devilSheep = load(sheepT, "devilSheep");
		angelSheep = load(sheepT, "angelSheep");
		goldSheep = load(sheepT, "goldSheep");
		redFirework = load(sheepT, "redFirework");
		greenFirework = load(sheepT, "greenFirework");
		blueFirework = load(sheepT, "blueFirework");
		// stateTime grows by 0.05 per frame, so 0.2 shows each frame for 4 frames.
		rocketSheep = loadAnimation(sheepT, "rocketSheep", 32, 0.2f);
		// Frame widths differ from strip to strip; each PNG's width should be a whole number of
		// frames, because any remainder is dropped.
		ninjaSheep = loadAnimation(sheepT, "ninjaSheep", 33, 0.2f);
		vikingSheep = loadAnimation(sheepT, "vikingSheep", 48, 0.2f);
		// Frame 0 holds while the viking waits; the strike lasts until stateTime passes 1, so two
		// frames of 0.5.
		vikingAttack = loadAnimation(sheepT, "vikingAttack", 48, 0.5f);
	}

	public static void loadScoreFontsAndWool() {
		if (!scoreFontsAndWoolT.isEmpty()) return;
		// scoreFont has no texture in this list, so a new font is made whenever the list is empty
		// when this runs, even if the previous font still exists.
		scoreFont = new BitmapFont();
		whiteWool = load(scoreFontsAndWoolT, "whiteWool");
		blackWool = load(scoreFontsAndWoolT, "blackWool");
		blueWool = load(scoreFontsAndWoolT, "blueWool");
		redWool = load(scoreFontsAndWoolT, "redWool");
		goldWool = load(scoreFontsAndWoolT, "goldWool");
		fullHeart = load(scoreFontsAndWoolT, "fullHeart");
		emptyHeart = load(scoreFontsAndWoolT, "emptyHeart");
	}
}
