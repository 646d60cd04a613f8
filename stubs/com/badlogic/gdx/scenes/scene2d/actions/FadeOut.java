// Stand-in for libGDX's old scene2d FadeOut: on attach the target's alpha goes to 1, then falls
// linearly to exactly 0 over the duration (seconds).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeOut extends TimedAction {
	private FadeOut(float duration) {
		super(duration);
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
	protected void progress(float t) {
		target.color.a = 1 - t;
	}

	@Override
	public Action copy() {
		return $(duration);
	}
}
