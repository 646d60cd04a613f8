package com.welsavo.util;

import com.badlogic.gdx.math.Vector2;

public class VectorMath
{
	/**
	 * atan2 turned into [0, 2*pi), the range the sheep directions use.
	 */
	public static float atanPos(float y, float x)
	{
		double angle = Math.atan2(y, x);
		
		if (angle < 0)
		{
			angle += Math.PI * 2;
		}
		
		return (float) angle;
	}
	
	/**
	 * How far apart two angles in [0, 2*pi) are, the short way round: 0 to pi.
	 */
	public static float angleDifference(float a, float b)
	{
		float difference = Math.abs(a - b);
		
		return (float) Math.min(difference, Math.PI * 2 - difference);
	}
	
	public static float distance(Vector2 a, Vector2 b)
	{
		return distance(a.x, b.x, a.y, b.y);
	}
	
	/**
	 * Note the order: both x values first, then both y values, as every caller passes them.
	 */
	public static float distance(float x1, float x2, float y1, float y2)
	{
		float dx = x2 - x1;
		float dy = y2 - y1;
		
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
