/*
 * Plain data holder for an item: its unlock requirements, three upgrade descriptions with their
 * costs, and the current upgrade level.
 */
package com.sylaLix.data;

public class ItemInfo {
	
	public String name;
	public int index;
	public String stringRef;
	public int starsToUnlock;
	public boolean locked;
	public String unlockImage;
	public String upgrade1text;
	public int upgrade1cost;
	public String upgrade2text;
	public int upgrade2cost;
	public String upgrade3text;
	public int upgrade3cost;
	
	public int upgradeLevel;
	
}
