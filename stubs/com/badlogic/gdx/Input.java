// Stand-in for libGDX's Input: touch polling, the input processor and the caught keys.
package com.badlogic.gdx;

public interface Input {
	// Android key codes
	public static class Keys {
		public static final int BACK = 4;
		public static final int MENU = 82;
	}

	void setInputProcessor(InputProcessor processor);

	void setCatchBackKey(boolean catchBack);

	void setCatchMenuKey(boolean catchMenu);

	/** true in the frame whose input had a new touch down */
	boolean justTouched();

	int getX(int pointer);

	int getY(int pointer);
}
