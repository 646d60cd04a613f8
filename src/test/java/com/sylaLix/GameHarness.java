package com.sylaLix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sylaLix.screen.Screen;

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
		h.runUntil(com.sylaLix.screen.TitleScreen.class, 6000);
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
}
