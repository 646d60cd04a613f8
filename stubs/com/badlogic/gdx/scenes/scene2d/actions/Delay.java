// Stand-in for libGDX's old scene2d Delay: waits the given seconds, then runs the wrapped action.
// The wrapped action gets its target at attach time (a wrapped FadeIn zeroes alpha at once).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Delay extends Action {
	private final Action action;
	private final float duration;
	private float taken;

	private Delay(Action action, float duration) {
		this.action = action;
		this.duration = duration;
	}

	public static Delay $(Action action, float duration) {
		return new Delay(action, duration);
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	@Override
	public void act(float delta) {
		taken += delta;
		if (taken > duration)
			action.act(delta);
	}

	@Override
	public boolean isDone() {
		return taken > duration && action.isDone();
	}

	@Override
	public Action copy() {
		return $(action.copy(), duration);
	}
}
