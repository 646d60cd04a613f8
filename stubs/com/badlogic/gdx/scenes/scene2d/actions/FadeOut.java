// Stand-in for libGDX's old scene2d FadeOut: on attach the target's alpha goes to 1, then falls
// linearly to exactly 0 over the duration (seconds).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeOut extends Action {
	private final float duration;
	private float taken;

	private FadeOut(float duration) {
		this.duration = duration;
	}

	public static FadeOut $(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		actor.color.a = 1;
	}

	@Override
	public void act(float delta) {
		taken += delta;
		target.color.a = taken >= duration ? 0 : 1 - taken / duration;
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
