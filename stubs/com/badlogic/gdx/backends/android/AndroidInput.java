// Stand-in for libGDX's Android Input: touches and keys arrive from the view and the activity,
// wait in a queue and reach the InputProcessor at the start of the next frame, as in the old
// backend.
package com.badlogic.gdx.backends.android;

import java.util.ArrayList;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

class AndroidInput implements Input {
	static final int KEY_DOWN = 0, KEY_UP = 1, TOUCH_DOWN = 2, TOUCH_DRAGGED = 3, TOUCH_UP = 4;
	private static final int MAX_POINTERS = 20;

	private static class Event {
		int type, x, y, pointer, keycode;
	}

	private final ArrayList<Event> queue = new ArrayList<Event>();
	private InputProcessor processor;
	private boolean catchBack, catchMenu;
	private boolean justTouched;
	private final int[] touchX = new int[MAX_POINTERS];
	private final int[] touchY = new int[MAX_POINTERS];

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	@Override
	public void setCatchMenuKey(boolean catchMenu) {
		this.catchMenu = catchMenu;
	}

	@Override
	public boolean justTouched() {
		return justTouched;
	}

	@Override
	public int getX(int pointer) {
		return touchX[pointer];
	}

	@Override
	public int getY(int pointer) {
		return touchY[pointer];
	}

	boolean catches(int keycode) {
		return (keycode == Keys.BACK && catchBack) || (keycode == Keys.MENU && catchMenu);
	}

	void queueKey(int type, int keycode) {
		Event e = new Event();
		e.type = type;
		e.keycode = keycode;
		queue.add(e);
	}

	void queueTouch(int type, int x, int y, int pointer) {
		if (pointer >= MAX_POINTERS) return;
		Event e = new Event();
		e.type = type;
		e.x = x;
		e.y = y;
		e.pointer = pointer;
		queue.add(e);
	}

	// runs at the start of each frame; events that arrive meanwhile wait for the next frame
	void processEvents() {
		justTouched = false;
		ArrayList<Event> events = new ArrayList<Event>(queue);
		queue.clear();
		for (Event e : events) {
			if (e.type >= TOUCH_DOWN) {
				touchX[e.pointer] = e.x;
				touchY[e.pointer] = e.y;
			}
			if (e.type == TOUCH_DOWN) justTouched = true;
			if (processor == null) continue;
			switch (e.type) {
			case KEY_DOWN:
				processor.keyDown(e.keycode);
				break;
			case KEY_UP:
				processor.keyUp(e.keycode);
				break;
			case TOUCH_DOWN:
				processor.touchDown(e.x, e.y, e.pointer, 0);
				break;
			case TOUCH_DRAGGED:
				processor.touchDragged(e.x, e.y, e.pointer);
				break;
			case TOUCH_UP:
				processor.touchUp(e.x, e.y, e.pointer, 0);
				break;
			}
		}
	}
}
