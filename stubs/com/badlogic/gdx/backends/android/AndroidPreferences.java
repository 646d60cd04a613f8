// Stand-in for libGDX's Android Preferences: the activity's SharedPreferences of that name,
// written through on every put, so gets see puts at once and progress survives a restart.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

class AndroidPreferences implements Preferences {
	private final SharedPreferences prefs;

	AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	@Override
	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	@Override
	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	@Override
	public void putBoolean(String key, boolean val) {
		prefs.edit().putBoolean(key, val).apply();
	}

	@Override
	public void putInteger(String key, int val) {
		prefs.edit().putInt(key, val).apply();
	}

	// every put is already written through
	@Override
	public void flush() {
	}
}
