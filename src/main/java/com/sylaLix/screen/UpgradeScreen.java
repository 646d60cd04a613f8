/*
 * Runs the upgrade shop: a scrollable list of six item rows beside a star progress bar, plus a top
 * bar showing the star count and the wool total. Tapping an unlocked row opens a popup where the
 * next of three upgrade levels is bought with wool. render drives a state machine of fades counted
 * in frames: the screen fades in, idles, or fades out to the title screen, and the popup fades in,
 * stays open, or fades out. setUpGui must run before render, because render uses group, blackBG
 * and woolL, which only setUpGui creates.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Data;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.data.ItemInfo;
import com.sylaLix.levels.LevelData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.welsavo.util.Scroller;
import com.welsavo.util.StringHelper;

import java.util.ArrayList;

public class UpgradeScreen extends Screen {
	private Scroller scroller;
	private Group group;
	private Group scrollGroup;
	private Label woolL;
	private Image starBar;
	private Image starFill;
	private Image blackBG;
	private UpgradeOverlay cUpgradeOverlay;
	private int localWool;
	public int numStars;
	private int currentUpgradeIndex;
	private int ticker;
	/**
	 * Starts at 0, so the first render (ticker 1 == 0 + 1) refreshes the wool label at once. After
	 * that the cap is 360 frames, and it becomes 1440 after a purchase.
	 */
	private int TICK_CAP;
	/**
	 * Vertical pixel gap between rows. Row n sits at n * 100 + 15, so the first row (airstrike) is
	 * at y = 15 and the sixth at y = 515.
	 */
	private final int UPGRADE_LIST_ITEM_BUFFER = 100;
	private int initY;
	/**
	 * Set once the finger has moved more than 30 px since touchDown. Row taps are ignored while it
	 * is set, so a scroll never opens the popup.
	 */
	private boolean dragged;

	// Fade In on enter
	private float fadeTime;
	/**
	 * Alpha for the tiled gear background. Only FADE_IN changes it, so it stays at 1 through every
	 * later state.
	 */
	private float gearAlpha;
	private float overlayAlpha;
	/**
	 * Fades are counted in frames, not in elapsed time, so a fade lasts 15 rendered frames.
	 */
	private final float TOTAL_FADE_TIME = 15;
	/**
	 * The state field starts at 0, which is FADE_IN, so the screen begins by fading in.
	 */
	private final int FADE_IN = 0;
	private final int IN = 1;
	private final int FADE_OUT = 2;
	private final int OVERLAY_FADE_IN = 3;
	private final int OVERLAY_IN = 4;
	private final int OVERLAY_FADE_OUT = 5;
	private int state;
	private float transition;

	private TextureRegion oldBG;
	public ArrayList<ParticleEffect> effects;

	public UpgradeScreen(TextureRegion oldBG) {
		// Triggers the resolver's wool fetch; render later reads the total through
		// State.getServsideAndLocalWool.
		Game.actionResolver.getWool();
		ticker = 0;
		this.oldBG = oldBG;
		effects = new ArrayList<ParticleEffect>();
		Art.loadUpgradeScreen();
		scroller = new Scroller();
		numStars = 0;
		touchLocked = true;
		currentUpgradeIndex = 0;
	}

	public void touchDown(int x, int y) {
		// y is negated here and in touchDragged, so the scroller sees one sign convention for both
		// calls.
		scroller.touch(-y);
		dragged = false;
		initY = y;
	}

	public void touchDragged(int x, int y) {
		scroller.drag(-y);
		if (Math.abs(initY - y) > 30)
			dragged = true;
	}

	public void touchUp(int x, int y) {

	}

	/**
	 * Adds to the numStars field rather than returning a value; the constructor sets the field to
	 * 0 and setUpGui calls this once.
	 */
	public void numStars() {
		int i;
		for (i = 0; i < Data.grassWorld.size(); i++) {
			levelStars(Data.grassWorld.get(i));
		}
		for (i = 0; i < Data.darkWorld.size(); i++) {
			levelStars(Data.darkWorld.get(i));
		}
		for (i = 0; i < Data.iceWorld.size(); i++) {
			levelStars(Data.iceWorld.get(i));
		}
	}

	/**
	 * A star counts for each of the three thresholds that the score strictly exceeds. With
	 * starLevels {100, 200, 300}, a score of 250 gives 2 stars, while a score of exactly 200 gives
	 * only 1.
	 */
	private void levelStars(LevelData level) {
		int currentScore = State.getLevelScore(level);
		for (int i = 0; i < 3; i++) {
			if (currentScore > level.starLevels[i]) {
				numStars++;
			}
		}
	}

	public void setUpGui() {
		Game.actionResolver.showBannerAd();
		Game.actionResolver.getNewBannerAd(true);
		
		numStars();
		group = new Group();
		scrollGroup = new Group();
		group.addActor(scrollGroup);
		Game.stage.addActor(group);
		starBar = new Image("goldBar", Art.starBar);
		starBar.x = 10;
		starBar.y = 10;

		starFill = new Image("starFill", Art.starGradient);
		starFill.x = starBar.x + 10;
		starFill.y = starBar.y + 9;
		// The fill grows by 5 px per star, so 12 stars give a 60 px fill.
		starFill.height = numStars * 5;

		UpgradeListItem airstrike = new UpgradeListItem(Art.airstrikeIcon,
				State.AIRSTRIKE_INFO);
		addUpgradeItemToList(airstrike);

		UpgradeListItem shuriken = new UpgradeListItem(Art.shurikenIcon,
				State.SHURIKEN_INFO);
		addUpgradeItemToList(shuriken);

		UpgradeListItem goldSheep = new UpgradeListItem(Art.goldSheepIcon,
				State.GOLD_INFO);
		addUpgradeItemToList(goldSheep);

		UpgradeListItem napalm = new UpgradeListItem(Art.napalmIcon,
				State.NAPALM_INFO);
		addUpgradeItemToList(napalm);

		UpgradeListItem bombTimer = new UpgradeListItem(
				Art.bombTimerIcon, State.BOMB_CD_INFO);
		addUpgradeItemToList(bombTimer);

		UpgradeListItem bombExplosion = new UpgradeListItem(
				Art.bombExplosionIcon, State.BOMB_RADIUS_INFO);
		addUpgradeItemToList(bombExplosion);

		// Added after scrollGroup, so this dim layer draws over the rows. When it becomes
		// touchable, it takes taps outside the popup.
		blackBG = new BG();
		group.addActor(blackBG);

		scrollGroup.addActor(starFill);
		scrollGroup.addActor(starBar);
		initTopBar();
		// The hint appears only when airstrike is unlocked, nothing has been upgraded yet and at
		// least 500 wool is available. It is right-aligned with the airstrike row and placed just
		// above it.
		if (State.secondaryBombs[State.AIRSTRIKE] && !State.alreadyUpgraded()) {
			if (State.getServsideAndLocalWool() >= 500) {
				Image tutOne = new Image("i1", Art.upgradeTutOne);
				tutOne.x = airstrike.x - (tutOne.width - airstrike.width);
				tutOne.y = airstrike.y + airstrike.height;
				group.addActor(tutOne);
			}
		}
		// Starts the whole group invisible; FADE_IN raises its alpha to 1 over 15 frames.
		group.color.a = 0;
	}

	/**
	 * Builds a 30 px bar placed 100 px below the top edge. The star icon, star count, wool icon
	 * and wool amount are chained left to right, each placed after the previous one's width.
	 */
	private void initTopBar() {
		Image titleBg = new Image("tbg", Art.lightBlackBG);
		titleBg.width = Game.DEVICE_WIDTH;
		titleBg.height = 30;
		titleBg.y = Game.DEVICE_HEIGHT - titleBg.height - 100;
		Image smallStar = new Image("smallStar", Art.smallStar);
		smallStar.x = 10;
		smallStar.y = Game.DEVICE_HEIGHT - smallStar.height - 4 - 100;
		Label starsL = new Label("numStars", Art.basicFont,
				Integer.toString(numStars));
		starsL.x = smallStar.x + smallStar.width + 5;
		starsL.y = Game.DEVICE_HEIGHT - starsL.height + 2 - 100;
		Image smallWool = new Image("smallWool", Art.smallWool);
		smallWool.x = starsL.x + starsL.width + 10;
		smallWool.y = Game.DEVICE_HEIGHT - smallWool.height - 4 - 100;
		woolL = new Label("wool", Art.basicFont);
		localWool = State.getServsideAndLocalWool();
		// woolL must exist before this call, since the label text is set on it.
		updateWoolAmountLabel();
		woolL.x = smallWool.x + smallWool.width + 5;
		woolL.y = Game.DEVICE_HEIGHT - woolL.height + 2 - 100;
		group.addActor(titleBg);
		group.addActor(smallStar);
		group.addActor(starsL);
		group.addActor(smallWool);
		group.addActor(woolL);
	}

	private void addUpgradeItemToList(UpgradeListItem listItem) {
		// Centres the row in the width left beside the star bar, then shifts it right by the bar
		// width. With a width of 480, a bar of 60 and a row of 300: (480 - 60 - 300) * 0.5 + 60 =
		// 120. starBar must be created before any row is added.
		listItem.x = (int) ((Game.DEVICE_WIDTH - starBar.width - listItem.width) * 0.5f + starBar.width);
		listItem.y = currentUpgradeIndex * (UPGRADE_LIST_ITEM_BUFFER) + 15;
		scrollGroup.addActor(listItem);
		currentUpgradeIndex++;
	}

	public void render() {
		spriteBatch.begin();
		spriteBatch.setColor(Color.WHITE);
		// The previous screen's background is drawn first, under everything else.
		spriteBatch.draw(oldBG, 0, 0);

		ticker++;
		// Refreshes the wool total when ticker passes the cap, then restarts the count at 1. That
		// gives a refresh every 360 frames, or 1441 frames after a purchase resets ticker to 0.
		if (ticker == TICK_CAP + 1) {
			localWool = State.getServsideAndLocalWool();
			updateWoolAmountLabel();
			ticker = 1;
			Game.actionResolver.getWool();
			TICK_CAP = 6 * 60;
		}

		switch (state) {
		case FADE_IN:
			fadeTime += 1;
			gearAlpha = fadeTime / TOTAL_FADE_TIME;
			group.color.a = gearAlpha;
			// The float comparison is exact because fadeTime only ever holds whole numbers.
			if (fadeTime == TOTAL_FADE_TIME)
				state = IN;
			break;
		case IN:

			break;
		case FADE_OUT:
			// Draws the grass background over the old one while the list fades from alpha 15/15
			// down to 0.
			spriteBatch.draw(Art.grassBG, 0, 0);
			fadeTime -= 1;
			group.color.a = (fadeTime) / TOTAL_FADE_TIME;
			// fadeTime reaches -1 one frame after the group is fully transparent, so the fade-out
			// lasts 16 frames before cleanup and the switch to the title screen.
			if (fadeTime == -1) {
				cleanup();
				setScreen(new TitleScreen());
			}
			break;
		case OVERLAY_FADE_IN:
			fadeTime += 1;
			overlayAlpha = fadeTime / TOTAL_FADE_TIME;
			blackBG.color.a = overlayAlpha;
			cUpgradeOverlay.color.a = overlayAlpha;
			if (fadeTime == TOTAL_FADE_TIME)
				state = OVERLAY_IN;
			break;
		case OVERLAY_FADE_OUT:
			// Counts down from 15, because OVERLAY_IN is reached only when fadeTime equals 15 and
			// back() leaves fadeTime unchanged.
			fadeTime -= 1;
			float fadeOutAlpha = fadeTime / TOTAL_FADE_TIME;
			blackBG.color.a = fadeOutAlpha;
			cUpgradeOverlay.color.a = fadeOutAlpha;
			if (fadeTime == 0) {
				// At alpha 0 the popup is removed and the dim layer stops taking taps, so the list
				// rows respond again.
				group.removeActor(cUpgradeOverlay);
				blackBG.touchable = false;
				state = IN;
			}
			break;
		}

		spriteBatch.setColor(1f, 1f, 1f, gearAlpha);
		drawGearBG();

		float delta = Gdx.graphics.getDeltaTime();
		// Effects are drawn from last to first, and each one advances by this frame's delta.
		for (int i = effects.size() - 1; i >= 0; i--) {
			effects.get(i).draw(spriteBatch, delta);
		}

		spriteBatch.end();
	}
	
	private void updateWoolAmountLabel(){
		woolL.setText(StringHelper.insertCommas(Integer.toString(localWool)));
	}

	private void drawGearBG() {
		// Tiles the 256 px gear texture from the bottom-left corner; the last row and column may
		// extend past the screen edge.
		for (int i = 0; i < Game.DEVICE_WIDTH; i += 256) {
			for (int j = 0; j < Game.DEVICE_HEIGHT; j += 256) {
				spriteBatch.draw(Art.gearBG, i, j);
			}
		}
	}

	/**
	 * Switches to the title screen at once, with no fade.
	 */
	public void returnToHome() {
		cleanup();
		setScreen(new TitleScreen(true));
	}

	/**
	 * Presses during any fade state are ignored. From IN the screen fades out, starting at full
	 * opacity; from OVERLAY_IN the popup closes.
	 */
	public void back() {
		if (state == IN) {
			fadeTime = TOTAL_FADE_TIME;
			state = FADE_OUT;
		} else if (state == OVERLAY_IN)
			state = OVERLAY_FADE_OUT;
	}

	public void cleanup() {
		Art.unloadUpgradeScreen();
		Game.actionResolver.hideBannerAd();
		Game.stage.removeActor(group);
	}

	private void openUpgradeOverlay(int itemIndex, TextureRegion icon,
			int upgrades, UpgradeListItem listItem) {
		// The popup starts transparent and is centred on the screen. fadeTime restarts at 0 for
		// OVERLAY_FADE_IN, and the dim layer becomes touchable so that a tap outside the popup
		// closes it.
		cUpgradeOverlay = new UpgradeOverlay(icon, itemIndex, listItem);
		cUpgradeOverlay.color.a = 0;
		cUpgradeOverlay.x = (int) ((Game.DEVICE_WIDTH - cUpgradeOverlay.width) * 0.5f);
		cUpgradeOverlay.y = (int) ((Game.DEVICE_HEIGHT - cUpgradeOverlay.height) * 0.5f);
		state = OVERLAY_FADE_IN;
		blackBG.touchable = true;
		fadeTime = 0;
		group.addActor(cUpgradeOverlay);
	}

	public void subtractWool(int wool) {
		// The local total drops at once, so the label and the affordability checks use the new
		// amount before the next periodic refresh.
		localWool -= wool;
		Game.actionResolver.spendWool(wool);
		woolL.setText(StringHelper.insertCommas(Integer.toString(localWool)));
	}

	/**
	 * One list row. A locked item has its background tinted to 0.6 grey and ignores taps, and each
	 * owned level shows a gold gear at x = 63 + 50 * i.
	 */
	public class UpgradeListItem extends Group {
		private ItemInfo itemInfo;
		private boolean locked;
		private int itemIndex;
		private int upgrades;
		private TextureRegion icon;
		private Label nextUpgradeCostL;

		public UpgradeListItem(TextureRegion icon, int itemIndex) {
			itemInfo = State.getItemInfo(itemIndex);
			locked = itemInfo.locked;
			this.itemIndex = itemIndex;
			this.icon = icon;
			upgrades = itemInfo.upgradeLevel;
			Image bg = new BG(Art.upgradeListItem, this);
			width = bg.width;
			height = bg.height;
			Image iconI = new Image("icon", icon);
			iconI.touchable = false;
			iconI.x = 12;
			iconI.y = 20;
			nextUpgradeCostL = new Label("cost", Art.basicFont);
			nextUpgradeCostL.x = 92;
			nextUpgradeCostL.y = 7;
			nextUpgradeCostL.touchable = false;
			updateCost();
			addActor(bg);
			addActor(nextUpgradeCostL);
			addActor(iconI);
			for (int i = 0; i < upgrades; i++) {
				Image goldGear = new Image("ggi" + i, Art.goldGearIcon);
				goldGear.x = i * 50 + 63;
				goldGear.y = 25;
				goldGear.touchable = false;
				addActor(goldGear);
			}
			if (locked) {
				bg.color.r = 0.6f;
				bg.color.b = 0.6f;
				bg.color.g = 0.6f;
			}
		}

		public void updateCost() {
			// Shows the cost of the next level, or "-" when the item is locked or at level 3. At
			// level 1, for example, it shows upgrade2cost.
			if (!locked && itemInfo.upgradeLevel != 3) {
				if (itemInfo.upgradeLevel == 0)
					nextUpgradeCostL.setText(StringHelper
							.insertCommas(Integer
									.toString(itemInfo.upgrade1cost)));
				else if (itemInfo.upgradeLevel == 1)
					nextUpgradeCostL.setText(StringHelper
							.insertCommas(Integer
									.toString(itemInfo.upgrade2cost)));
				else if (itemInfo.upgradeLevel == 2)
					nextUpgradeCostL.setText(StringHelper
							.insertCommas(Integer
									.toString(itemInfo.upgrade3cost)));
			} else
				nextUpgradeCostL.setText("-");

		}

		public void upgrade() {
			Image goldGear = new Image("ggi" + itemInfo.upgradeLevel,
					Art.goldGearIcon);
			// Runs after UpgradeOverlay.upgrade has already raised upgradeLevel, hence the - 1.
			// After the first purchase the level is 1 and the gear lands at x = 63.
			goldGear.x = (itemInfo.upgradeLevel - 1) * 50 + 63;
			goldGear.y = 25;
			goldGear.touchable = false;
			addActor(goldGear);
			updateCost();
		}

		private class BG extends Image {
			private UpgradeListItem parent;

			public BG(TextureRegion imageRef, UpgradeListItem parent) {
				super("bg", imageRef);
				this.parent = parent;
			}

			public void touchUp(float x, float y, int pointer) {
				// A tap opens the popup only if it is released inside the row, the screen is idle,
				// the item is unlocked and the touch was not a drag.
				if (y > 0 && y < height && x > 0 && x < width
						&& state == IN && !locked && !dragged) {
					Sounds.click.play();
					openUpgradeOverlay(itemIndex, icon, upgrades, parent);
				}
			}

		}
	}

	/**
	 * Popup for one item, listing three upgrade tiers with their costs. A tier's cost is shown
	 * only once that tier can be bought, and gold gears mark the tiers already owned.
	 */
	public class UpgradeOverlay extends Group {
		private Label lvl1cost;
		private Label lvl2cost;
		private Label lvl3cost;
		private ItemInfo itemInfo;
		private UpgradeListItem listItem;

		public UpgradeOverlay(TextureRegion icon, int itemIndex,
				UpgradeListItem listItem) {
			itemInfo = State.getItemInfo(itemIndex);
			this.listItem = listItem;
			BG bg = new BG(Art.upgradePopup);
			width = bg.width;
			height = bg.height;
			Label titleL = new Label("title", Art.upgradeMenuFont,
					itemInfo.name);
			titleL.x = 80;
			titleL.y = 288;
			Label lvl1txt = new Label("title", Art.upgradeMenuFont);
			lvl1txt.touchable = false;
			lvl1txt.setMultiLineText(itemInfo.upgrade1text);
			lvl1txt.x = 80;
			lvl1txt.y = 207;
			lvl1cost = new Label("cost", Art.basicFont,
					StringHelper.insertCommas(Integer
							.toString(itemInfo.upgrade1cost)));
			lvl1cost.touchable = false;
			lvl1cost.x = 50;
			lvl1cost.y = 184;
			Label lvl2txt = new Label("title", Art.upgradeMenuFont);
			lvl2txt.touchable = false;
			lvl2txt.setMultiLineText(itemInfo.upgrade2text);
			lvl2txt.x = 80;
			lvl2txt.y = 124;
			lvl2cost = new Label("cost", Art.basicFont);
			if (itemInfo.upgradeLevel > 0)
				lvl2cost.setText(StringHelper.insertCommas(Integer
						.toString(itemInfo.upgrade2cost)));
			else
				lvl2cost.setText("-");
			lvl2cost.touchable = false;
			lvl2cost.x = 50;
			lvl2cost.y = 100;
			Label lvl3txt = new Label("title", Art.upgradeMenuFont);
			lvl3txt.touchable = false;
			lvl3txt.setMultiLineText(itemInfo.upgrade3text);
			lvl3txt.x = 80;
			lvl3txt.y = 42;
			lvl3cost = new Label("cost", Art.basicFont);
			if (itemInfo.upgradeLevel > 1)
				lvl3cost.setText(StringHelper.insertCommas(Integer
						.toString(itemInfo.upgrade3cost)));
			else
				lvl3cost.setText("-");
			lvl3cost.touchable = false;
			lvl3cost.x = 50;
			lvl3cost.y = 17;
			Image iconI = new Image("icon", icon);
			iconI.touchable = false;
			iconI.x = 15;
			iconI.y = 272;

			addActor(bg);
			addActor(iconI);
			addActor(titleL);
			addActor(lvl1txt);
			addActor(lvl2txt);
			addActor(lvl3txt);

			addActor(lvl1cost);
			addActor(lvl2cost);
			addActor(lvl3cost);
			if (!State.alreadyUpgraded()) {
				Image tutTwo = new Image("i2", Art.upgradeTutTwo);
				tutTwo.x = 15;
				tutTwo.y = 250;
				addActor(tutTwo);
			}

			for (int i = 0; i < itemInfo.upgradeLevel; i++) {
				Image goldGear = new Image("ggi" + i, Art.goldGearIcon);
				goldGear.x = 15;
				// Tier rows are 84 px apart (250 - 166), so gears sit at y = 202, 118 and 34.
				goldGear.y = 202 - i * (250 - 166);
				goldGear.touchable = false;
				addActor(goldGear);
			}
		}

		public void upgrade(int level) {
			Image goldGear = new Image("ggi" + level, Art.goldGearIcon);
			goldGear.x = 15;
			goldGear.y = 202 - level * (250 - 166);
			goldGear.touchable = false;
			addActor(goldGear);
			// Records the purchase in State, then postpones the next periodic wool refresh to 1441
			// frames.
			State.upgradeItem(itemInfo);
			ticker = 0;
			TICK_CAP = 24 * 60;
			Game.actionResolver.getWool();
			if (level == 0)
				Sounds.combo1.play();
			if (level == 1)
				Sounds.combo4.play();
			if (level == 2)
				Sounds.combo7.play();
			// Must come before listItem.upgrade, which reads the raised level to place its gear
			// and update its cost.
			itemInfo.upgradeLevel++;
			listItem.upgrade();
		}

		private class BG extends Image {
			public BG(TextureRegion imageRef) {
				super("bg", imageRef);
			}

			public void touchUp(float x, float y, int pointer) {
				// Three horizontal bands map to the tiers: (171, 254] is level 1, (88, 171] is
				// level 2 and (0, 88] is level 3. Each band buys only when the current level
				// matches and enough wool remains. The bands don't overlap, so one tap buys at
				// most one level even though upgradeLevel changes between the checks.
				if (y > 171 && y <= 254 && x > 0 && x < width
						&& itemInfo.upgradeLevel == 0
						&& localWool >= itemInfo.upgrade1cost) {
					Sounds.click.play();
					upgrade(0);
					// Reveals the next tier's cost now that tier 1 is owned.
					lvl2cost.setText(StringHelper.insertCommas(Integer
							.toString(itemInfo.upgrade2cost)));
					subtractWool(itemInfo.upgrade1cost);
				}
				if (y > 88 && y <= 171 && x > 0 && x < width
						&& itemInfo.upgradeLevel == 1
						&& localWool >= itemInfo.upgrade2cost) {
					Sounds.click.play();
					upgrade(1);
					lvl3cost.setText(StringHelper.insertCommas(Integer
							.toString(itemInfo.upgrade3cost)));
					subtractWool(itemInfo.upgrade2cost);
				}
				if (y > 0 && y <= 88 && x > 0 && x < width
						&& itemInfo.upgradeLevel == 2
						&& localWool >= itemInfo.upgrade3cost) {
					Sounds.click.play();
					upgrade(2);
					subtractWool(itemInfo.upgrade3cost);
				}

			}
		}
	}

	/**
	 * Full-screen dim layer behind the popup. It starts invisible and untouchable, and a tap on it
	 * closes the popup once the popup is fully faded in.
	 */
	public class BG extends Image {
		public BG() {
			super("fadeBG", Art.lightBlackBG);
			touchable = false;
			width = Game.DEVICE_WIDTH;
			height = Game.DEVICE_HEIGHT;
			color.a = 0;
		}

		public void touchUp(float x, float y, int pointer) {
			if (state == OVERLAY_IN)
				state = OVERLAY_FADE_OUT;
		}
	}

	public void tick(InputProcessor input) {

	}

}
