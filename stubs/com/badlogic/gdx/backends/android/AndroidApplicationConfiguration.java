// Stand-in for libGDX's AndroidApplicationConfiguration: the game only constructs it.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public AndroidApplicationConfiguration() {
	}
}
