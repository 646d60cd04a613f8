// Stand-in for libGDX's BitmapFont: fixed metrics (9 px per char, 20 px lines, times the scale),
// draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
	private static final float CHAR_WIDTH = 9;
	private static final float LINE_HEIGHT = 20;

	private final Color color = new Color(1, 1, 1, 1);
	private float scale = 1;

	public static class TextBounds {
		public float width, height;
	}

	public BitmapFont() {
	}

	public TextBounds getBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		// Fixed 9 px per char times the scale, unlike libGDX, which adds up each glyph's own
		// width.
		bounds.width = str.length() * CHAR_WIDTH * scale;
		bounds.height = LINE_HEIGHT * scale;
		return bounds;
	}

	public float getLineHeight() {
		return LINE_HEIGHT * scale;
	}

	/**
	 * Draws nothing, unlike libGDX, which renders the glyphs.
	 */
	public void draw(SpriteBatch batch, CharSequence str, float x, float y) {
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
