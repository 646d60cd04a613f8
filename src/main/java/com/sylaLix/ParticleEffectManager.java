package com.sylaLix;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import java.util.ArrayList;

/**
 * Holds one template effect per id and hands out started copies. One-shot effects (blasts, puffs,
 * bursts) end by themselves; continuous ones (trails, fire, glows) run until their owner calls
 * allowCompletion(). Finished effects are dropped from a list whenever a new one is added to it.
 */
public class ParticleEffectManager
{
	private static ParticleEffect[] templates;
	
	public static void load()
	{
		templates = new ParticleEffect[22];
		
		templates[0] = build(1, false, 700);	// big bomb blast
		templates[1] = build(2, true, 500);		// rocket sheep idle engine, two exhausts
		templates[2] = build(1, true, 500);		// rocket sheep launched
		templates[3] = build(1, false, 400);	// smoke puff
		templates[4] = build(1, true, 500);		// burning napalm
		templates[5] = build(1, false, 500);	// small blast
		templates[6] = build(1, false, 900);	// red firework burst
		templates[7] = build(1, false, 900);	// blue firework burst
		templates[8] = build(1, false, 900);	// green firework burst
		templates[9] = build(1, true, 400);		// firework smoke trail
		templates[11] = build(1, true, 600);	// frost on a frozen sheep
		templates[12] = build(1, false, 500);	// ice shattering
		templates[13] = build(1, true, 500);	// sheep on fire
		templates[14] = build(1, true, 300);	// shuriken trail
		templates[15] = build(1, false, 300);	// viking strike
		templates[16] = build(1, false, 500);	// shuriken used up
		templates[18] = build(1, true, 500);	// viking and devil fire
		templates[20] = build(1, true, 800);	// angel glow
		templates[21] = build(2, true, 800);	// gold sheep glow, two emitters
		templates[ComboManager.getComboGUI(0)] = build(1, false, 800);	// big combo burst
	}
	
	private static ParticleEffect build(int emitters, boolean continuous, float durationMs)
	{
		ParticleEffect effect = new ParticleEffect();
		
		for (int i = 0; i < emitters; i++)
		{
			ParticleEmitter emitter = new ParticleEmitter();
			emitter.setContinuous(continuous);
			emitter.getDuration().setLow(durationMs);
			effect.getEmitters().add(emitter);
		}
		
		return effect;
	}
	
	public static void effectAt(int id, float x, float y, ArrayList<ParticleEffect> list)
	{
		ParticleEffect effect = new ParticleEffect(templates[id]);
		effect.setPosition(x, y);
		effect.start();
		add(effect, list);
	}
	
	/**
	 * The caller keeps the effect, moves its emitters every frame and ends it with
	 * allowCompletion().
	 */
	public static ParticleEffect effectOn(int id, ArrayList<ParticleEffect> list)
	{
		ParticleEffect effect = new ParticleEffect(templates[id]);
		effect.start();
		add(effect, list);
		
		return effect;
	}
	
	private static void add(ParticleEffect effect, ArrayList<ParticleEffect> list)
	{
		for (int i = list.size() - 1; i >= 0; i--)
		{
			if (list.get(i).isComplete())
			{
				list.remove(i);
			}
		}
		
		list.add(effect);
	}
}
