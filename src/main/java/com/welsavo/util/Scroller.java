package com.welsavo.util;

/**
 * Vertical scrolling with a little inertia. touch() and drag() take the finger position with y
 * growing upward; update() is called once a frame and returns the offset, kept within
 * [0, range]. A new scroller has range 0, so it does not scroll until reset() gives it one.
 */
public class Scroller
{
	private final float FRICTION = 0.9f;
	private final float MIN_SPEED = 0.5f;
	
	private float offset;
	private float range;
	private float speed;
	private int lastPos;
	private boolean dragged;
	
	public void touch(int pos)
	{
		lastPos = pos;
		speed = 0;
	}
	
	public void drag(int pos)
	{
		speed = pos - lastPos;
		offset += speed;
		lastPos = pos;
		dragged = true;
	}
	
	public float update()
	{
		// A frame without a drag lets the last movement coast and slow down.
		if (!dragged)
		{
			offset += speed;
			speed *= FRICTION;
			
			if (Math.abs(speed) < MIN_SPEED)
			{
				speed = 0;
			}
		}
		dragged = false;
		
		if (offset < 0)
		{
			offset = 0;
			speed = 0;
		}
		else if (offset > Math.max(0, range))
		{
			offset = Math.max(0, range);
			speed = 0;
		}
		
		return offset;
	}
	
	public void reset(float range)
	{
		this.range = range;
		offset = 0;
		speed = 0;
	}
}
