// Stand-in for libGDX's Android Graphics: size of the game view and the frame delta, set by
// AndroidApplication.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Graphics;

class AndroidGraphics implements Graphics {
	int width, height;
	float deltaTime;

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}
}
