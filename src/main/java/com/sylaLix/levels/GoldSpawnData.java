package com.sylaLix.levels;

import com.sylaLix.Game;
import com.sylaLix.State;
import com.sylaLix.screen.GameScreen;

/**
 * The gold sheep of a level: each run, with the chance State.goldChance(), one gold sheep comes
 * in from a random side at an update between offset and offset+range. It plays no part in
 * ending the level.
 */
public class GoldSpawnData {
	private int offset, range;
	private GameScreen gameRef;
	private boolean willSpawn;
	private int countdown;
	
	public GoldSpawnData(int offset, int range) {
		this.offset = offset;
		this.range = range;
	}
	
	public void hookInLevel(GameScreen gameRef) {
		this.gameRef = gameRef;
	}
	
	public void init() {
		willSpawn = Math.random() < State.goldChance();
		countdown = offset + (int)(Math.random()*range);
	}
	
	public void update() {
		if(willSpawn) {
			if(countdown == 0) {
				willSpawn = false;
				// As DemonsAngelsArcadeLevel.spawnGold: left or right, in the middle band.
				if(0.5 < Math.random())
					gameRef.spawnSheep(17, (float)Math.PI, 0, 0, (int)(0.3f * Game.GAME_HEIGHT), (int)(0.7f * Game.GAME_HEIGHT), -1, 0);
				else
					gameRef.spawnSheep(17, 0.0f, 0, 0, (int)(0.3f * Game.GAME_HEIGHT), (int)(0.7f * Game.GAME_HEIGHT), 1, 0);
			} else {
				countdown--;
			}
		}
	}
}
