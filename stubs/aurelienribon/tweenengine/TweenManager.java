// Stand-in for Universal Tween Engine 5's TweenManager: runs its tweens on the time that passed since
// the previous update(), read from SystemClock.uptimeMillis(), the clock the frame loop runs on.
package aurelienribon.tweenengine;

import android.os.SystemClock;

import java.util.ArrayList;

public class TweenManager {
	private final ArrayList<Tween> tweens = new ArrayList<Tween>();
	// uptimeMillis of the previous update(); -1 before the first, which gives 0.
	private long lastMillis = -1;

	/** Adds the tween and starts it (again). */
	public void add(Tween tween) {
		tweens.add(tween.start());
	}

	/**
	 * Advances every tween by the time since the previous call, in insertion order, so a tween
	 * whose delay ends now reads what earlier tweens just wrote. Finished tweens are dropped. A long
	 * gap between calls (a pause) may complete running tweens.
	 */
	public void update() {
		long now = SystemClock.uptimeMillis();
		long delta = lastMillis < 0 ? 0 : now - lastMillis;
		lastMillis = now;
		// A copy, so callbacks may add tweens while this runs; those start on the next update.
		ArrayList<Tween> running = new ArrayList<Tween>(tweens);
		for (int i = 0; i < running.size(); i++)
			running.get(i).update(delta);
		tweens.removeIf(Tween::isFinished);
	}
}
