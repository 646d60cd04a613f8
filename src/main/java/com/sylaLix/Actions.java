package com.sylaLix;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;

/**
 * Shared action templates. They are never attached themselves: callers attach a copy().
 */
public class Actions
{
	public static Action fadeIn = FadeIn.$(0.4f);
	public static Action fadeOut = FadeOut.$(0.3f);
	public static Action scaleUp = ScaleTo.$(1, 1, 0.3f);
}
