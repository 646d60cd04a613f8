// Stand-in for libGDX's old scene2d OnActionCompleted: told once when an action it was set on ends.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	void completed(Action action);
}
