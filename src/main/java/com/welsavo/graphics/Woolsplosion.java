/*
 * Bursts tufts of wool out from a point; each then drifts toward a score stage x picked by type
 * and falls to y 10 while shrinking. Every movement is a tween on Game.manager, so update is
 * empty. The last tuft's drop tween calls cleanup, which nulls the list and sets removeFlag, and
 * render checks for the null.
 */
package com.welsavo.graphics;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tweenable;
import aurelienribon.tweenengine.equations.Sine;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.gui.ScoreGui;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Woolsplosion extends GraphicEffect {

	private static final int WOOL_SIZE = 20;
	private ArrayList<Wool> wools; 
	
	private TextureRegion woolGraphic;
	
	public Woolsplosion(float x, float y, int type) {
		this(x, y, type, 30, 20);
	}
	
	public Woolsplosion(float x, float y, int type, float radius, int woolCount) {
		super(x, y);
		
		float destX = 0f;
		
		// Gold (4) shares the white stage x. Any other type leaves woolGraphic unset and destX at
		// 0.
		switch (type) {
			case 0 : woolGraphic = Art.whiteWool;
			destX = ScoreGui.WHITE_STAGE_X; break;
			case 1 : woolGraphic = Art.blackWool; 
			destX = ScoreGui.BLACK_STAGE_X; break;
			case 2 : woolGraphic = Art.blueWool;
			destX = ScoreGui.BLUE_STAGE_X; break;
			case 3 : woolGraphic = Art.redWool;	
			destX = ScoreGui.RED_STAGE_X; break;
			case 4 : woolGraphic = Art.goldWool;
			destX = ScoreGui.WHITE_STAGE_X; break;
		}
		wools = new ArrayList<Woolsplosion.Wool>();
		for (int i = 0; i < woolCount; i++) {
			float rads = (float) (Math.random() * Math.PI * 2);
			// dist falls in [10, radius + 10). Each tuft starts at 20% of dist and bursts out to
			// the full dist: with radius 30 and a random 0.5, dist is 25, so it starts 5 out and
			// ends 25 out.
			float dist = (float) (Math.random() * radius + 10);
			// Scale falls in [0.65, 1.0). The burst angle also becomes the tuft's fixed rotation.
			Wool wool = new Wool((float)(x + .2f*dist*Math.cos(rads)), (float)(y  + .2f*dist*Math.sin(rads)), .65f + .35f*(float)Math.random(), rads);
			wools.add(wool);
			Tween burst = Tween.to(wool, Wool.XY, 600, Sine.OUT).target((float)(x + dist*Math.cos(rads)), (float)(y + dist*Math.sin(rads)));
			// Drift, drop and shrink all wait 600, the burst length, so they start once the burst
			// ends.
			Tween drift = Tween.to(wool, Wool.X, (int) (700 + Math.random()*100), Sine.INOUT).target(destX - 6f).delay(600);
			Tween drop = Tween.to(wool, Wool.Y, 800, Sine.IN).target(10).delay(600);
			Tween shrink = Tween.to(wool, Wool.SCALE, 700, Sine.INOUT).target(0.4f).delay(600);
			
			// the last wool's tween removes the whole effect
			if (i == woolCount - 1) {
				// drop runs 800, which outlasts drift (at most 799) and shrink (700), so cleanup comes
				// after all movement.
				drop.addCompleteCallback(new Cleanup());
			}
			Game.manager.add(burst.start());
			Game.manager.add(drift.start());
			Game.manager.add(drop.start());
			Game.manager.add(shrink.start());
		}
	}
	
	@Override
	public void render(SpriteBatch sb) {
		if (wools != null) {
			for (int i = 0; i < wools.size(); i++) {
				Wool wool = wools.get(i);
				// Draws each tuft at WOOL_SIZE, rotated and scaled about a (16, 16) origin.
				sb.draw(woolGraphic, wool.x, wool.y, 16f, 16f, WOOL_SIZE, WOOL_SIZE, wool.scale, wool.scale, wool.rotation);
			}
		}
	}
	
	public void collect(int x, int y) {
		
	}
	
	@Override
	public void update(float delta) {
		//Handled through TWEENS
	}
	
	public void cleanup() {
		// Cleanup runs from a tween callback; render skips drawing once wools is null.
		wools = null;
		woolGraphic = null;
		removeFlag = true;
	}
	
	class Cleanup implements TweenCallback {
		public void tweenEventOccured(Types eventType, Tween tween) {
			cleanup();
		}
	}
	
	/**
	 * A single tuft whose position, scale or both can be tweened by channel id; rotation is stored
	 * in degrees and never tweened.
	 */
	class Wool implements Tweenable {
		float x;
		float y;
		float scale;
		float rotation;
		
		public static final int XYSCALE = 0;
		public static final int XY = 1;
		public static final int X = 2;
		public static final int Y = 3;
		public static final int SCALE = 4;
		
		public Wool(float x, float y, float scale, float rotation) {
			this.x = x;
			this.y = y;
			this.scale = scale;
			this.rotation = (float) (rotation/Math.PI*180);
		}
		
		public int getTweenValues(int tweenType, float[] returnValues) {
			// Returns the number of values written: 2 for XY, 3 for XYSCALE, 1 for the single
			// channels and 0 for unknown ids.
			int val = 0;
			switch (tweenType) {
				case XY : returnValues[0] = x; returnValues[1] = y; val = 2; break;
				case XYSCALE : returnValues[0] = x; returnValues[1] = y; returnValues[2] = scale; val = 3; break;
				case X : returnValues[0] = x; val = 1; break;
				case Y : returnValues[0] = y; val = 1; break;
				case SCALE : returnValues[0] = scale; val = 1; break;
			}
			return val;
		}

		public void onTweenUpdated(int tweenType, float[] newValues) {
			switch (tweenType) {
				case XY: x = newValues[0]; y = newValues[1]; break;
				case XYSCALE : x = newValues[0]; y = newValues[1]; scale = newValues[2]; break;
				case X : x = newValues[0]; break;
				case Y : y = newValues[0]; break;
				case SCALE : scale = newValues[0]; break;
			}
		}
	}

}
