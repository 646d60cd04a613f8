// Stand-in for libGDX's Application: what Gdx.app gives the game.
package com.badlogic.gdx;

public interface Application {
	Preferences getPreferences(String name);
}
