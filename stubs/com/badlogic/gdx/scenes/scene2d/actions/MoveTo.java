// Stand-in for libGDX's old scene2d MoveTo: moves the target linearly from where it is at attach
// time to (x, y) over the duration (seconds), ending exactly there.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MoveTo extends Action {
	private final float x, y, duration;
	private float startX, startY;
	private float taken;

	private MoveTo(float x, float y, float duration) {
		this.x = x;
		this.y = y;
		this.duration = duration;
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
	public void act(float delta) {
		taken += delta;
		if (taken >= duration) {
			target.x = x;
			target.y = y;
		} else {
			float t = taken / duration;
			target.x = startX + (x - startX) * t;
			target.y = startY + (y - startY) * t;
		}
	}

	@Override
	public boolean isDone() {
		return taken >= duration;
	}

	@Override
	public Action copy() {
		return $(x, y, duration);
	}
}
