// Stand-in for libGDX's Android Audio: opens the file (a missing one throws, as on a device)
// and hands back a silent Sound or Music.
package com.badlogic.gdx.backends.android;

import java.io.IOException;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

class AndroidAudio implements Audio {
	@Override
	public Sound newSound(FileHandle file) {
		check(file);
		return new AndroidSound();
	}

	@Override
	public Music newMusic(FileHandle file) {
		check(file);
		return new AndroidMusic();
	}

	private static void check(FileHandle file) {
		try {
			file.read().close();
		} catch (IOException e) {
		}
	}
}
