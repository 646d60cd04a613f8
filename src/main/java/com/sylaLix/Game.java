/*
 * Runs the libGDX application lifecycle for the game. create sets up tweens, particles, sounds,
 * saved state and input. The first resize works out a 400-unit-wide virtual size, builds the
 * shared Stage and opens the LoadingScreen. Each unpaused render then advances tweens, sound
 * timers, the stage and the current screen. The static fields are shared with the rest of the
 * program: resolver, version, tween manager, stage and dimensions. pause and resume pass the event
 * on to the resolver and the screen and toggle music, dispose saves State, and the wool methods
 * hand their amounts to State.
 */
package com.sylaLix;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.sylaLix.screen.BuyScreen;
import com.sylaLix.screen.LoadingScreen;
import com.sylaLix.screen.Screen;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

public class Game implements ApplicationListener {

	// DEFINE INPUT MANAGER
	public static ActionResolver actionResolver;
	/**
	 * Installed as the input processor in create. resize and setScreen fill in its stage and
	 * screen fields, which its handlers dereference on every event.
	 */
	private InputBaams input = new InputBaams();
	/**
	 * Holds one of the four constants below. Sounds.init loads audio files only when this is not
	 * DESKTOP.
	 */
	public static int version = 0;
	public static final int DESKTOP = 0;
	public static final int ANDROID = 1;
	public static final int ANDROID_TEST = 2;
	public static final int ANDROID_FULL = 3;

	// SCREENS
	private Screen screen;
	private boolean initialized;
	private boolean paused;

	public static TweenManager manager;
	public static Stage stage;

	// DEVICE INFO
	public static int DEVICE_WIDTH, DEVICE_HEIGHT;
	public static int GAME_WIDTH, GAME_HEIGHT;
	public static float GAME_DEVICE_RATIO;
	public static final int AD_HEIGHT =100;

	public Game(ActionResolver ar, int vrs) {
		actionResolver = ar;
		Game.version = vrs;
	}

	@Override
	public void create() {
		initialized = false;
		paused = false;
		Tween.setPoolEnabled(true);
		manager = new TweenManager();

		//LETS LOAD SOUNDS AND GRAPHICS
		ParticleEffectManager.load();
		Sounds.init();
		//NOW THE STATE NEEDS TO LOAD WITHOUT GRAPH/SOUND/TEXTURE
		State.init();
        Data.load();
		State.initUpgrades();

        Gdx.input.setInputProcessor(input);
        Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
	}

	public void unlockFullVersion(){
		State.unlockFullVersion();
		if (screen instanceof BuyScreen) ((BuyScreen) screen).sayThanks();
	}

	public void boughtWool(int amount){
		State.addWool(amount);
	}

	private void initializeVars(){

	}

	private void initializeGraphics() {

	}

	@Override
	public void render() {
		// Every step here is per frame, so while paused nothing advances: tweens, sound cooldowns,
		// stage actions and the screen all hold still.
		if (!paused) {
			float delta = Gdx.graphics.getDeltaTime();
			manager.update();
			Sounds.update();
			stage.act(delta);
			screen.tick(input);
			screen.render();
			stage.draw();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Only the first resize sets up dimensions, the stage and the first screen; later size
		// changes leave them untouched. Example: an 800x1280 device gives ratio 1.6, GAME_HEIGHT
		// 640 and GAME_DEVICE_RATIO 0.5.
		if (!initialized) {
			initialized = true;
			//Set dimensions
			float ratio = (float) Gdx.graphics.getHeight()
					/ (float) Gdx.graphics.getWidth();
			DEVICE_WIDTH = Gdx.graphics.getWidth();
			DEVICE_HEIGHT = Gdx.graphics.getHeight();
			GAME_WIDTH = 400;
			GAME_HEIGHT = (int) ((float) GAME_WIDTH * ratio);
			GAME_DEVICE_RATIO = (float) GAME_WIDTH / (float) DEVICE_WIDTH;

			//Scene2D
			stage = new Stage(DEVICE_WIDTH ,DEVICE_HEIGHT ,false);
			input.stage = stage;

			State.currentWorld = 0;

			setScreen(new LoadingScreen());
        }
	}

	public void setScreen(Screen newScreen) {
		// The old screen is told it was removed before the new one is initialised and builds its
		// GUI. Only after that does input route to the new screen.
		if (screen != null)screen.removed();
		screen = newScreen;
		screen.init(this);
		screen.setUpGui();
		input.screen = screen;
	}

	@Override
	public void pause() {
		actionResolver.endFlurry();
		screen.pause();
		paused = true;
		Sounds.stopMusic();
	}

	@Override
	public void resume() {
        actionResolver.startFlurry();
		screen.resume();
		paused = false;
		if (State.musicEnabled)Sounds.startMusic();
	}

	@Override
	public void dispose() {
        State.save();
	}

	public void preferences() {
    }

	public static void cleanupStage(){
		List<Actor> actors = stage.getActors();
		int i = actors.size()-1;
		// Walks from the end so each remove(i) leaves the lower indices in place. Each removed
		// actor is also passed to stage.removeActor.
		while ( i >= 0){
			stage.removeActor(actors.remove(i));
			i--;
		}
	}

	public void close() { actionResolver.close(); }

    public static void updateWoolToServer(){
    }
    public void addInstanceWool(int wool){
        State.saveWoolAmount(wool);
    }
    public void setServersideWool(int wool){
        State.saveServerWool(wool);
    }
    public static void woolDatabaseUpdated_clearLocal(){
        State.saveWoolAmount(0);
    }
	public void saveSpentWool(){
	}

}
