/*
 * Main menu with a splash, title, a scrolling message ticker, upgrade, buy and play buttons, and
 * an options button. The constructor makes two action-resolver calls and loads fonts, backgrounds
 * and button art. setUpGui builds the group only once. Each button records a next screen and
 * starts a fade-out. render scrolls the ticker and steps the fade, and when the fade-out ends it
 * cleans up and opens the chosen screen. Back closes the game.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.screen.buttons.OptionButton;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;

import java.lang.reflect.Method;

public class TitleScreen extends Screen
{
	private final int BUFFER = 10;
	
	private float fadeTime;
	/**
	 * Fade length in frames: the alpha changes by 1/15 per frame.
	 */
	private final float TOTAL_FADE_TIME = 15;
	private final int FADE_IN = 0;
	private final int IN = 1;
	private final int FADE_OUT = 2;
	
	/**
	 * Codes stored in nextScreen to pick which screen follows the fade-out.
	 */
	private final int LEVEL_SELECT = 0;
	private final int BUY = 1;
	private final int UPGRADES = 2;
	
	
	private FadeIn fadeIn;
	private FadeOut fadeOut;
	private OptionButton options;
	private Image buyButton;
	private Image storyMode;
	private UpgradeButton upgrades;
	private int nextScreen;
	public Method gotoLevelSelect;
	
	private final float MESSAGE_SPEED = 1.0f;
	private Label message;
	private String msg;
	private boolean fadeInWithBG;
	private Group group;	
	private int state;
	
	
	
	public TitleScreen()
	{
		this(false);
	}
	
	public TitleScreen(boolean fadeInWithBG)
	{
		Game.actionResolver.getWool();
		Game.actionResolver.getNewBannerAd(false);
	
		this.fadeInWithBG = fadeInWithBG;
		state = FADE_IN;		
		
		Art.loadFonts();
		Art.loadBGs();
		Art.loadTitleScreen();
		Art.loadButtonsAndSynopsis();
		Art.loadGradients();
		
		msg = "Check out the upgrades!  All Arcade modes are now free to play!";		
	}
	
	@Override
	public void setUpGui() 
	{
		// Guard so a repeat call does not add a second set of actors to the stage.
		if(group == null)
		{
			group = new Group();
			
			Image mainSplashI = new Image("splash", Art.mainSplash);
			
			// Offsets the splash by half the gap between the device width and 1024, scaled by
			// Game.GAME_DEVICE_RATIO; its top edge is pinned to the top of the screen.
			mainSplashI.x = ((Game.DEVICE_WIDTH - 1024) * 0.5f) * Game.GAME_DEVICE_RATIO;
			mainSplashI.y = Game.DEVICE_HEIGHT - mainSplashI.height;
			group.addActor(mainSplashI);
			
			Image tickerBG = new Image("blackBG", Art.lightBlackBG);
			tickerBG.width = Game.DEVICE_WIDTH;
			tickerBG.height = 28;
			group.addActor(tickerBG);
			
			message = new Label("message", Art.basicFont, msg);
			// Starts just past the right edge so the ticker scrolls in from offscreen.
			message.x = Game.DEVICE_WIDTH;
			message.y = 4;
			group.addActor(message);
			
			Image titleI = new Image("splash", Art.titleImage);
			titleI.x = (Game.DEVICE_WIDTH - titleI.width) * 0.5f;
			titleI.y = Game.DEVICE_HEIGHT - titleI.height - BUFFER;
			group.addActor(titleI);
			
			// Buttons stack upward from y = 40, each placed BUFFER above the previous one's top:
			// upgrades, then buy, then play.
			int runningY = 40;
			
			upgrades = new UpgradeButton("upgrades", Art.upgradeButton);
			
			upgrades.x = (Game.DEVICE_WIDTH - upgrades.width) * 0.5f;
			upgrades.y = runningY;
			group.addActor(upgrades);
			
			runningY += upgrades.height + BUFFER;
			
			buyButton = new Buy("buyButton", Art.buyButton);
			buyButton.x = (Game.stage.width() - buyButton.width) * 0.5f;
			buyButton.y = runningY;
			
			runningY += buyButton.height + BUFFER;
			group.addActor(buyButton);
			
			storyMode = new StoryMode("storyMode", Art.playButton);
			storyMode.x = (Game.stage.width() - storyMode.width) * 0.5f;
			storyMode.y = runningY;
			group.addActor(storyMode);
				
			options = new OptionButton("options", Art.optionsButton, this);			
			options.x = 0 + 10;
			options.y = 0 + 40;
			group.addActor(options);		
			
			Game.stage.addActor(group);
			
			Sounds.playMusic();
			Sounds.sylaLix.play(0.5f);
			// Starts transparent; render's fade-in brings it to 1 over TOTAL_FADE_TIME frames.
			group.color.a = 0;
		}
	}	
	
	@Override
	public void render() 
	{
		spriteBatch.begin();
		
		// Moves one unit per frame; once the label's right edge passes x = 0 it wraps to 5 units
		// beyond the right edge.
		message.x = message.x - MESSAGE_SPEED;
		
		if(message.x + message.width < 0)
		{
			message.x = Game.DEVICE_WIDTH + 5;
		}
		
		if(state == FADE_IN)
		{
			fadeTime++;
			// Alpha climbs 1/15 per frame until it reaches 1, then the state switches to IN.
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
				// The batch is ended before cleanup frees it, and this frame draws nothing more.
				spriteBatch.end();
				cleanup();
				
				// Only one of these matches, since nextScreen holds a single code.
				if(nextScreen == LEVEL_SELECT)
				{
					setScreen(new LevelSelectScreen());					
				}
				
				if(nextScreen == BUY)
				{
					setScreen(new BuyScreen());
				}
				
				if(nextScreen == UPGRADES)
				{
					setScreen(new UpgradeScreen(Art.grassBG));
				}
				// Returning skips the second end call, because the batch was already ended and
				// disposed above.
				return;
			}
		}
		
		// The grass background is drawn during the fade-out, and on every frame when the screen
		// was built with fadeInWithBG.
		if(state == FADE_OUT || fadeInWithBG)
		{
			spriteBatch.draw(Art.grassBG, 0, 0);		
		}	
		
		spriteBatch.end();
	}
	
	public void gotoLevelSelect()
	{
		// touchLocked is set before the fade-out begins; UpgradeButton repeats these three steps
		// with its own target.
		touchLocked = true;
		nextScreen = LEVEL_SELECT;
		state = FADE_OUT;
	}
	
	public void gotoBuyScreen()
	{
		touchLocked = true;
		nextScreen = BUY;
		state = FADE_OUT;
	}
	
	@Override
	public void tick(InputProcessor input) 
	{
		
	}

	@Override
	public void cleanup() 
	{
		Game.stage.removeActor(group);
		spriteBatch.dispose();	
	}
	
	@Override
	public void pause()
	{
		
	}
	
	@Override
	public void back()
	{
		game.close();
	}
	
	public class Buy extends Image
	{	
		public Buy(String name, TextureRegion image)
		{
			super(name, image);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) 
		{
			// The hit area is the image enlarged by BUFFER on every side, so touches up to 10
			// units outside it still count.
			if(x < width + BUFFER && x > -BUFFER && y < height + BUFFER && y > -BUFFER)
			{
				Sounds.click.play();
				gotoBuyScreen();
			}
			
			return false;
		}	
	}
	
	public class StoryMode extends Image
	{	
		public StoryMode(String name, TextureRegion image)
		{
			super(name, image);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) 
		{
			if(x < width + BUFFER && x > -BUFFER && y < height + BUFFER && y > -BUFFER)
			{
				Sounds.click.play();
				gotoLevelSelect();
			}
			
			return false;
		}	
	}
	
	public class UpgradeButton extends Image
	{	
		public UpgradeButton(String name, TextureRegion image)
		{
			super(name, image);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) 
		{
			if(x < width + BUFFER && x > -BUFFER && y < height + BUFFER && y > -BUFFER)
			{
				Sounds.click.play();
				touchLocked = true;
				nextScreen = UPGRADES;
				state = FADE_OUT;
			}
			
			return false;
		}	
	}
}
