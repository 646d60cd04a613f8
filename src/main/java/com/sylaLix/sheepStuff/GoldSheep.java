/*
 * A fast, small bonus sheep worth 100 points with a dash-and-turn pattern of its own. It runs
 * straight for a random time, then stops and eases its heading through a random turn; it does this
 * 3 to 5 times and then keeps running straight. Only bomb type 5 destroys it, fire does nothing,
 * and ice breaks rather than freezing it.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.scoring.Combo;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welsavo.util.Easing;

public class GoldSheep extends Sheep
{
 /**
  * Holds MOVING or ROTATING, switched in updateSpeed.
  */
 private int state;
 private final int STOPPED = 0;
 private final int ROTATING = 1;
 private final int MOVING = 2;
 /**
  * Counts updates in the current state until it reaches maxStateTimer.
  */
 private float currentTime;
 private float maxStateTimer;
 private int numTurns;
 private float oldHeading;
 private float changeInHeading;
 private float turnDirection;
 private int ROTATE_STEPS;
 private int MOVE_STEPS;
 public GoldSheep()
 {
  super();
  speed           = 10;
  wanderRate      = 0.05f;
  type            = Sheep.GOLD;
  color           = 4;
  graphic         = Art.goldSheep;
  score           = 100;
  multiplier      = .5f;
  state           = MOVING;
  currentTime     = 0;
  // The first straight run lasts 35 to 65 updates.
  maxStateTimer   = (float)(35 + Math.random() * 30);
  numTurns        = (int)(3 + Math.random() * 3);
  radius          = 14f;
  immovableFactor = 9;
 }
 
 public void render(SpriteBatch sb)
 {
  if (effect != null)
  {
   ((ParticleEmitter)(effect.getEmitters().get(0))).setPosition(x, y);
   ((ParticleEmitter)(effect.getEmitters().get(1))).setPosition(x, y);
  }
  // Scaled by radius/16, so a radius of 14 draws the 64-pixel sprite at 56 pixels.
  sb.draw(graphic, x - 32, y - 32, 32, 32, 64, 64, radius/16, radius/16, waddle);
 }
 protected void updateSpeed(float delta)
 {
  switch (state)
  {
  case ROTATING:
      velX = 0;
      velY = 0;
      // Sine-eases the heading from oldHeading to oldHeading + changeInHeading over maxStateTimer
      // updates, with velocity zeroed so the sheep turns in place.
      headingAngle = (float)Easing.Sine.easeInOut(currentTime, oldHeading, changeInHeading, maxStateTimer);
      currentTime++;
      if (currentTime >= maxStateTimer)
      {
       state = MOVING;
       currentTime = 0;
       // Later straight runs last 20 to 40 updates.
       maxStateTimer = (float)(Math.random() * 20 + 20);
      }
      break;
  case MOVING:
   velX = (float)(speed * Math.cos(headingAngle));
      velY = (float)(speed * Math.sin(headingAngle));
   currentTime++;
   // With no turns left it stays in MOVING and holds its last heading until it leaves the screen.
   if (numTurns > 0 && currentTime >= maxStateTimer)
   {
    state = ROTATING;
    numTurns--;
    currentTime = 0;
    maxStateTimer = (float)(30 + Math.random() * 5);
          turnDirection = Math.random() < .5 ? -1 : 1;
          oldHeading = headingAngle; 
          // Each turn is 0.35π to 0.98π (63 to about 176 degrees) in either direction; a random
          // value of 0.5 gives 0.665π, about 120 degrees.
          changeInHeading = (float)(turnDirection * (Math.PI * .35f + Math.PI * .63f * Math.random()));
   }
   break;
  }
  // Its own velocity and the knockback are each given half weight, so speed 10 moves it 5 per
  // update, and the knockback shrinks by 5% each update.
  x = (float)(x + (velX * .5 + auxVelX * .5));
     y = (float)(y + (velY * .5 + auxVelY * .5));
     auxVelX *= .95f;
     auxVelY *= .95f;
  // Converts the heading from radians to degrees and subtracts 90, so a heading of 0 gives -90.
  facingAngle = (float)(180 * headingAngle / Math.PI - 90);
     waddle = facingAngle;
 }
 public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo comboObj)
 {
  // Any other bomb type leaves it untouched and returns false.
  if (!removeFlag && bombType == 5)
  {
   gameRef.sheepExplode(this.x - radius, this.y - radius, type, color);
   addToCombo(comboObj);
   removeFlag = true;
   return true;
  }
  return false;
 }
 public void applyFire(Combo combo)
 {
  ;
 }
 
 public void fireDamage()
 {
  ;
 }
 protected void cleanupIfOffscreen()
 {
  if (y < -100 || x < -100 || x > Game.GAME_WIDTH + 100)
  {
   removeFlag = true;   
  }
  if (y > Game.GAME_HEIGHT + 50)
  {
   removeFlag = true;   
  }
 } 
 public boolean applyIce(Ice ice)
 {
  ice.breakIt();
  return true;
 } 
}
