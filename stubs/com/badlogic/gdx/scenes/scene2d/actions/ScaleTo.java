// Stand-in for libGDX's old scene2d ScaleTo: scales the target linearly from its scale at attach
// time to (scaleX, scaleY) over the duration (seconds), ending exactly there.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScaleTo extends TimedAction {
	private final float scaleX, scaleY;
	private float startX, startY;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		super(duration);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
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
	protected void progress(float t) {
		target.scaleX = t == 1 ? scaleX : startX + (scaleX - startX) * t;
		target.scaleY = t == 1 ? scaleY : startY + (scaleY - startY) * t;
	}

	@Override
	public Action copy() {
		return $(scaleX, scaleY, duration);
	}
}
