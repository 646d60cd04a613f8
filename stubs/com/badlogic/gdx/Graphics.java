// Stand-in for libGDX's Graphics: view size in pixels and the time between frames.
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();

	/** seconds since the previous frame */
	float getDeltaTime();
}
