// Stand-in for libGDX's Animation: picks a key frame from a state time.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
	private final float frameDuration;
	private final TextureRegion[] keyFrames;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int frame = (int)(stateTime / frameDuration);
		if (looping) {
			frame = frame % keyFrames.length;
		} else {
			frame = Math.min(keyFrames.length - 1, frame);
		}
		return keyFrames[frame];
	}
}
