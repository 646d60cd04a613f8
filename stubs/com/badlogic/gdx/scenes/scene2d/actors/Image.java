// Stand-in for libGDX's old scene2d Image: draws a texture region stretched to the actor's
// width x height, which start at the region's (or texture's) pixel size.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	private final TextureRegion region;

	public Image(String name, TextureRegion region) {
		super(name);
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public Image(String name, Texture texture) {
		this(name, new TextureRegion(texture));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, 0);
	}
}
