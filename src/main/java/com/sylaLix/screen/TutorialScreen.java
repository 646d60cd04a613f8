/*
 * Shows one or more tutorial images over a parent screen that keeps rendering underneath,
 * optionally on a dimmed backdrop. Callers add images, and setUpGui places the group on the stage
 * and unlocks touch. After a short timeout, a tap either fades the overlay out or closes it at
 * once and forwards the tap to the parent. In drag-out mode a drag closes it and forwards the drag
 * instead. Closing returns the game to the parent, resumes it and disposes each loaded texture.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

public class TutorialScreen extends Screen
{
	private float fadeTime;
	private final float TOTAL_FADE_TIME = 15;
	private final int FADE_IN = 0;
	private final int IN = 1;
	private final int FADE_OUT = 2;
	
	private Image tutorial;
	private Screen parentScreen;
	private Image bg;
	private ArrayList<Texture> textures;
	private boolean hasBG;
	private Group group;
	private boolean clickout;
	private boolean dragout;
	private int clickoutTime;
	/**
	 * Frames to wait before input is accepted; render lowers it each frame, so input counts only
	 * after 21 renders.
	 */
	private int timeout;
	private int state;
	

	public TutorialScreen(Screen parent, boolean hasBG, boolean clickout)
	{
		touchLocked = true;
		parentScreen = parent;
		this.hasBG = hasBG;
		this.clickout = clickout;
		dragout = false;
		group = new Group();
		
		if(hasBG)
		{
			bg = new Image("bgOptions", Art.lightBlackBG);
			bg.width = Game.DEVICE_WIDTH;
			bg.height = Game.DEVICE_HEIGHT;
			group.addActor(bg);
		}
		
		// -1 leaves the countdown in render inactive.
		clickoutTime = -1;
		timeout = 20;
		group.color.a = 0;
		state = FADE_IN;
		
		textures = new ArrayList<Texture>();
	}
	
	
	@Override
	public void setUpGui() 
	{
		Game.stage.addActor(group);
		touchLocked = false;
	}
	
	public void setForDragout()
	{
		dragout = true;
	}
	
	@Override
	public void touchUp(int x, int y) 
	{
		// Both the timeout and the lock must have passed; taps are ignored in drag-out mode.
		if(timeout < 0 && !touchLocked)
		{	
			if(!dragout)
			{
				if(clickout)
				{
					state = FADE_OUT;
				}
				else
				{
					// The tap reaches the parent before this overlay closes.
					parentScreen.touchUp(x, y);
					close();
				}
			}
		}	
	}
	
	@Override
	public void drag(int[] x, int[] y)
	{
		if(timeout < 0 && dragout && !touchLocked)
		{
			// Unlike taps, this closes first and then passes the drag on.
			close();
			parentScreen.drag(x, y);
		}
	}
		

	/**
	 * Each texture is kept in textures so cleanup can dispose it; y marks the image's top edge,
	 * not its bottom.
	 */
	public void addImage(String src, float x, float y)
	{
		Texture t = new Texture(Gdx.files.internal(src));
		textures.add(t);
		tutorial = new Image(src, t);
		
		tutorial.x = x;
		tutorial.y = y - tutorial.height;
		group.addActor(tutorial);
	}
	
	public void addImage(String src, float y)
	{
		Texture t = new Texture(Gdx.files.internal(src));
		textures.add(t);
		tutorial = new Image(src, t);
		
		// Centred horizontally; y again marks the top edge.
		tutorial.x = (Game.DEVICE_WIDTH - tutorial.width) * 0.5f;
		tutorial.y = y - tutorial.height;
		group.addActor(tutorial);
	}
	
	public void addImage(String src)
	{
		Texture t = new Texture(Gdx.files.internal(src));
		textures.add(t);
		tutorial = new Image(src, t);
		
		tutorial.x = (Game.DEVICE_WIDTH - tutorial.width) * 0.5f;
		tutorial.y = (Game.DEVICE_HEIGHT - tutorial.height) * 0.5f;
		group.addActor(tutorial);
	}
	
	@Override
	public void render() 
	{	
		timeout--;
		parentScreen.render();		
		
		if(clickoutTime >= 0)
		{
			clickoutTime--;
			
			if(clickoutTime == 0)
			{
				close();
			}
		}
		
		if(state == FADE_IN)
		{
			fadeTime++;
			group.color.a = fadeTime / TOTAL_FADE_TIME;
			
			if(fadeTime == TOTAL_FADE_TIME)
			{
				state = IN;
			}
		}
		else if(state == FADE_OUT)
		{
			fadeTime--;
			group.color.a = fadeTime / TOTAL_FADE_TIME;
			
			// Close runs on the frame after the alpha reaches 0.
			if(fadeTime == -1)
			{
				close();
			}
		}		
	}
	
	public void close()
	{
		// The parent is restored and resumed before this overlay's batch, group and textures are
		// released.
		game.setScreen(parentScreen);
		parentScreen.resume();
		cleanup();
	}

	@Override
	public void tick(InputProcessor input) 
	{
		
	}

	@Override
	public void cleanup() 
	{	
		spriteBatch.dispose();
		Game.stage.removeActor(group);
		
		for(int i = 0; i < textures.size(); i++)
		{
			textures.get(i).dispose();
		}
	}
	
}
