// Stand-in for libGDX's old scene2d Label: text in a BitmapFont; width and height are the text's
// bounds in that font, measured whenever the text is set.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	private final BitmapFont font;
	private String text = "";

	/** No text yet: width and height are 0. */
	public Label(String name, BitmapFont font) {
		super(name);
		this.font = font;
	}

	public Label(String name, BitmapFont font, String text) {
		this(name, font);
		measure(text);
	}

	/** Single line: width is the text's advance, height the font's cap height. */
	public void setText(String text) {
		measure(text);
	}

	/** Lines split at '\n': width of the widest, height cap height + a line height per extra line. */
	public void setMultiLineText(String text) {
		this.text = text;
		String[] lines = text.split("\n", -1);
		float widest = 0;
		for (String line : lines)
			widest = Math.max(widest, font.getBounds(line).width);
		width = widest;
		height = font.getBounds(lines[0]).height + (lines.length - 1) * font.getLineHeight();
	}

	// not setText: subclasses must not see a call from the constructor
	private void measure(String text) {
		this.text = text;
		BitmapFont.TextBounds bounds = font.getBounds(text);
		width = bounds.width;
		height = bounds.height;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// the font draws from the top of the text
		font.draw(batch, text, x, y + height);
	}
}
