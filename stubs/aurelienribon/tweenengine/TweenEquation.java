// Stand-in for Universal Tween Engine 5's TweenEquation: an easing curve (Penner's t, b, c, d form).
package aurelienribon.tweenengine;

public interface TweenEquation {
	/** t = time since the start, b = start value, c = change, d = duration. */
	float compute(float t, float b, float c, float d);
}
