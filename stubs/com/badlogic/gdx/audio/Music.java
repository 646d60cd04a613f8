// Stand-in for libGDX's Music: a streamed track; pause keeps the position, play resumes.
package com.badlogic.gdx.audio;

public interface Music {
	void play();

	void pause();

	void stop();

	boolean isPlaying();

	void setLooping(boolean looping);

	void dispose();
}
