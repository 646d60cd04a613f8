// Stand-in for libGDX's old scene2d Actor: public geometry, colour and touchable fields, its own
// actions run by act(delta), touches in its own coordinates (origin bottom-left, y up).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public float x, y;
	public float width, height;
	public float originX, originY;
	public float scaleX = 1, scaleY = 1;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean touchable = true;

	// Not public: the game's subclasses live in other packages and use these names for their own
	// fields (see GAPS-external 4.5).
	Group parent;
	final ArrayList<Action> actions = new ArrayList<Action>();
	private final String name;

	public Actor(String name) {
		this.name = name;
	}

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Advances every attached action, in the order they were attached. */
	void act(float delta) {
		// a copy: completion listeners add actions and remove actors
		Action[] running = actions.toArray(new Action[actions.size()]);
		for (Action action : running) {
			action.act(delta);
			if (action.isDone()) {
				actions.remove(action);
				if (action.listener != null)
					action.listener.completed(action);
			}
		}
	}

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** x, y are local to this actor. Takes the touch when it lies strictly inside the bounds. */
	public boolean touchDown(float x, float y, int pointer) {
		return x > 0 && x < width && y > 0 && y < height;
	}

	/** Only the actor that took the touchDown of this pointer gets it, in its local coordinates. */
	public void touchUp(float x, float y, int pointer) {
	}
}
