/*
 * Routes libGDX input to the Stage and the current screen, and tells a swipe from a tap. Each
 * touch event goes to the stage first. The first touch-down starts sampling drag points. On
 * release, the distance between the first and last sample decides between screen.drag with a
 * smoothed curve and screen.touchUp. Game sets the stage and screen fields before events arrive.
 */
package com.sylaLix;

import com.sylaLix.screen.Screen;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class InputBaams implements InputProcessor{

	public Screen screen;
    public Stage stage;
	/**
	 * Up to 100 drag samples, where index 0 is the touch-down point.
	 */
	private int[] dragX = new int[100];
	private int[] dragY = new int[100];
	private int lastSample;
    private boolean touchDown;

	public InputBaams(){

	}

    public void tick(){

    }

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Input.Keys.BACK){screen.back();}
		if(keycode == Input.Keys.MENU){screen.back();}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		stage.touchDown(x, y, pointer, button);

        // Only the first pointer down starts a gesture. Further pointers reach only the stage
        // until a touch-up clears the flag.
        if(!touchDown) {
            screen.touchDown(x, y);
            touchDown = true;
            dragX[0] = x;
            dragY[0] = y;
            lastSample = 0;
        }
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		stage.touchUp(x, y, pointer, button);
		// A straight-line distance from the first to the last sample below 100 pixels counts as a
		// click. Example: from (0,0) to (60,80) is exactly 100, so that counts as a drag.
		if (!((float) Math.sqrt(Math.pow(dragX[0] - dragX[lastSample], 2) + Math
				.pow(dragY[0] - dragY[lastSample], 2)) < 100f)) {
			//ITS A DRAG CALCULATE CURVE AND USE SCREEN.DRAG METHOD
			int[] curveX = new int[10];
			int[] curveY = new int[10];
			float t = 0;
			// Builds ten points of a quadratic Bézier curve from the first to the last sample,
			// with the middle sample as the control point. t runs 0, 0.1, … 0.9, so the final
			// sample itself is not reached.
			for (int i = 0; i < 10; i++) {
				curveX[i] = (int) ((1 - t) * (1 - t) * dragX[0] + 2 * (1 - t) * t
						* dragX[lastSample / 2] + t * t * dragX[lastSample]);
				curveY[i] = (int) ((1 - t) * (1 - t) * dragY[0] + 2 * (1 - t) * t
						* dragY[lastSample / 2] + t * t * dragY[lastSample]);
				t += 0.1f;
			}
			screen.drag(curveX,curveY);
		} else {
			//ITS A NORMAL CLICK
			screen.touchUp(x,y);
        }
		touchDown = false;
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
        screen.touchDragged(x,y);
		// Samples past index 99 are dropped, so a long drag keeps only its first 100 points.
		if (lastSample < 99) {
			lastSample++;
			dragX[lastSample] = x;
			dragY[lastSample] = y;
		}
		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
