// Stand-in for libGDX's ParticleEffect: a list of emitters; draw() advances their time and
// renders nothing.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;

public class ParticleEffect {
	private final ArrayList<ParticleEmitter> emitters = new ArrayList<ParticleEmitter>();

	public ParticleEffect() {
	}

	public ParticleEffect(ParticleEffect template) {
		for (ParticleEmitter emitter : template.emitters) {
			emitters.add(new ParticleEmitter(emitter));
		}
	}

	public ArrayList<ParticleEmitter> getEmitters() {
		return emitters;
	}

	public void start() {
		for (ParticleEmitter emitter : emitters) {
			emitter.start();
		}
	}

	public void setPosition(float x, float y) {
		for (ParticleEmitter emitter : emitters) {
			emitter.setPosition(x, y);
		}
	}

	public void allowCompletion() {
		for (ParticleEmitter emitter : emitters) {
			emitter.allowCompletion();
		}
	}

	public boolean isComplete() {
		for (ParticleEmitter emitter : emitters) {
			if (!emitter.isComplete()) return false;
		}
		return true;
	}

	/** advances each emitter by delta seconds */
	public void draw(SpriteBatch batch, float delta) {
		// Renders nothing, unlike libGDX, which also draws the particles to the batch.
		for (ParticleEmitter emitter : emitters) {
			emitter.advance(delta);
		}
	}

	/**
	 * Releases nothing, unlike libGDX, which can dispose the emitters' textures.
	 */
	public void dispose() {
	}
}
