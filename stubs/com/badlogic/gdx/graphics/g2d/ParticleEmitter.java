// Stand-in for libGDX's ParticleEmitter: no particles, only the timing that decides when it is
// complete. A one-shot emitter completes once its duration (ms) has passed since start(); any
// emitter completes at once after allowCompletion().
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
	private float x, y;
	private boolean continuous;
	private final RangedNumericValue duration = new RangedNumericValue();
	private float durationTimer; // ms since start()
	private boolean completionAllowed;

	public static class RangedNumericValue {
		private float low;

		public void setLow(float low) {
			this.low = low;
		}

		public float getLow() {
			return low;
		}
	}

	public ParticleEmitter() {
	}

	// copies the settings, not the running state
	public ParticleEmitter(ParticleEmitter copy) {
		x = copy.x;
		y = copy.y;
		continuous = copy.continuous;
		duration.low = copy.duration.low;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setContinuous(boolean continuous) {
		this.continuous = continuous;
	}

	public RangedNumericValue getDuration() {
		return duration;
	}

	public void start() {
		durationTimer = 0;
		completionAllowed = false;
	}

	public void allowCompletion() {
		completionAllowed = true;
	}

	public boolean isComplete() {
		if (completionAllowed) return true;
		return !continuous && durationTimer >= duration.low;
	}

	// called by ParticleEffect.draw
	void advance(float delta) {
		durationTimer += delta * 1000;
	}
}
