/*
 * Presents purchase offers over a grass background: a full-game offer, two wool packs, a home
 * button and, when a screen to return to was given, a continue button. setUpGui builds them into
 * one stage group that starts transparent, and render steps the group's alpha frame by frame
 * through fade-in, steady and fade-out states. Finishing the fade-out cleans up and hands control
 * to nextScreen. The wool and continue buttons react only in the steady state once lockdown has
 * run out, and purchases go through Game.actionResolver.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.screen.buttons.HomeButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class BuyScreen extends Screen {
	private HomeButton homeButton;
	private Texture thankYouT;
	private Image buyFullGameI;
	private Texture buyFullGameT;
	private Image buyWoolLargeI;
	private Texture buyWoolLargeT;
	private Image buyWoolSmallI;
	private Texture buyWoolSmallT;
	private Image pleaseBuyI;
	private Texture pleaseBuyT;
	public boolean saidThanks;
	
	private Group group;
	
	private float fadeTime;
	/**
	 * Length of each fade in frames, since fadeTime moves by 1 per render call.
	 */
	private final float TOTAL_FADE_TIME = 15.0f;
	/**
	 * FADE_IN, IN and FADE_OUT are the values held in state.
	 */
	private final int FADE_IN = 0;
	private final int IN = 1;
	private final int FADE_OUT = 2;
	private int state;
	/**
	 * Set to 1 here and decremented each render; touches and returnToHome need it below zero, so
	 * nothing reacts until two frames have rendered.
	 */
	private int lockdown;
	/**
	 * Null when built with the no-argument constructor, in which case no continue button is added;
	 * returnToHome replaces it before fading out.
	 */
	private Screen nextScreen;
	
	public BuyScreen() {
		this(null);
	}
	
	public BuyScreen(Screen currentScreen) {
		lockdown = 1;
		nextScreen = currentScreen;
		Art.loadGrassBG();
		Art.loadButtonsAndSynopsis();
	}

	@Override
	public void setUpGui() {
		saidThanks = false;
		
		group = new Group();
		
		buyFullGameT = new Texture(Gdx.files.internal("buyThis.png"));
		buyFullGameI = new FullGame();
		buyFullGameI.x = (Game.DEVICE_WIDTH - buyFullGameI.width) * 0.5f;
		buyFullGameI.y = Game.DEVICE_HEIGHT - buyFullGameI.height - 30;
		
		buyWoolSmallT = new Texture(Gdx.files.internal("woolOffers_01.png"));
		buyWoolLargeT = new Texture(Gdx.files.internal("woolOffers_02.png"));
		
		buyWoolSmallI = new WoolOffer(buyWoolSmallT, WoolOffer.SMALL);
		buyWoolSmallI.x = (Game.DEVICE_WIDTH - buyWoolSmallI.width) * 0.5f;
		// The +80 overlaps the full-game image; e.g. full-game y 500 and offer height 200 puts the
		// small offer at 380.
		buyWoolSmallI.y = buyFullGameI.y - buyWoolSmallI.height + 80;
		
		buyWoolLargeI = new WoolOffer(buyWoolLargeT, WoolOffer.LARGE);
		buyWoolLargeI.x = (Game.DEVICE_WIDTH - buyWoolLargeI.width) * 0.5f;
		buyWoolLargeI.y = buyWoolSmallI.y - buyWoolLargeI.height + 10;
		
		if (nextScreen != null) {
			Image continueButton = new Play();
			continueButton.x = Game.DEVICE_WIDTH - 10 - continueButton.width;
			continueButton.y = 10;
			group.addActor(continueButton);
		}
		
		homeButton = new HomeButton(this);
		homeButton.x = 10;
		homeButton.y = 10;
		
		group.addActor(homeButton);
		
		group.addActor(buyFullGameI);
		group.addActor(buyWoolSmallI);
		group.addActor(buyWoolLargeI);
		Game.stage.addActor(group);
		
		state = FADE_IN;
		// The group starts fully transparent and render raises its alpha.
		group.color.a = 0;
	}

	@Override
	public void render() {
		lockdown--;
		spriteBatch.begin();
		spriteBatch.draw(Art.grassBG, 0, 0);
		
		if (state == FADE_IN) {
			fadeTime += 1;
			
			// Alpha rises by 1/15 per frame; on the fifteenth frame it reaches 1 and state becomes
			// IN, an exact float comparison that holds for whole-number steps.
			group.color.a = fadeTime / TOTAL_FADE_TIME;
			
			if (fadeTime == TOTAL_FADE_TIME)
				state = IN;
		} else if (state == FADE_OUT) {
			spriteBatch.draw(Art.grassBG, 0, 0);
			
			// Counts fadeTime back from 15, so alpha reaches 0 at 0, and the switch to nextScreen
			// happens one frame later when fadeTime hits -1.
			fadeTime -= 1;
			
			group.color.a = fadeTime / TOTAL_FADE_TIME;
			
			if (fadeTime == -1) {
				// The batch is ended before cleanup frees it, and this frame draws nothing more.
				spriteBatch.end();
				cleanup();
				game.setScreen(nextScreen);
				return;
			}
		}
		spriteBatch.end();
	}
	
	public class Play extends Image {
		public Play() {
			super("play", Art.nextButton);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			// Starts the fade-out toward the screen given to the constructor.
			if (y > 0 && y < height && x > 0 && x < width
					&& state == IN && lockdown < 0) {
				Sounds.click.play();
				state = FADE_OUT;
				return true;
			}
			
			return false;
		}
	}
	
	public class LevelSelect extends Image {
		public LevelSelect() {
			super("levelSelect", Art.levelSelectButton);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			if (x < width && x > 0 && y < height && y > 0
					&& state == IN && lockdown < 0) {
				Sounds.click.play();
				state = FADE_OUT;
				nextScreen = new LevelSelectScreen();
				return true;
			}
			
			return false;
		}
	}
	
	public class WoolOffer extends Image {
		public static final int SMALL = 0;
		public static final int LARGE = 1;
		
		private int offerSize;
		
		public WoolOffer(Texture texture, int size) {
			super("offer", texture);
			offerSize = size;
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			// The 20-pixel bands at the top and bottom of the offer do not react; with height 200
			// only y between 20 and 180 starts a purchase, and state stays IN afterwards.
			if (y > 20 && y < height - 20 && x > 0 && x < width
					&& state == IN && lockdown < 0) {
				Sounds.click.play();
				
				if (offerSize == SMALL) {
					Game.actionResolver.buy15kWool();
				} else if (offerSize == LARGE) {
					Game.actionResolver.buy100kWool();
				}
				return true;
			}
			
			return false;
		}
	}
	
	public class FullGame extends Image {
		public FullGame() {
			super("buyThis", buyFullGameT);
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			// Only the part of the image above y 200 reacts, without checks on state or lockdown,
			// and the touch is never reported as handled.
			if (y > 200 && y < height && x > 0 && x < width) {
				if (!State.fullVersion)
					Game.actionResolver.buyFullGame();
			}
			
			return false;
		}
	}
	
	@Override
	public void returnToHome() {
		// Ignored during lockdown; otherwise picks the title screen as the destination before
		// fading out.
		if (lockdown < 0) {
			nextScreen = new TitleScreen(true);
			state = FADE_OUT;
		}
	}
	
	/**
	 * Shows a centred thank-you image in place of the full-game offer, keeping its texture in
	 * thankYouT so cleanup can dispose it.
	 */
	public void sayThanks() {
		saidThanks = true;
		
		thankYouT = new Texture(Gdx.files.internal("thankYou.png"));
		Image thankYouI = new Image("ty", thankYouT);
		thankYouI.x = (Game.DEVICE_WIDTH - thankYouI.width) * 0.5f;
		thankYouI.y = (Game.DEVICE_HEIGHT - thankYouI.height) * 0.5f;
		group.addActor(thankYouI);
		
		group.removeActor(pleaseBuyI);
		group.removeActor(buyFullGameI);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void back() {
		returnToHome();
	}

	@Override
	public void cleanup() {
		if (thankYouT != null)
			thankYouT.dispose();
		
		Game.stage.removeActor(group);
		buyFullGameT.dispose();
		spriteBatch.dispose();
		buyWoolSmallT.dispose();
		buyWoolLargeT.dispose();
	}
}
