/*
 * Shows a white background with a centred logo for a fixed number of frames, fading the logo in
 * and out, then opens the title screen. The constructor unloads all art and loads the logo and
 * gradient assets, and setUpGui puts them on the stage. render counts pause down once per frame,
 * and a touch cuts the countdown to its fade-out. When the count reaches zero, cleanup releases
 * the batch, the assets and the group before the next screen is set.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.lang.reflect.Method;

public class LoadingScreen extends Screen 
{		
	private Image logo;
	/**
	 * Frame length of the whole display; the first and last 20 frames of it are the fades.
	 */
	private final float MAX_PAUSE = 200;
	private Group group;
	private float pause;
	
	public LoadingScreen()
	{		
		group = new Group();
		Art.unloadEverything();
		Art.loadLoading();
		Art.loadGradients();
		pause = MAX_PAUSE;
	}

	@Override
	public void setUpGui() 
	{
		Image bg = new Image("bg", Art.whiteBG);
		bg.width = Game.DEVICE_WIDTH;
		bg.height = Game.DEVICE_HEIGHT;
		
		logo = new Image("logo", Art.logo);		
		logo.x = (Game.DEVICE_WIDTH - logo.width) * 0.5f;
		// Subtracting 30 before halving puts the logo 15 units below true vertical centre.
		logo.y = (Game.DEVICE_HEIGHT - logo.height - 30) * 0.5f;
		
		group.addActor(bg);
		group.addActor(logo);
		Game.stage.addActor(group);		
	}

	@Override
	public void render() 
	{
		Sounds.update();	
		spriteBatch.begin();
		if(pause > 0)
		{
			
			pause--;
			
			if(pause <= 20)
			{
				// Fade-out: at pause 10 the alpha is 0.5, and it reaches 0 on the last counted
				// frame.
				logo.color.a = pause / 20;
			}
			
			if(pause >= MAX_PAUSE - 20)
			{
				// Fade-in: on the first frame pause is 199, so alpha is 1/20; at pause 180 it is
				// fully opaque.
				logo.color.a = (MAX_PAUSE - pause) / 20;
			}
			
			// Fires once, on the tenth frame, when pause reaches 190.
			if(pause == MAX_PAUSE - 10)
			{
				Sounds.womp.play();
			}
		}
		else
		{
			// The batch is ended before cleanup frees it, and this frame draws nothing more.
			spriteBatch.end();
			cleanup();
			
			if(!State.fullVersion)
			{
				Game.actionResolver.checkForPreviousPurchases();
			}
			
			game.setScreen(new TitleScreen());
			return;
		}
		spriteBatch.end();
	}

	public void fadeMenu(Method callback) {
		
	}

	@Override
	public void tick(InputProcessor input) {
		
	}

	@Override
	public void touchUp(int x, int y) 
	{
		// Jumps straight to the start of the fade-out; below 20 the value is left alone, so a
		// running fade is not restarted.
		if(pause >= 20)
		{
			pause = 20;
		}	
	}
	
	@Override
	public void cleanup() 
	{
		spriteBatch.dispose();
		Art.unloadLoading();
		Art.unloadGradients();
		Game.stage.removeActor(group);	
	}
}
