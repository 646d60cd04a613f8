/*
 * Groups the sheep and objects removed by one action so they score together. It registers with the
 * GameScreen when created and pops each sheep's own score as that sheep is removed. Once the
 * cleanup delay has run out and every member is flagged removed, it adds the combined score, shows
 * one total popup and detaches all members.
 */
package com.sylaLix.scoring;

import com.sylaLix.gameObjects.GameObject;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;

import java.util.ArrayList;

public class Combo {

	public ArrayList<Sheep> sheeps;
	public ArrayList<GameObject> gameObjects;
	public ArrayList<ScoreEffect> scoreEffects;
	public boolean removeFlag;
	private GameScreen gameRef;
	private int points, center;
	public int cleanupDelay;

	private float cx, cy;
	private final int BOMB = 0, SHEEP = 1, OBJECT = 2;

	public Combo(GameScreen gameRef) {
		this.removeFlag = false;
		this.sheeps = new ArrayList<Sheep>();
		this.gameObjects = new ArrayList<GameObject>();
		this.scoreEffects = new ArrayList<ScoreEffect>();
		this.center = SHEEP;
		this.gameRef = gameRef;
		gameRef.addCombo(this);
	}

	public void lockInWithDelay(float cx, float cy, int cleanupDelay) {
		this.cleanupDelay = cleanupDelay;

		this.cx = cx;
		this.cy = cy;
		this.center = BOMB;
	}

	public void addSheep(Sheep sheep) {
		sheeps.add(sheep);
	}

	public void removeSheep(Sheep sheep) {
		sheeps.remove(sheep);
	}

	public void addGameObject(GameObject gameObject) {
		this.gameObjects.add(gameObject);
	}

	public float score() {
		float score = 0, multiplier = 1;

		for (int i = 0; i < sheeps.size(); i++) {
			score += sheeps.get(i).score;
			multiplier += sheeps.get(i).multiplier;
		}

		if (sheeps.size() == 1) {
			multiplier = 1;
		}
		// The multiplier is 1 plus each sheep's multiplier, forced back to 1 for a lone sheep and
		// capped at 4.
		multiplier = Math.min(4, multiplier);

		score = score * multiplier;

		score = Math.round(score + points);

		// Rounds up to a multiple of 5: sheep scores 10 and 15 with multipliers 0.5 each give 25 ×
		// 2 = 50, plus 3 points is 53, and adding 2 gives 55.
		int addum = (int) ((5 - score % 5) % 5);
		return score + addum;
	}

	public void addPDC(float pointsToAdd) {
		points += (int) pointsToAdd;
	}

	public void update() {

		
		cleanupDelay--;
		ScoreEffect lastEffect = null;
		
		for (int i = 0; i <sheeps.size();i++){
			if (sheeps.get(i).removeFlag && !sheeps.get(i).scorePopped) {
				Sheep sheep = sheeps.get(i);
				sheep.scorePopped = true;
				lastEffect = new ScoreEffect(sheep.x,sheep.y,sheep.score);
				gameRef.scoreEffectAt(lastEffect);
			}
		}
		
		if (isComplete()) {
			if (sheeps.size() > 0) {
				int score = (int) score();
				removeFlag = true;
				gameRef.addScore(score);

				if (sheeps.size() > 1) {
					Sheep sheep = sheeps.get(sheeps.size() - 1);
					// lastEffect is only a popup made on this tick, so the final sheep's single
					// popup is cancelled in favour of the total.
					if (lastEffect!=null) {
						lastEffect.cancel();
					}
					if (center == BOMB || center == OBJECT) {
						gameRef.scoreEffectAt(new ScoreEffect(cx, cy, score));
					} else {
						gameRef.scoreEffectAt(new ScoreEffect(sheep.x, sheep.y, score));
					}
					
				}
			}
			cleanupCombo();
		}

	}

	public boolean isComplete() {
		if (cleanupDelay <= 0) {

			for (int i = 0; i < sheeps.size(); i++) {
				if (!sheeps.get(i).removeFlag) {
					center = SHEEP;
					return false;
				}

			}

			for (int i = 0; i < gameObjects.size(); i++) {
				if (!gameObjects.get(i).removeFlag) {
					center = OBJECT;
					return false;
				}
				if (i == gameObjects.size() - 1) {
					// save this value, in case we need the center to be this
					// object.
					cx = gameObjects.get(i).x;
					cy = gameObjects.get(i).y;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public void cleanupCombo() {

		// Removing from the end keeps the indices valid while each member's combo link is cleared.
		for (int i = sheeps.size() - 1; i >= 0; i--) {
			sheeps.remove(i).combo = null;
		}

		for (int i = gameObjects.size() - 1; i >= 0; i--) {
			gameObjects.remove(i).combo = null;
		}

	}

	public void updateCleanup(int lifetime) {

		// Only ever lengthens the delay: a delay of 5 with lifetime 10 becomes 12.
		cleanupDelay = Math.max(cleanupDelay,lifetime+2);

	}

}
