/*
 * Shows the end-of-level summary for arcade play: a heading image, the five stored scores for the
 * level, the wool earned (with a multiplied total when the wool multiplier is 2 or 3), and two
 * buttons. The constructor formats the scores and locks touch, and setUpGui builds every actor
 * into one group on the shared stage, fades them in on delays, then unlocks touch. render fades a
 * full-screen background by bgAlpha each frame. Either button locks touch, fades the group out and
 * reverses the background fade, and when the group's fade ends its listener calls cleanup and
 * moves to level select or back to the parent game screen to replay the level.
 */
package com.sylaLix.screen;

import com.sylaLix.Actions;
import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.levels.Level;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.welsavo.util.StringHelper;

public class ArcadeSynopsisScreen extends Screen {
	private Group group;
	private GameScreen parent;
	private Level levelRef;
	
	private int currentScoreIndex;
	
	private Image levelComplete;
	private LevelSelect levelSelect;
	private Retry retry;
	
	/**
	 * Per-frame change added to bgAlpha: positive fades the background in, negative fades it out,
	 * zero holds it; at 0.025 a full fade from 0 to 1 takes 40 frames.
	 */
	private float fadeFactor;
	private float bgAlpha;
	private String scores[];
	
	private int totalWool;
	
	public class LevelSelect extends Image {
		public LevelSelect(String id, TextureRegion texture) {
			super(id, texture);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			// Hit test in the image's local coordinates; the strict bounds reject touches exactly
			// on an edge, and touchLocked blocks presses while the screen is being built or is
			// already fading out.
			if (x < width && x > 0 && y < height && y > 0 && !touchLocked) {
				Sounds.click.play();
				// The listener runs only once the group's fade-out action has completed, so the
				// screen change happens after the fade.
				fadeSynopsisOut(new GotoLevelSelect());
				return true;
			}
			
			return false;
		}
	}
	
	public class Retry extends Image {
		public Retry(String id, TextureRegion texture) {
			super(id, texture);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			if (x < width && x > 0 && y < height && y > 0 && !touchLocked) {
				Sounds.click.play();
				fadeSynopsisOut(new PlayLevel());
				return true;
			}
			
			return false;
		}
	}

	public ArcadeSynopsisScreen(GameScreen parent, Level level, int scoreIndex, int totalWool) {
		// Touch stays locked from construction until the end of setUpGui.
		touchLocked = true;
		this.parent = parent;
		levelRef = level;
		
		currentScoreIndex = scoreIndex;
		fadeFactor = 0.025f;
		bgAlpha = 0;
		
		// Reads the five score slots stored for this level from State and keeps each as a string
		// formatted by StringHelper.insertCommas.
		scores = new String[5];
		for (int i = 0; i < 5; i++) {
			scores[i] = StringHelper.insertCommas(Integer.toString(State.getArcadeLevelScore(levelRef, i)));
		}
		
		this.totalWool = totalWool;
		
		Sounds.complete.play();
	}
	
	@Override
	public void setUpGui() {
		Game.actionResolver.showBannerAd();
		
		group = new Group();
		
		// runningY walks downward from 200 pixels below the top: each label is placed at runningY,
		// then runningY drops by that label's height plus a gap.
		int runningY = Game.DEVICE_HEIGHT - 200;
		
		Label highScores = new Label("highScores", Art.largerFont, "High Scores");
		highScores.x = (Game.DEVICE_WIDTH - highScores.width) * 0.5f;
		highScores.y = runningY;
		
		runningY -= highScores.height + 20;
		
		group.addActor(highScores);
		
		float xOffset = 0;
		
		for (int i = 0; i < 5; i++) {
			Label score = new Label("score" + Integer.toString(i), Art.largerFont, Integer.toString(i+1) + ". " + scores[i]);
			
			// Only the first score's width sets the shared left edge, so all five lines start at
			// the same x; with device width 480 and a first label 160 wide, xOffset is 160.
			if (i == 0) {
				xOffset = (Game.DEVICE_WIDTH - score.width) * 0.5f;
			}
			
			score.x = xOffset;
			score.y = runningY;
			
			group.addActor(score);
			
			runningY -= score.height + 10;
		}
			
		levelComplete = new Image("completed", Art.levelComplete);
		levelComplete.x = (Game.DEVICE_WIDTH - levelComplete.width) * 0.5f;
		levelComplete.y = Game.DEVICE_HEIGHT - levelComplete.height - 10;
		
		retry = new Retry("retry", Art.retryButton);
		levelSelect = new LevelSelect("levelSelect", Art.levelSelectButton);
		
		int numButtons = 2;
		
		// Splits the leftover width into three equal gaps around two buttons; with width 480 and
		// button width 100, (480 - 200) / 3 truncates to 93, putting levelSelect at 93 and retry
		// at 286.
		xOffset = (int) ((Game.DEVICE_WIDTH - retry.width * numButtons) / (numButtons + 1));
		
		levelSelect.x = xOffset;
		retry.x = 2 * xOffset + retry.width;
		
		levelSelect.y = retry.y = 20;
		
		group.addActor(levelComplete);
		group.addActor(retry);
		group.addActor(levelSelect);
		
		setUpWool();
		Game.stage.addActor(group);
		
		setUpScores();
		
		// The heading appears after a 0.35 second delay and both buttons after 2 seconds.
		fadeIn(levelComplete, 0.35f);
		fadeIn(retry, 2f);
		fadeIn(levelSelect, 2f);
		
		touchLocked = false;
	}
	
	/**
	 * Builds a 50-pixel dark strip 100 pixels below the top and centres the wool row on it: pile
	 * and count, plus a multiplier image and an "=" total when State reports a multiplier of 2 or
	 * 3.
	 */
	private void setUpWool() {
		Image woolBG = new Image("woolBG", Art.lightBlackBG);
		woolBG.height = 50;
		woolBG.width = Game.DEVICE_WIDTH;
		woolBG.y = Game.DEVICE_HEIGHT - woolBG.height - 100;
		
		Image woolPile = new Image("woolPile", Art.woolPile);
		woolPile.y = woolBG.y + 5;
		
		Label woolTotal = new Label("woolTotal", Art.largerFont, Integer.toString(totalWool));
		woolTotal.y = woolBG.y + 10;
		
		int xOffset;
		
		group.addActor(woolBG);
		
		// DOUBLE WOOL
		if (State.getWoolMult() == 2) {
			Image woolMult = new Image("woolMult", Art.multX2);
			woolMult.y = woolBG.y + 10;
			
			Label woolCompleteTotal = new Label("woolCompleteTotal", Art.largerFont, "=" + Integer.toString(totalWool * 2));
			woolCompleteTotal.y = woolBG.y + 10;
			
			xOffset = 35;
			// The 35 equals the fixed gaps of 15, 10 and 10 between the four items; e.g. width
			// 480, pile 40, count 50, multiplier 30, total 70 gives (480 - 225) * 0.5 = 127.5,
			// cast to 127.
			woolPile.x = (int) ((Game.DEVICE_WIDTH - woolPile.width - woolTotal.width - woolMult.width - woolCompleteTotal.width - xOffset) * 0.5f);
			woolTotal.x = woolPile.x + woolPile.width + 15;
			
			woolMult.x = (int) (woolTotal.x + woolTotal.width + 10);
			woolCompleteTotal.x = woolMult.x + woolMult.width + 10;
			
			group.addActor(woolMult);
			group.addActor(woolCompleteTotal);
		} else if (State.getWoolMult() == 3) {
			Image woolMult = new Image("woolMult", Art.multX3);
			woolMult.y = woolBG.y + 10;
			
			Label woolCompleteTotal = new Label("woolCompleteTotal", Art.largerFont, "=" + Integer.toString(totalWool * 3));
			woolCompleteTotal.y = woolBG.y + 10;
			
			xOffset = 35;
			woolPile.x = (int) ((Game.DEVICE_WIDTH - woolPile.width - woolTotal.width - woolMult.width - woolCompleteTotal.width - xOffset) * 0.5f);
			woolTotal.x = woolPile.x + woolPile.width + 15;
			
			woolMult.x = (int) (woolTotal.x + woolTotal.width + 10);
			woolCompleteTotal.x = woolMult.x + woolMult.width + 10;
			
			group.addActor(woolMult);
			group.addActor(woolCompleteTotal);
		} else {
			
			xOffset = 10;
			woolPile.x = (int) ((Game.DEVICE_WIDTH - woolPile.width - woolTotal.width - xOffset) * 0.5f);
			woolTotal.x = woolPile.x + woolPile.width + 15;
		}
		
		group.addActor(woolPile);
		group.addActor(woolTotal);
	}
	
	private void setUpScores() {
	
	}

	@Override
	public void render() {
		bgAlpha += fadeFactor;
		
		// Clamping to [0, 1] and zeroing fadeFactor stops the fade at either end, so bgAlpha holds
		// until fadeSynopsisOut sets a new factor.
		if (bgAlpha >= 1f) {
			bgAlpha = 1f;
			fadeFactor = 0f;
		} else if (bgAlpha < 0) {
			bgAlpha = 0f;
			fadeFactor = 0f;
		}
		
		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, bgAlpha);
		spriteBatch.draw(Art.levelCompleteBG, 0, 0, 0, 0, Game.GAME_WIDTH, Game.GAME_HEIGHT, 1.0f, 1.0f, 0.0f);
		// Resets the tint so later draws with this batch are not left translucent.
		spriteBatch.setColor(Color.WHITE);
		spriteBatch.end();
	}
	
	public class GotoLevelSelect implements OnActionCompleted {

		@Override
		public void completed(Action action) {
			cleanup();
			setScreen(new LevelSelectScreen());
		}		
	}
	
	public class PlayLevel implements OnActionCompleted {

		@Override
		public void completed(Action action) {
			cleanup();
			// Returns to the same GameScreen instance that opened this synopsis and restarts the
			// level held in levelRef.
			setScreen(parent);
			parent.playLevel(levelRef);
		}		
	}
	
	private void fadeIn(Actor actor, float delay) {
		// Alpha is zeroed first so the actor stays invisible during the delay; the shared fadeIn
		// template is copied so each actor runs its own action instance.
		actor.color.a = 0;
		
		Delay delayAction = Delay.$(Actions.fadeIn.copy(), delay);
		
		actor.action(delayAction);
	}
	
	private void fadeSynopsisOut(OnActionCompleted callback) {
		// Locking touch keeps a second press from starting another fade; bgAlpha jumps to 1 and
		// the negative factor makes render fade the background out at the same rate it faded in.
		touchLocked = true;
		group.action(Actions.fadeOut.copy()
				.setCompletionListener(callback));
		
		bgAlpha = 1f;
		fadeFactor = -0.025f;
	}
	
	@Override
	public void cleanup() {
		// Undoes what setUpGui added: the banner ad and the group on the shared stage.
		Game.actionResolver.hideBannerAd();
		Game.stage.removeActor(group);
	}
}
