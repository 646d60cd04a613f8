// Stand-in for Universal Tween Engine 5's Tweenable: an object whose values a Tween reads and writes.
package aurelienribon.tweenengine;

public interface Tweenable {
	/** Writes the current values of tweenType into returnValues and returns how many it wrote. */
	int getTweenValues(int tweenType, float[] returnValues);

	void onTweenUpdated(int tweenType, float[] newValues);
}
