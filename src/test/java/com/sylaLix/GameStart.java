package com.sylaLix;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches AndroidGame in Robolectric as Android would, lets the main looper
 * run its frames for the given seconds (-Dseconds=N, default 8) and prints each screen the game
 * shows. Not part of the test suite (its name matches no test pattern); run it with -Dtest=GameStart.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
	@Test
	public void start() throws Exception
	{
		AndroidGame activity = Robolectric.buildActivity(AndroidGame.class).setup().get();
		int seconds = Integer.getInteger("seconds", 8);
		String shown = null;
		for (int ms = 0; ms < seconds * 1000; ms += 100)
		{
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			String now = screenOf(activity);
			if (!now.equals(shown))
			{
				System.out.printf("%6.1f s  screen: %s%n", ms / 1000f, now);
				shown = now;
			}
		}
	}

	// reads which screen the game is showing, without changing anything
	private static String screenOf(AndroidGame activity) throws Exception
	{
		Object game = field(AndroidGame.class, "game").get(activity);
		Object screen = field(Game.class, "screen").get(game);
		return screen == null ? "(none yet)" : screen.getClass().getSimpleName();
	}

	private static Field field(Class<?> type, String name) throws Exception
	{
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
