// Stand-in for libGDX's Sound: a short effect, fire and forget.
package com.badlogic.gdx.audio;

public interface Sound {
	void play();

	void play(float volume);
}
