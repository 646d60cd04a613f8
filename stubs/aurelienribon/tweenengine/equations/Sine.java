// Stand-in for Universal Tween Engine 5's Sine equations (Penner's sine easing).
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public class Sine {
	public static final TweenEquation IN = (t, b, c, d) -> -c * (float) Math.cos(t / d * (Math.PI / 2)) + c + b;

	public static final TweenEquation OUT = (t, b, c, d) -> c * (float) Math.sin(t / d * (Math.PI / 2)) + b;

	public static final TweenEquation INOUT = (t, b, c, d) -> -c / 2 * ((float) Math.cos(Math.PI * t / d) - 1) + b;
}
