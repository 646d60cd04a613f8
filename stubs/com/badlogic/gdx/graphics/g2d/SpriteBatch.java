// Stand-in for libGDX's SpriteBatch: keeps the tint, draws nothing. Use after dispose() is harmless,
// as the game does that (see GAPS-external 3.7).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class SpriteBatch {
	private final Color color = new Color(1, 1, 1, 1);

	public SpriteBatch() {
	}

	public void begin() {
	}

	public void end() {
	}

	public void dispose() {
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
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	public void draw(Texture texture, float x, float y) {
	}

	public void draw(Texture texture, float x, float y, float width, float height) {
	}
}
