// Stand-in for libGDX's Android Music: plays silently, keeps the playing state.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

class AndroidMusic implements Music {
	private boolean playing;
	private boolean looping;

	@Override
	public void play() {
		playing = true;
	}

	@Override
	public void pause() {
		playing = false;
	}

	@Override
	public void stop() {
		playing = false;
	}

	@Override
	public boolean isPlaying() {
		// Stays true until pause, stop or dispose, unlike libGDX, where a non-looping track stops
		// playing when it ends.
		return playing;
	}

	@Override
	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	@Override
	public void dispose() {
		playing = false;
	}
}
