// Stand-in for libGDX's old scene2d FadeIn: on attach the target's alpha goes to 0, then rises
// linearly to exactly 1 over the duration (seconds).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeIn extends Action {
	private final float duration;
	private float taken;

	private FadeIn(float duration) {
		this.duration = duration;
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		actor.color.a = 0;
	}

	@Override
	public void act(float delta) {
		taken += delta;
		target.color.a = taken >= duration ? 1 : taken / duration;
	}

	@Override
	public boolean isDone() {
		return taken >= duration;
	}

	@Override
	public Action copy() {
		return $(duration);
	}
}
