/*
 * A sheep that leaves an ice object where it is bombed and speeds up when iced instead of
 * freezing. A cooldown counted down in render sets its speed back to SLOW and pushes it along its
 * heading when it reaches zero; -1 means no cooldown is running.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Sounds;
import com.sylaLix.gameObjects.GameObject;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.IceEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class IceCubeSheep extends Sheep
{
 private int cooldown;
 private static final float FAST = 4;
 private static final float SLOW = 2;
 public IceCubeSheep()
 {
  super();
  speed = 2f;
  wanderRate = .05f;
  type = Sheep.ICE;
  color = 0;
  graphic = Art.iceCubeSheep;
  cooldown  = -1;
  score = 5;
  multiplier = .5f;
 }
 public void render(SpriteBatch sb)
 {
  // Reaching 0 restores SLOW, and the next frame takes the cooldown on to -1, where it stops.
  if (cooldown >= 0)
  {
   cooldown--;
   if (cooldown == 0)
   {
    auxVelX = (float)(SLOW * Math.cos(headingAngle));
    auxVelY = (float)(SLOW * Math.sin(headingAngle));
    speed = SLOW;
   }
  }
  sb.draw(graphic, x - 18, y - 20, 18, 20, 35, 39, 1, 1, waddle);
 }
 
 public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo comboObj)
 {
  if (!removeFlag)
  {
   gameRef.sheepExplode(this.x - radius, this.y - radius, type, color);
   // An ice object replaces the sheep at its position; the method still returns false.
   gameRef.addGameObject(this.x, this.y, GameObject.ICE);
   addToCombo(comboObj);
   Sounds.playSheepNoise(1);
   removeFlag = true;
  }
  return false;
 }
 
 public boolean applyIce(Ice ice)
 {
  if (!removeFlag && iceable && !onIce)
  {
   // Speed becomes (speed + 1) * 2, so 2 goes to 6, plus a unit push along the heading; onIce is
   // not set here, so later ice still passes this check.
   speed += 1;
   auxVelX = (float)(auxVelX + Math.cos(headingAngle));
   auxVelY = (float)(auxVelY + Math.sin(headingAngle));
   sheepEffects.add(new IceEffect(this, gameRef));
   speed *= 2;
   return true;
  }
  return false;
 }
}
