/*
 * Holds shared integer codes for wool colours, sides and wander directions, eight movement
 * directions as angles in radians, and the star counts used by world popups.
 */
package com.sylaLix;

public class Constants 
{
	//enum for sheep type____________
	public static final int WHITE_WOOL = 0;
	public static final int BLACK_WOOL = 1;
	public static final int BLUE_WOOL = 2;
	public static final int RED_WOOL = 3;
	public static final int GOLD_WOOL = 4;

	//directions____________
	public static final int TOP_SIDE = 0;
	/**
	 * LEFT_SIDE and RIGHT_SIDE are +1 and -1, the same signs as WANDER_LEFT and WANDER_RIGHT.
	 */
	public static final int LEFT_SIDE = 1;
	public static final int RIGHT_SIDE = -1;
	
	/**
	 * Angles step by π/4: RIGHT 0, DOWN_RIGHT π/4, DOWN_STRAIGHT π/2, LEFT π, UP_STRAIGHT 3π/2,
	 * UP_RIGHT 7π/4, so down at π/2 corresponds to a y axis growing downward.
	 */
	public static final float RIGHT = 0f;
	public static final float UP_RIGHT = 5.497787f;
	public static final float UP_STRAIGHT = 4.712389f;
	public static final float UP_LEFT = 3.9269907f;
	public static final float LEFT = 3.1415927f;
	public static final float DOWN_LEFT = 2.3561945f;
	public static final float DOWN_STRAIGHT = 1.5707964f;
	public static final float DOWN_RIGHT = 0.7853982f;

	//wander direction
	public static final int WANDER_NONE = 0;
	public static final int WANDER_LEFT = 1;
	public static final int WANDER_RIGHT = -1;
	
	//star counts for world popups 
	public static int DARK_WORLD_STARS = 10;
	/**
	 * Unlike every other constant here, ICE_WORLD_STARS and DARK_WORLD_STARS above are not final
	 * and can be reassigned at run time.
	 */
	public static int ICE_WORLD_STARS = 25;
	

}
