// Part of the stand-in for libGDX's old scene2d actions: the timing that FadeIn, FadeOut, MoveTo
// and ScaleTo share. Each frame the action is told how far through its duration (seconds) it is.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

abstract class TimedAction extends Action {
	protected final float duration;
	private float taken;

	TimedAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void act(float delta) {
		taken += delta;
		progress(taken >= duration ? 1 : taken / duration);
	}

	@Override
	public boolean isDone() {
		return taken >= duration;
	}

	/** Sets the target as it is at fraction t of the duration; t is exactly 1 at the end. */
	protected abstract void progress(float t);
}
