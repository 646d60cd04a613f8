// Stand-in for libGDX's old AndroidApplication: an Activity that drives an ApplicationListener
// on the main thread (create, resize, a render every 16 ms, pause, resume, dispose) and feeds it
// the touches and keys of its view. Nothing is drawn: the view is a plain, empty View.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private boolean created; // create() and the first resize() have run
	private boolean paused;
	private boolean disposed;
	private long lastFrameTime;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			graphics.deltaTime = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			input.processEvents();
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public AndroidApplication() {
	}

	/**
	 * Sets Gdx.app, graphics, input, files and audio and returns the game's view. The listener's
	 * create() runs later, once the view has its size.
	 */
	public View initializeForView(ApplicationListener listener, boolean useGL2IfAvailable) {
		this.listener = listener;
		graphics = new AndroidGraphics();
		input = new AndroidInput();
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.audio = new AndroidAudio();
		View view = new GameView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	// runs posted from the view's onSizeChanged, so never inside onCreate
	private void sizeChanged(int width, int height) {
		if (disposed) return;
		graphics.width = width;
		graphics.height = height;
		if (created) {
			listener.resize(width, height);
			return;
		}
		listener.create();
		listener.resize(width, height);
		created = true;
		if (!paused) startFrames();
	}

	private void startFrames() {
		lastFrameTime = SystemClock.uptimeMillis();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		handler.removeCallbacks(frame);
		if (created && !disposed) {
			listener.pause();
			if (isFinishing()) {
				listener.dispose();
				disposed = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the first onResume only follows onCreate: no resume() then
		if (!paused) return;
		paused = false;
		if (created && !disposed) {
			listener.resume();
			startFrames();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(frame);
		if (created && !disposed) {
			listener.dispose();
			disposed = true;
		}
	}

	// Keys reach the processor; a caught BACK or MENU goes no further, so it does not close the activity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (input != null) {
			input.queueKey(AndroidInput.KEY_DOWN, keyCode);
			if (input.catches(keyCode)) return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (input != null) {
			input.queueKey(AndroidInput.KEY_UP, keyCode);
			if (input.catches(keyCode)) return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	// a back press that comes without key events
	@Override
	public void onBackPressed() {
		if (input != null && input.catches(Input.Keys.BACK)) {
			input.queueKey(AndroidInput.KEY_DOWN, Input.Keys.BACK);
			input.queueKey(AndroidInput.KEY_UP, Input.Keys.BACK);
			return;
		}
		super.onBackPressed();
	}

	// the game's view: reports its size and passes its touches on (view pixels, y down)
	private class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			if (w == 0 || h == 0) return;
			final int width = w, height = h;
			handler.post(new Runnable() {
				public void run() {
					sizeChanged(width, height);
				}
			});
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int index = event.getActionIndex();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				touch(AndroidInput.TOUCH_DOWN, event, index);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					touch(AndroidInput.TOUCH_DRAGGED, event, i);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touch(AndroidInput.TOUCH_UP, event, index);
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < event.getPointerCount(); i++) {
					touch(AndroidInput.TOUCH_UP, event, i);
				}
				break;
			}
			return true;
		}

		private void touch(int type, MotionEvent event, int index) {
			input.queueTouch(type, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
		}
	}
}
