// Stand-in for libGDX's old scene2d ScaleTo: scales the target linearly from its scale at attach
// time to (scaleX, scaleY) over the duration (seconds), ending exactly there.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScaleTo extends Action {
	private final float scaleX, scaleY, duration;
	private float startX, startY;
	private float taken;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.duration = duration;
	}

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startX = actor.scaleX;
		startY = actor.scaleY;
	}

	@Override
	public void act(float delta) {
		taken += delta;
		if (taken >= duration) {
			target.scaleX = scaleX;
			target.scaleY = scaleY;
		} else {
			float t = taken / duration;
			target.scaleX = startX + (scaleX - startX) * t;
			target.scaleY = startY + (scaleY - startY) * t;
		}
	}

	@Override
	public boolean isDone() {
		return taken >= duration;
	}

	@Override
	public Action copy() {
		return $(scaleX, scaleY, duration);
	}
}
