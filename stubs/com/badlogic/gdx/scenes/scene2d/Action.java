// Stand-in for libGDX's old scene2d Action: changes its target actor over time, advanced by
// Stage.act(delta) in seconds; done actions are dropped and their completion listener is told.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor target;
	// read by Actor when the action is done
	OnActionCompleted listener;

	/** Called when the action is attached to an actor (Actor.action). */
	public void setTarget(Actor actor) {
		target = actor;
	}

	public abstract void act(float delta);

	public abstract boolean isDone();

	/** A new action of the same kind and duration, with no target and no listener. */
	public abstract Action copy();

	/** Returns this action, so it can go straight into Actor.action(...). */
	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}
}
