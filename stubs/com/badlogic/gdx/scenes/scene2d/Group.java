// Stand-in for libGDX's old scene2d Group: an actor holding children placed relative to it, drawn
// in the order added (later on top) with the group's alpha, touched topmost first.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Group extends Actor {
	final ArrayList<Actor> children = new ArrayList<Actor>();
	// set on a stage's root only
	Stage stage;

	public Group() {
		super(null);
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		children.add(actor);
		actor.parent = this;
	}

	/** Does nothing for null or an actor that is not a child. */
	public void removeActor(Actor actor) {
		if (!children.remove(actor))
			return;
		actor.parent = null;
		Stage owner = stageOf(this);
		if (owner != null)
			owner.unfocus(actor);
	}

	@Override
	void act(float delta) {
		super.act(delta);
		// a copy: listeners add and remove actors; one removed meanwhile is not acted
		Actor[] kids = children.toArray(new Actor[children.size()]);
		for (Actor child : kids) {
			if (child.parent == this)
				child.act(delta);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float alpha = parentAlpha * color.a;
		for (int i = 0; i < children.size(); i++) {
			Actor child = children.get(i);
			// draw the child offset by this group's position, then put its fields back as they were
			float childX = child.x, childY = child.y;
			child.x = childX + x;
			child.y = childY + y;
			child.draw(batch, alpha);
			child.x = childX;
			child.y = childY;
		}
	}

	/**
	 * Offers the touch to the touchable children, topmost first, in their coordinates, until one takes
	 * it. No hit test: each child decides, so buttons can accept touches in a margin around them.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// a copy: handlers add and remove actors; one removed meanwhile is skipped
		Actor[] kids = children.toArray(new Actor[children.size()]);
		for (int i = kids.length - 1; i >= 0; i--) {
			Actor child = kids[i];
			if (!child.touchable || child.parent != this)
				continue;
			if (child.touchDown(x - child.x, y - child.y, pointer)) {
				// the deepest actor that took it gets the pointer's focus
				Stage owner = stageOf(this);
				if (owner != null && owner.hit == null)
					owner.hit = child;
				return true;
			}
		}
		return false;
	}

	private static Stage stageOf(Actor actor) {
		while (actor.parent != null)
			actor = actor.parent;
		return actor instanceof Group ? ((Group) actor).stage : null;
	}
}
