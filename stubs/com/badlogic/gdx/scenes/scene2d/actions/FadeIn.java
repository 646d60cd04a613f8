// Stand-in for libGDX's old scene2d FadeIn: on attach the target's alpha goes to 0, then rises
// linearly to exactly 1 over the duration (seconds).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeIn extends TimedAction {
	private FadeIn(float duration) {
		super(duration);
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
	protected void progress(float t) {
		target.color.a = t;
	}

	@Override
	public Action copy() {
		return $(duration);
	}
}
