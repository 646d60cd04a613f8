// Stand-in for libGDX's Preferences: named key/value store; missing keys read false and 0.
package com.badlogic.gdx;

public interface Preferences {
	boolean getBoolean(String key);

	int getInteger(String key);

	void putBoolean(String key, boolean val);

	void putInteger(String key, int val);

	void flush();
}
