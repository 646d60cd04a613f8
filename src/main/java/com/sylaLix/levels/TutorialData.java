/*
 * Describes one tutorial popup that appears a set number of update ticks into a level. Images are
 * collected first, and when the countdown hits zero the game is paused and a TutorialScreen built
 * from those images replaces the current screen. hookIn must run before that tick, because display
 * goes through the stored GameScreen.
 */
package com.sylaLix.levels;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.screen.TutorialScreen;

import java.util.ArrayList;

public class TutorialData {
	private ArrayList<TutorialImage> tutorialImages;

	private int offset;

	private final int Y = 0, XY = 1, CENTER = 2;
	private int state_position;
	private boolean hasBG;
	public boolean removeFlag;
	private GameScreen gameRef;
	private boolean clickout;


	public class TutorialImage {
		public String src;
		public float x, y;
		public boolean isPositioned;

		public TutorialImage(String source, float x, float y,
				boolean isPositioned) {
			src = source;
			this.x = x;
			this.y = y;
			this.isPositioned = isPositioned;
		}
	}

	/**
	 * @param offset
	 *            Ticks through update before the tutorial is shown.
	 */
	public TutorialData(int offset, boolean hasBG, boolean clickout) {

		Art.loadGradients();

		removeFlag = false;
		this.offset = offset;
		this.hasBG = hasBG;
		this.clickout = clickout;
		tutorialImages = new ArrayList<TutorialImage>();

	}

	public void addImage(String artSource, float x, float y) {
		tutorialImages.add(new TutorialImage(artSource, x, y, true));
		// The placement mode is shared by all images and set by the last addImage call, so when
		// overloads are mixed the last one decides.
		state_position = XY;

	}

	public void addImage(String artSource, float y) {
		tutorialImages.add(new TutorialImage(artSource, 0, y, true));
		state_position = Y;
	}

	public void addImage(String artSource) {
		tutorialImages.add(new TutorialImage(artSource, 0, 0, false));
		state_position = CENTER;
	}

	public void update() {

		offset--;

		// Only an exact zero triggers, so the offset must start at 1 or more to ever be shown, and
		// the decrement keeps running after display.
		if (offset == 0) {
			display();
			removeFlag = true;
			// this is the end of life for the tutorial object. just show the
			// screen, it will manage the rest
		}
	}

	public void hookIn(GameScreen gameScreen) {
		gameRef = gameScreen;

	}

	private void display() {
		gameRef.pause(false);
		TutorialScreen ts = new TutorialScreen(gameRef, hasBG, clickout);

		for (int i = 0; i < tutorialImages.size(); i++) {
			TutorialImage image = tutorialImages.get(i);
			switch (state_position) {
			case Y:
				// Image y is measured from the top in game units; it is scaled to device pixels
				// and flipped, so height 800, ratio 2 and y 100 give 600.
				ts.addImage(image.src, Game.DEVICE_HEIGHT - image.y
						* Game.GAME_DEVICE_RATIO);
				break;
			case XY:
				ts.addImage(image.src, image.x * Game.GAME_DEVICE_RATIO,
						Game.DEVICE_HEIGHT - image.y * Game.GAME_DEVICE_RATIO);
				break;
			case CENTER:
				ts.addImage(image.src);
				break;
			}
		}
		gameRef.game.setScreen(ts);
	}

}
