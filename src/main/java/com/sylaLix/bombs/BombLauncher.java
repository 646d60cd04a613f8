package com.sylaLix.bombs;

import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.gui.BombGui;
import com.sylaLix.screen.GameScreen;

/**
 * Launches the ready secondary bombs along a drag. Airstrike and napalm bombs are spread along
 * the drag path and thrown from its start at one speed, so they land one after the other;
 * shurikens are thrown from the start of the drag in its direction, fanned out.
 */
public class BombLauncher {
	// Random scatter of each drop point, in game units, and the scatter after the spread upgrade.
	private static final float SPREAD = 8;
	private static final float WIDE_SPREAD = 22;
	// The distance upgrade stretches the path to 150 %.
	private static final float EXTENDED = 1.5f;
	// Angle between two shurikens of one throw.
	private static final float SHURIKEN_FAN = 0.2f;
	
	/**
	 * x and y are the drag points in device pixels, y down (InputBaams).
	 */
	public static void launchSecondary(BombGui bombGui, GameScreen gameRef, int[] x, int[] y) {
		float[] px = new float[x.length];
		float[] py = new float[y.length];
		for(int i = 0; i < x.length; i++) {
			px[i] = x[i] * (float)Game.GAME_WIDTH / Game.DEVICE_WIDTH;
			py[i] = y[i] * (float)Game.GAME_HEIGHT / Game.DEVICE_HEIGHT;
		}
		
		int count = bombGui.getSecondaryReadySize();
		
		switch(bombGui.secondaryType) {
		case 0:
			Sounds.airplane.play();
			if(bombGui.airstrikeLevel >= 1)
				stretch(px, py, EXTENDED);
			dropAlong(bombGui, gameRef, px, py, count, bombGui.airstrikeLevel >= 3 ? WIDE_SPREAD : SPREAD);
			break;
		case 1:
			Sounds.shuriken.play();
			throwFan(bombGui, gameRef, px, py, count);
			break;
		case 2:
			if(bombGui.napalmLevel >= 1)
				stretch(px, py, EXTENDED);
			dropAlong(bombGui, gameRef, px, py, count, bombGui.napalmLevel >= 2 ? WIDE_SPREAD : SPREAD);
			break;
		}
		
		// Charging starts over for the next load.
		bombGui.resetSecondaryQueue();
	}
	
	// Scales the path about its first point.
	private static void stretch(float[] px, float[] py, float factor) {
		for(int i = 1; i < px.length; i++) {
			px[i] = px[0] + (px[i] - px[0])*factor;
			py[i] = py[0] + (py[i] - py[0])*factor;
		}
	}
	
	// Spaces count bombs evenly by length along the path, first to last point.
	private static void dropAlong(BombGui bombGui, GameScreen gameRef, float[] px, float[] py, int count, float spread) {
		float[] length = new float[px.length];
		for(int i = 1; i < px.length; i++) {
			length[i] = length[i-1] + (float)Math.sqrt((px[i]-px[i-1])*(px[i]-px[i-1]) + (py[i]-py[i-1])*(py[i]-py[i-1]));
		}
		float total = length[px.length-1];
		
		for(int i = 0; i < count; i++) {
			float d = total;
			if(count > 1)
				d = total*i/(count-1);
			
			int s = 1;
			while(s < px.length-1 && length[s] < d)
				s++;
			float segment = length[s] - length[s-1];
			float t = 1;
			if(segment > 0)
				t = (d - length[s-1])/segment;
			
			float tx = px[s-1] + (px[s]-px[s-1])*t + (float)(Math.random()*2 - 1)*spread;
			float ty = py[s-1] + (py[s]-py[s-1])*t + (float)(Math.random()*2 - 1)*spread;
			
			launch(bombGui.launchSecondary(), gameRef, px[0], py[0], tx, ty);
		}
	}
	
	private static void throwFan(BombGui bombGui, GameScreen gameRef, float[] px, float[] py, int count) {
		int last = px.length-1;
		float angle = (float)Math.atan2(py[last] - py[0], px[last] - px[0]);
		
		for(int i = 0; i < count; i++) {
			float throwAngle = angle + (i - (count-1)*0.5f)*SHURIKEN_FAN;
			launch(bombGui.launchSecondary(), gameRef, px[0], py[0], px[0] + 100*(float)Math.cos(throwAngle), py[0] + 100*(float)Math.sin(throwAngle));
		}
	}
	
	private static void launch(Bomb bomb, GameScreen gameRef, float fromX, float fromY, float toX, float toY) {
		bomb.x = fromX;
		bomb.y = fromY;
		bomb.launch(Math.round(toX), Math.round(toY));
		gameRef.bombs.add(bomb);
	}
}
