/*
 * A bomb sheep. Being bombed, lit or set on fire starts a random fuse of 30 to 79 updates, during
 * which it turns red and shakes harder, and when the fuse hits zero it calls bombHit at its
 * position with 7 and explodes. fuse holds the state: -1 means unlit and wandering, a positive
 * value means counting down, and 0 means it has detonated. Any collision cuts the fuse to one
 * update, and ice can defuse a lit sheep.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.FireEffect;
import com.sylaLix.sheepEffects.IceEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BlackSheep extends Sheep
{
 private boolean exploded = false;
 private int fuse;
 private int totalFuse;
 /**
  * Falls from 1 to 0 as fuse/totalFuse and scales the green and blue tint in render.
  */
 private float coloration;
 private float origRadius;
 /**
  * After lightFuse this delays collisionFlag by two updates; -1 means no delay is pending.
  */
 private int countdownToCollision;

 public BlackSheep()
 {
  super();
  speed           = 2f;
  wanderRate      = .05f;
  type            = Sheep.BLACK;
  color           = 1;
  graphic         = Art.blackSheep;
  fuse            = -1;
  coloration      = 1;
  countdownToCollision = -1;
  score           = 10;
  multiplier      = .1f;
 }
 
 public void collision(Sheep otherSheep)
 {
  // Any contact except a rocket sheep that already has collisionFlag set cuts the fuse to one
  // update, so the sheep detonates on the next update whether it was lit or not.
  if (otherSheep.type != ROCKET || !otherSheep.collisionFlag)
   shortCircuit();
 }
 
 public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo comboObj)
 {
  if (fuse < 0)
  {
   addToCombo(comboObj);
   // Pushes the sheep straight away from the blast centre at speed 5; a blast directly to its left
   // gives angle 0 and auxVelX 5.
   float angle = (float)Math.atan2(this.y - y, this.x - x);
   auxVelX = (float)(5 * Math.cos(angle));
   auxVelY = (float)(5 * Math.sin(angle));
   speed = 0;    
   collisionFlag = true;
   // Only an unlit sheep (fuse -1) is lit, but true is returned either way.
   totalFuse = fuse = (int)(30 + Math.random() * 50);    
  }
  return true;
 }
 
 public void lightFuse(Combo combo)
 {
  if (fuse < 0)
  {
   addToCombo(combo);
   // Unlike a bomb hit, collisionFlag turns on only after two more updates.
   countdownToCollision = 2;
   speed = 0;    
   totalFuse = fuse = (int)(30 + Math.random() * 50);    
  }
 }
 
 public void shortCircuit()
 {
  fuse = 1;
 }
 public void update(float delta)
 {
  updateSpeed(delta);
  updateEffects(delta);
  if (countdownToCollision > 0)
  {
   countdownToCollision--;
   if (countdownToCollision == 0)
    collisionFlag = true;
  }
  if (fuse > 0)
  {
   fuse--;
   coloration = fuse / (float)totalFuse;
   // The shake grows as the fuse burns: a random jitter of up to ±35 degrees scaled by the burnt
   // fraction, so 0 at the start and half of that when half the fuse is left.
   waddle = (float) (waddle + (Math.random() * 70 - 35) * (1 - fuse / (float)totalFuse));
   if (fuse == 0)
   {
    removeFlag = true;
    // Once fuse is 0, later bombs and fire cannot relight the sheep, since they require fuse below
    // zero.
    gameRef.bombHit(x, y, 7, combo);
    gameRef.sheepExplode(x - radius, y - radius, type, color);    
   }
  }
  // Only unlit sheep are cleared offscreen, so a lit one that drifts away still detonates.
  if (fuse == -1)
   cleanupIfOffscreen();
 }
 
 public void render(SpriteBatch sb)
 {
  // Red stays full while green and blue fade with coloration; the batch colour is reset afterward
  // so that sprites drawn later are not tinted.
  sb.setColor(1, 1 * coloration, 1 * coloration, 1);
  sb.draw(graphic, x - radius, y - radius, radius, radius, 32, 36, radius/16, radius/16, waddle);
  sb.setColor(Color.WHITE);
 }
 
 /**
  * Burning runs one FireEffect round, and its call to fireDamage lights the fuse.
  */
 public void applyFire(Combo combo, int fireDamage)
 {
  if (!onFire)
  {
   addToCombo(combo);
   combo.updateCleanup(130);
   onFire = true;      
   sheepEffects.add(new FireEffect(this, gameRef, 1));
  }
 }
 
 public void fireDamage()
 {
  if (fuse < 0)
  {
   addToCombo(combo);
   // The walking velocity moves into the aux velocity, so the sheep keeps drifting while the fuse
   // burns.
   auxVelX = velX;
   auxVelY = velY;
   velX = 0;
   velY = 0;
         speed = 0;    
   collisionFlag = true;
   totalFuse = fuse = (int)(30 + Math.random() * 50);    
   combo.updateCleanup(totalFuse);
  }
 }

 public boolean applyIce(Ice ice)
 {
  // Ice defuses a lit sheep and restores normal walking; an unlit one is frozen instead, unless it
  // is already frozen or not iceable.
  if (fuse > 0 && !removeFlag)
  {
   speed = 2f;
   collisionFlag = false;
   fuse = -1;
   return true;
  }
  else if (!removeFlag && iceable && !onIce)
  {
   onIce = true;
   sheepEffects.add(new IceEffect(this, gameRef));
   return true;
  }    
  return false;
 }

}
