// Stand-in for Universal Tween Engine 5's Tween: moves 1 to 10 values of a Tweenable to targets over a
// duration in milliseconds, after an optional delay, and tells its callbacks when it completes.
package aurelienribon.tweenengine;

import java.util.ArrayList;

public class Tween {
	private static final int MAX_VALUES = 10;

	private final Tweenable target;
	private final int tweenType;
	private final int duration;
	private final TweenEquation equation;
	private final int count;
	private final float[] startValues = new float[MAX_VALUES];
	private final float[] targetValues = new float[MAX_VALUES];
	private final float[] values = new float[MAX_VALUES];
	private final ArrayList<TweenCallback> completeCallbacks = new ArrayList<TweenCallback>();
	private int delay;

	// Milliseconds since start(); whether the start values have been read; whether it completed.
	private long elapsed;
	private boolean begun;
	private boolean finished;

	private Tween(Tweenable target, int tweenType, int duration, TweenEquation equation) {
		this.target = target;
		this.tweenType = tweenType;
		this.duration = duration;
		this.equation = equation;
		count = target.getTweenValues(tweenType, values);
		if (count < 1 || count > MAX_VALUES)
			throw new RuntimeException("Tween type " + tweenType + " gives " + count + " values, not 1 to " + MAX_VALUES);
	}

	/** The pool of the real engine only saves allocations; tweens here are never reused. */
	public static void setPoolEnabled(boolean value) {
	}

	public static Tween to(Tweenable target, int tweenType, int durationMillis, TweenEquation equation) {
		return new Tween(target, tweenType, durationMillis, equation);
	}

	public Tween target(float v0) {
		targetValues[0] = v0;
		return this;
	}

	public Tween target(float v0, float v1) {
		targetValues[0] = v0;
		targetValues[1] = v1;
		return this;
	}

	public Tween delay(int millis) {
		delay += millis;
		return this;
	}

	public Tween addCompleteCallback(TweenCallback callback) {
		completeCallbacks.add(callback);
		return this;
	}

	/** Resets the clock: the delay runs again and start values are read anew when it ends. */
	public Tween start() {
		elapsed = 0;
		begun = false;
		finished = false;
		return this;
	}

	boolean isFinished() {
		return finished;
	}

	/** Advances by deltaMillis (called by TweenManager). */
	void update(long deltaMillis) {
		if (finished)
			return;
		elapsed += deltaMillis;
		if (!begun) {
			if (elapsed <= delay)
				return;
			// The delay is over: the values the target has now are where the tween starts from.
			target.getTweenValues(tweenType, startValues);
			begun = true;
		}
		if (elapsed > delay + duration) {
			System.arraycopy(targetValues, 0, values, 0, count);
			target.onTweenUpdated(tweenType, values);
			finished = true;
			for (int i = 0; i < completeCallbacks.size(); i++)
				completeCallbacks.get(i).tweenEventOccured(TweenCallback.Types.COMPLETE, this);
			return;
		}
		float t = elapsed - delay;
		for (int i = 0; i < count; i++)
			values[i] = equation.compute(t, startValues[i], targetValues[i] - startValues[i], duration);
		target.onTweenUpdated(tweenType, values);
	}
}
