// Stand-in for libGDX's old scene2d Stage: a root Group in stage units (origin bottom-left, y up),
// acted and drawn each frame, taking touches in screen pixels (y down) with a focus per pointer.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Stage {
	private final float width, height;
	private final Group root = new Group();
	private final SpriteBatch batch = new SpriteBatch();
	// pointer -> the actor that took its touchDown and gets its touchUp
	private final HashMap<Integer, Actor> focus = new HashMap<Integer, Actor>();
	// during touchDown: the deepest actor that took the touch (set by Group)
	Actor hit;

	/** stretch is not used: the game makes the stage the size of the view. */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		root.stage = this;
		root.width = width;
		root.height = height;
	}

	public float width() {
		return width;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	/** Does nothing for null or an actor that is not on the stage's top level. */
	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	/** A copy of the top-level actors; changing it does not change the stage. */
	public List<Actor> getActors() {
		return new ArrayList<Actor>(root.children);
	}

	/** Runs the actions of every actor on the stage, delta in seconds. */
	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/** x, y in screen pixels, y down. */
	public boolean touchDown(int x, int y, int pointer, int button) {
		focus.remove(pointer);
		hit = null;
		boolean taken = root.touchDown(stageX(x), stageY(y), pointer);
		if (taken && hit != null)
			focus.put(pointer, hit);
		hit = null;
		return taken;
	}

	/** Goes only to the actor that took this pointer's touchDown, in its coordinates as they are now. */
	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor actor = focus.remove(pointer);
		if (actor == null)
			return false;
		// the path from the root down to the actor; none if it has left the stage
		ArrayList<Actor> path = new ArrayList<Actor>();
		for (Actor a = actor; a != root; a = a.parent) {
			if (a == null)
				return false;
			path.add(a);
		}
		float localX = stageX(x), localY = stageY(y);
		for (int i = path.size() - 1; i >= 0; i--) {
			localX -= path.get(i).x;
			localY -= path.get(i).y;
		}
		actor.touchUp(localX, localY, pointer);
		return true;
	}

	/** Drops the focus of every pointer held by the removed actor or one of its descendants. */
	void unfocus(Actor removed) {
		Iterator<Actor> it = focus.values().iterator();
		while (it.hasNext()) {
			Actor a = it.next();
			while (a != null && a != removed)
				a = a.parent;
			if (a == removed)
				it.remove();
		}
	}

	private float stageX(int x) {
		return x * width / Gdx.graphics.getWidth();
	}

	private float stageY(int y) {
		int screenHeight = Gdx.graphics.getHeight();
		return (screenHeight - y) * height / screenHeight;
	}
}
