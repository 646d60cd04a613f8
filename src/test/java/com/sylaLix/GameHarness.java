package com.sylaLix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.sylaLix.levels.LevelData;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.screen.LevelIntroScreen;
import com.sylaLix.screen.LevelSelectScreen;
import com.sylaLix.screen.Screen;
import com.sylaLix.screen.TitleScreen;
import com.sylaLix.screen.TutorialScreen;
import com.sylaLix.sheepStuff.Sheep;

/**
 * Test helper: starts the game from its launcher activity in Robolectric and plays it as a person
 * would, with frames run by the main looper, taps on the game view and the back key.
 * Stage coordinates are device pixels with y up, as the game lays out its controls.
 */
public class GameHarness
{
	public ActivityController<AndroidGame> controller;
	public AndroidGame activity;

	public GameHarness()
	{
		launch();
	}

	public void launch()
	{
		controller = Robolectric.buildActivity(AndroidGame.class).setup();
		activity = controller.get();
		run(100);
	}

	/** Finishes the activity, as a player closing the game, and starts it again. */
	public void restart()
	{
		activity.finish();
		controller.pause().stop().destroy();
		launch();
	}

	/**
	 * The store's answer to a purchase of product, set paid by the test's own code (the store
	 * stand-in always answers unpaid); the game's transaction handler grants it.
	 */
	public void storeAnswersPaid(String product)
	{
		BillingHelper.latestPurchase = new BillingHelper.Purchase(product, BillingHelper.PurchaseState.PURCHASED);
		activity.mTransactionHandler.sendEmptyMessage(0);
		run(100);
	}

	/** Finishes the activity, starts it again and waits for the title to finish fading in. */
	public void restartAtTitle()
	{
		restart();
		runUntil(TitleScreen.class, 6000);
		run(1000);
	}

	/** Lets the frame loop run for ms milliseconds of clock time. */
	public void run(int ms)
	{
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs frames until the given screen shows, for at most ms milliseconds. */
	public <T extends Screen> T runUntil(Class<T> type, int ms)
	{
		for (int t = 0; t < ms && !type.isInstance(screen()); t += 50)
			run(50);
		if (!type.isInstance(screen()))
			throw new AssertionError("expected " + type.getSimpleName() + " but showing " + screen().getClass().getSimpleName());
		return type.cast(screen());
	}

	/** Starts the game and waits for its title screen to finish fading in. */
	public static GameHarness atTitle()
	{
		GameHarness h = new GameHarness();
		h.runUntil(TitleScreen.class, 6000);
		h.run(1000);
		return h;
	}

	/** The screen the game shows now. */
	public Screen screen()
	{
		try
		{
			Field g = AndroidGame.class.getDeclaredField("game");
			g.setAccessible(true);
			Field s = Game.class.getDeclaredField("screen");
			s.setAccessible(true);
			return (Screen) s.get(g.get(activity));
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** A tap at a stage point (device pixels, y up). */
	public void tap(float stageX, float stageY)
	{
		touch(MotionEvent.ACTION_DOWN, stageX, stageY);
		run(50);
		touch(MotionEvent.ACTION_UP, stageX, stageY);
		run(50);
	}

	/** A drag along stage points (device pixels, y up), from the first to the last. */
	public void drag(float[] stageX, float[] stageY)
	{
		touch(MotionEvent.ACTION_DOWN, stageX[0], stageY[0]);
		run(20);
		for (int i = 1; i < stageX.length; i++)
		{
			touch(MotionEvent.ACTION_MOVE, stageX[i], stageY[i]);
			run(20);
		}
		touch(MotionEvent.ACTION_UP, stageX[stageX.length - 1], stageY[stageY.length - 1]);
		run(50);
	}

	public void touch(int action, float stageX, float stageY)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, stageX, Game.DEVICE_HEIGHT - stageY, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	public void back()
	{
		key(KeyEvent.KEYCODE_BACK);
	}

	public void key(int code)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		run(50);
	}

	/** A point of the game world (y down, GAME_WIDTH wide) tapped on the stage. */
	public void tapGame(float gameX, float gameY)
	{
		tap(gameX * Game.DEVICE_WIDTH / Game.GAME_WIDTH, Game.DEVICE_HEIGHT - gameY * Game.DEVICE_HEIGHT / Game.GAME_HEIGHT);
	}

	// ---- the player's way through the menus, at the places the screens' layout code gives

	// TitleScreen.setUpGui stacks upgrades, buy and play upward from y 40, 10 px apart; options at (10, 40)
	public void tapUpgradesButton()
	{
		tap(Game.DEVICE_WIDTH / 2f, 40 + Art.upgradeButton.getRegionHeight() / 2f);
	}

	public void tapBuyButton()
	{
		tap(Game.DEVICE_WIDTH / 2f, 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() / 2f);
	}

	public void tapPlayButton()
	{
		float playY = 40 + Art.upgradeButton.getRegionHeight() + 10 + Art.buyButton.getRegionHeight() + 10;
		tap(Game.DEVICE_WIDTH / 2f, playY + Art.playButton.getRegionHeight() / 2f);
	}

	public void tapOptionsButton()
	{
		tap(10 + Art.optionsButton.getRegionWidth() / 2f, 40 + Art.optionsButton.getRegionHeight() / 2f);
	}

	// OptionsScreen: a row of 96 px buttons 10 apart, centred, 12 above the bottom of a 120 px strip
	// across the middle: (home,) sound, music; the close button 5 px right of the last, centred on
	// the strip's top edge
	private static float optionsRowX(int buttons)
	{
		return (Game.DEVICE_WIDTH - (buttons * 96 + (buttons - 1) * 10)) * 0.5f;
	}

	private static int optionsMenuY()
	{
		return (int) ((Game.DEVICE_HEIGHT - 120) * 0.5f);
	}

	/** Button place (from 0) of the options overlay's row of 2 buttons, or 3 with home. */
	public void tapOptionsOverlayButton(int buttons, int place)
	{
		tap(optionsRowX(buttons) + place * 106 + 48, optionsMenuY() + 12 + 48);
	}

	public void tapOptionsOverlayClose(int buttons)
	{
		int closeHeight = Art.closeButton.getRegionHeight();
		tap(optionsRowX(buttons) + buttons * 106 - 5 + Art.closeButton.getRegionWidth() / 2f,
				optionsMenuY() - (int) (closeHeight * .5f) + 120 + closeHeight / 2f);
	}

	/** From the title: Play, then the world select with its panes faded in. */
	public LevelSelectScreen openLevelSelect()
	{
		tapPlayButton();
		LevelSelectScreen s = runUntil(LevelSelectScreen.class, 3000);
		run(1000);
		return s;
	}

	// LevelSelectScreen: labels centred in a 70 px header, raised 4; world panes 30 apart from 60
	// below it; an open world's arcade pane 30 below it, then its level panes, 128 px square, 10
	// apart, as many to a row as fit (three), centred
	private static float headerY()
	{
		float labelHeight = Art.largerFont.getBounds("World Select").height;
		return Game.DEVICE_HEIGHT - labelHeight - (70 - labelHeight) * .5f + 4;
	}

	private static TextureRegion arcadePane(int world)
	{
		return new TextureRegion[] { Art.grassArcade, Art.darkArcade, Art.iceArcade }[world];
	}

	/** Taps world pane 0 grass, 1 dark or 2 ice of the world select, and lets its levels fade in. */
	public void openWorld(int world)
	{
		tapWorldPane(world);
		run(1500);
	}

	public void tapWorldPane(int world)
	{
		TextureRegion[] panes = { Art.grassWorld, Art.darkWorld, Art.iceWorld };
		float top = headerY() - 60;
		for (int i = 0; i < world; i++)
			top -= panes[i].getRegionHeight() + 30;
		tap(Game.DEVICE_WIDTH / 2f, top - panes[world].getRegionHeight() / 2f);
	}

	/** The arcade pane of the open world. */
	public void tapArcadePane(int world)
	{
		tap(Game.DEVICE_WIDTH / 2f, headerY() - 30 - arcadePane(world).getRegionHeight() / 2f);
	}

	/** Level pane n (from 1) of the open world. */
	public void tapLevelPane(int world, int n)
	{
		int perRow = 10;
		while (128 * perRow + 10 * (perRow - 1) > Game.DEVICE_WIDTH)
			perRow--;
		float left = (Game.DEVICE_WIDTH - (128 * perRow + 10 * (perRow - 1))) * .5f;
		float top = headerY() - 30 - arcadePane(world).getRegionHeight();
		tap(left + 138 * ((n - 1) % perRow) + 64, top - 138 * ((n - 1) / perRow) - 64);
	}

	/** From the title: Play, the world, level n; returns at the level's intro. */
	public LevelIntroScreen openLevelIntro(int world, int n)
	{
		openLevelSelect();
		openWorld(world);
		tapLevelPane(world, n);
		return runUntil(LevelIntroScreen.class, 3000);
	}

	/** The intro's tap, which starts the level. */
	public GameScreen tapToStart()
	{
		tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
		return runUntil(GameScreen.class, 500);
	}

	/** From the title: Play, the world, level n, the intro's tap, as a player starts a level. */
	public GameScreen startLevel(int world, int n)
	{
		openLevelIntro(world, n);
		return tapToStart();
	}

	/**
	 * One step of play: dismiss a tutorial, or bomb where a sheep that target takes will be when
	 * the bomb lands, or a frame. False once neither the game nor a tutorial shows.
	 */
	public boolean playStep(Predicate<Sheep> target)
	{
		Screen s = screen();
		if (s instanceof TutorialScreen)
		{
			run(500);
			tap(Game.DEVICE_WIDTH / 2f, Game.DEVICE_HEIGHT / 2f);
			return true;
		}
		if (!(s instanceof GameScreen))
			return false;
		Sheep aimed = null;
		for (Sheep sheep : ((GameScreen) s).sheeps)
			if (target != null && target.test(sheep) && sheep.x > 20 && sheep.x < Game.GAME_WIDTH - 20 && sheep.y > 60
					&& sheep.y < Game.GAME_HEIGHT - 80)
				aimed = sheep;
		run(16);
		if (aimed != null && ((GameScreen) s).sheeps.contains(aimed))
		{
			float x0 = aimed.x, y0 = aimed.y;
			run(16);
			// the bomb lands about 24 frames after this
			tapGame(aimed.x + (aimed.x - x0) * 24, aimed.y + (aimed.y - y0) * 24);
		}
		return true;
	}

	/** Synopsis buttons (level select, retry, next) sit at y 20, spread by retry's width. */
	public void tapSynopsisButton(int count, int place, TextureRegion button)
	{
		touch(MotionEvent.ACTION_DOWN, count, place, button);
		run(50);
		touch(MotionEvent.ACTION_UP, count, place, button);
		run(50);
	}

	/** A touch on a synopsis button, with no frame run after it. */
	public void touch(int action, int count, int place, TextureRegion button)
	{
		int width = Art.retryButton.getRegionWidth(), spacing = (Game.DEVICE_WIDTH - width * count) / (count + 1);
		touch(action, spacing * (place + 1) + width * place + button.getRegionWidth() / 2f, 20 + button.getRegionHeight() / 2f);
	}

	/** Saves a top score on levels from..to-1 of a list through State, as the game does after play. */
	public static void giveTopScores(List<LevelData> levels, int from, int to)
	{
		for (int i = from; i < to; i++)
			State.updateLevel(levels.get(i), levels.get(i).starLevels[2] + 100);
	}

	// ---- what the outside world sees

	/** The currency server's balance, asked for through the game's own call. */
	public static int serverWool()
	{
		Game.actionResolver.getWool();
		return State.getServsideAndLocalWool();
	}

	/** The messages logged under a tag (FlurryAgent, BillingHelper, TapjoyConnect...). */
	public static List<String> logLines(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	public static String flurryLog()
	{
		return String.join("\n", logLines("FlurryAgent"));
	}

	/** How many BillingHelper lines start with the given text. */
	public static long billingLines(String start)
	{
		return logLines("BillingHelper").stream().filter(l -> l.startsWith(start)).count();
	}

	// ---- what the stage shows (observed by reflection: the scene2d stand-in keeps these private,
	// the old scene2d had them public or by getter)

	/** Every actor on the stage: the stage's own, then what each group holds. */
	public static List<Actor> actors()
	{
		List<Actor> out = new ArrayList<Actor>(Game.stage.getActors());
		for (int i = 0; i < out.size(); i++)
			if (out.get(i) instanceof Group)
				out.addAll(children((Group) out.get(i)));
		return out;
	}

	public static <T> List<T> onStage(Class<T> type)
	{
		return actors().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	@SuppressWarnings("unchecked")
	public static List<Actor> children(Group group)
	{
		return new ArrayList<Actor>((List<Actor>) read(Group.class, group, "children"));
	}

	public static List<String> names()
	{
		return actors().stream().map(a -> (String) read(Actor.class, a, "name")).collect(Collectors.toList());
	}

	public static Actor find(String name)
	{
		return actors().stream().filter(a -> name.equals(read(Actor.class, a, "name"))).findFirst().orElse(null);
	}

	/** The texts of the labels on the stage. */
	public static List<String> texts()
	{
		return onStage(Label.class).stream().map(GameHarness::text).collect(Collectors.toList());
	}

	public static String text(Actor label)
	{
		return (String) read(Label.class, label, "text");
	}

	public static Object region(Actor image)
	{
		return read(Image.class, image, "region");
	}

	/** A private field of the project's own classes, read only to observe. */
	public static Object read(Class<?> type, Object of, String field)
	{
		try
		{
			Field f = type.getDeclaredField(field);
			f.setAccessible(true);
			return f.get(of);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
