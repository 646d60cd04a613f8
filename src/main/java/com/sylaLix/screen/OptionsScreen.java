/*
 * Overlays a dimmed backdrop and a white strip holding sound, music and close buttons, plus an
 * optional home button, over a parent screen that keeps drawing underneath. The constructor lays
 * out the buttons and adds the group to the stage at once. render draws the parent first, then
 * steps a state through fade-in, shown and fade-out by setting the group's alpha. Closing saves
 * the option settings, hands the game back to the parent, resumes it and removes the group.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.screen.buttons.HomeButton;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class OptionsScreen extends Screen
{
	private float fadeTime;
	/**
	 * Not final: the constructor raises it to 3 when a home button is requested, and the
	 * row-centring calculation depends on that.
	 */
	private int NUM_BUTTONS = 2;
	private final int BUTTON_BUFFER = 10;
	private final int BUTTON_WIDTH = 96;
	private final int MENU_HEIGHT = 120;
	/**
	 * Bottom of the strip, chosen so a strip of MENU_HEIGHT sits centred on the device.
	 */
	private final int MENU_Y = (int) ((Game.DEVICE_HEIGHT - MENU_HEIGHT) * 0.5f);
	private final float TOTAL_FADE_TIME = 9;
	private final int FADE_IN = 0;
	private final int IN = 1;
	private final int FADE_OUT = 2;
	
	
	private Screen parent;
	private Group group;
	private int state;
	private Image bg;
	private Image whiteStrip;
	private HomeButton homeButton;
	private SoundButton soundButton;
	private MusicButton musicButton;
	private CloseButton closeButton;
	private float currentX;	
	
	public OptionsScreen(Screen parent, boolean includeHomeButton)
	{
		this.parent = parent;
		group = new Group();
		state = FADE_IN;
		
		bg = new Image("bgOptions", Art.lightBlackBG);
		bg.width = Game.DEVICE_WIDTH;
		bg.height = Game.DEVICE_HEIGHT;
		
		whiteStrip = new Image("whiteStrip", Art.whiteBG);
		whiteStrip.width = Game.DEVICE_WIDTH;
		whiteStrip.height = MENU_HEIGHT;
		whiteStrip.y = MENU_Y;
		
		group.addActor(bg);
		group.addActor(whiteStrip);
		
		if(includeHomeButton)
		{
			// Must happen before currentX is computed so the row is centred for the extra button.
			NUM_BUTTONS++;
			homeButton = new HomeButton(this);			
		}
		
		soundButton = new SoundButton("soundButton");
		musicButton = new MusicButton("musicButton");
		closeButton = new CloseButton("closeButton");
		
		int inc = BUTTON_BUFFER + BUTTON_WIDTH;
        	// Row width is NUM_BUTTONS widths plus one gap fewer than buttons; with 2 buttons that
        	// is 2*96 + 10 = 202, so the row starts at (DEVICE_WIDTH - 202) / 2.
        	currentX = (Game.DEVICE_WIDTH - ((NUM_BUTTONS*BUTTON_WIDTH)+((NUM_BUTTONS-1)*BUTTON_BUFFER))) * 0.5f;
        	int y = MENU_Y + 12;
        	
        	if(homeButton != null)
        	{
        		homeButton.x = currentX;
        		homeButton.y = y;
        		currentX += inc;
        	}
        	
        	soundButton.x = currentX;
        	soundButton.y = y;
        	currentX += inc;
        	
        	musicButton.x = currentX;
        	musicButton.y = y;
        	
        	// The close button sits 5 units past the music button's right edge, vertically centred
        	// on the strip's top edge.
        	closeButton.x = musicButton.x + BUTTON_WIDTH + 5;
        	closeButton.y = MENU_Y - (int) (closeButton.height * 0.5f) + MENU_HEIGHT;
        	
        	if(homeButton != null)
        	{
        		group.addActor(homeButton);        	
        	}
        	group.addActor(soundButton);
        	group.addActor(musicButton);
        	group.addActor(closeButton);
        	
        	Game.stage.addActor(group);
	}
	
	@Override
	public void render() 
	{
		parent.render();
		
		if(state == FADE_IN)
		{
			// With 9 frames the alpha climbs by 1/9 per frame up to 1, then holds in the IN state.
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
			
			// Counting down from wherever the fade stood, alpha reaches 0, and close runs on the
			// following frame.
			if(fadeTime == -1)
			{
				close();
			}
		}		
	}
	
	@Override 
	public void returnToHome()
	{
		// The parent is notified first; then this overlay's batch and group are released before
		// the title screen is set.
		parent.returnToHome();
		cleanup();
		game.setScreen(new TitleScreen());
	}
	
	public void close()
	{		
		// Settings are saved here, so both the back key and the close button persist the toggles
		// through this path.
		State.saveOptionsSettings();
		game.setScreen(parent);
		parent.resume();
		cleanup();
	}

	@Override
	public void back() 
	{
		// Only starts the fade-out; render calls close once the countdown passes zero.
		state = FADE_OUT;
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
	}	
	
	/**
	 * Toggles the global sound flag; the off image is layered over the on image while sound is
	 * disabled, matching the flag at construction.
	 */
	public class SoundButton extends Group
	{
		Image onButton;
		Image off;
		
		public SoundButton(String name)
		{
			super(name);
			onButton = new Image("on", Art.soundOnButton);
			off = new Image("off", Art.soundOffButton);
			
			addActor(onButton);
			
			if(!State.soundEnabled)
			{
				addActor(off);
			}
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) 
		{
			// Hit test in the button's local coordinates against the on image's size; false is
			// returned whether or not it hit.
			if(x < onButton.width && x > 0 && y < onButton.height && y > 0)
			{
				State.soundEnabled = !State.soundEnabled;
				Sounds.click.play();				
				
				if(State.soundEnabled)
				{
					removeActor(off);					
				}
				else
				{
					addActor(off);
				}
			}			
			
			return false;
		}
	}
	/**
	 * Same layering as SoundButton, but it also starts or stops the music to match the new flag.
	 */
	public class MusicButton extends Group
	{
		Image onButton;
		Image off;
		
		public MusicButton(String name)
		{
			super(name);
			onButton = new Image("on", Art.musicButton);
			off = new Image("off", Art.cancelButton);
			
			addActor(onButton);
			
			if(!State.musicEnabled)
			{
				addActor(off);
			}
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) 
		{
			if(x < onButton.width && x > 0 && y < onButton.height && y > 0)
			{
				Sounds.click.play();
				State.musicEnabled = !State.musicEnabled;		
				
				if(State.musicEnabled)
				{
					removeActor(off);
					Sounds.startMusic();
				}
				else
				{
					addActor(off);
					Sounds.stopMusic();
				}
			}			
			
			return false;
		}
	}
	
	/**
	 * Starts the enclosing screen's fade-out instead of closing at once, so the overlay fades
	 * before control returns to the parent.
	 */
	public class CloseButton extends Image
	{
		Image off;
		Image onButton;
		
		public CloseButton(String name)
		{
			super(name, Art.closeButton);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) 
		{
			if(x < width && x > 0 && y < height && y > 0)
			{
				Sounds.click.play();
				state = FADE_OUT;			
			}
			
			return false;
		}		
	}	
}
