/*
 * Opens the options screen when a touch lands inside this image and the owning screen is not
 * touch-locked, playing a click sound first.
 */
package com.sylaLix.screen.buttons;

import com.sylaLix.Sounds;
import com.sylaLix.screen.OptionsScreen;
import com.sylaLix.screen.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class OptionButton extends Image
{ 
 private Screen currentScreen;

 public OptionButton(String name, TextureRegion region, Screen currentScreen)
 {
  super(name, region);
  this.currentScreen = currentScreen;
 } 
 
 @Override 
 public boolean touchDown(float x, float y, int pointer) 
 {
  boolean handled;
  // x and y are local to the image, so this is a strict 0-to-width and 0-to-height test; touches
  // on the edge, or while touchLocked is set, return false and are left unhandled.
  if (x < width && x > 0 && y < height && y > 0 && !currentScreen.touchLocked)
  {
   Sounds.click.play();
   currentScreen.game.setScreen(new OptionsScreen(currentScreen, false));
   handled = true;
  } 
  else
  {
   handled = false;
  }
  
  return handled;
 } 
}
