// Stand-in for libGDX's old scene2d MoveTo: moves the target linearly from where it is at attach
// time to (x, y) over the duration (seconds), ending exactly there.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MoveTo extends TimedAction {
	private final float x, y;
	private float startX, startY;

	private MoveTo(float x, float y, float duration) {
		super(duration);
		this.x = x;
		this.y = y;
	}

	public static MoveTo $(float x, float y, float duration) {
		return new MoveTo(x, y, duration);
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startX = actor.x;
		startY = actor.y;
	}

	@Override
	protected void progress(float t) {
		target.x = t == 1 ? x : startX + (x - startX) * t;
		target.y = t == 1 ? y : startY + (y - startY) * t;
	}

	@Override
	public Action copy() {
		return $(x, y, duration);
	}
}
