// Stand-in for libGDX's Android Sound: plays silently.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

class AndroidSound implements Sound {
	@Override
	public void play() {
	}

	@Override
	public void play(float volume) {
	}
}
