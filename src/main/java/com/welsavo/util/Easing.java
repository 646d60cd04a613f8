package com.welsavo.util;

public class Easing
{
	public static class Sine
	{
		/**
		 * Goes from b to b + c over the time d, slow at both ends. t is the time passed.
		 */
		public static float easeInOut(float t, float b, float c, float d)
		{
			return (float) (b + c * (1 - Math.cos(Math.PI * t / d)) * 0.5);
		}
	}
}
