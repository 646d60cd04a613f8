// Stand-in for libGDX's SpriteBatch: keeps the tint, draws nothing. Use after dispose() throws, as
// the freed GL resources of the real one would fail a device.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class SpriteBatch {
	private final Color color = new Color(1, 1, 1, 1);
	private boolean disposed;

	public SpriteBatch() {
	}

	public void begin() {
		checkNotDisposed();
	}

	public void end() {
		checkNotDisposed();
	}

	public void dispose() {
		disposed = true;
	}

	private void checkNotDisposed() {
		if (disposed)
			throw new IllegalStateException("SpriteBatch used after dispose()");
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	// copies the values, the batch never keeps the caller's Color
	public void setColor(Color tint) {
		color.set(tint.r, tint.g, tint.b, tint.a);
	}

	public Color getColor() {
		return color;
	}

	public void draw(TextureRegion region, float x, float y) {
		checkNotDisposed();
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		checkNotDisposed();
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		checkNotDisposed();
	}

	public void draw(Texture texture, float x, float y) {
		checkNotDisposed();
	}

	public void draw(Texture texture, float x, float y, float width, float height) {
		checkNotDisposed();
	}
}
