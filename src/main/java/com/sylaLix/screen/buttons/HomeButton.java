package com.sylaLix.screen.buttons;

import com.sylaLix.Art;
import com.sylaLix.Sounds;
import com.sylaLix.screen.Screen;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

/**
 * Sends its screen home: a touch inside it calls returnToHome() on that screen.
 */
public class HomeButton extends Image
{
	private Screen currentScreen;
	
	public HomeButton(Screen currentScreen)
	{
		super("homeButton", Art.homeButton);
		this.currentScreen = currentScreen;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		// Local coordinates, edges excluded, ignored while the screen is touch-locked.
		if (x < width && x > 0 && y < height && y > 0 && !currentScreen.touchLocked)
		{
			Sounds.click.play();
			currentScreen.returnToHome();
			return true;
		}
		
		return false;
	}
}
