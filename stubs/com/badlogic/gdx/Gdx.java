// Stand-in for libGDX's Gdx: static holders, set by AndroidApplication.initializeForView.
package com.badlogic.gdx;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
}
