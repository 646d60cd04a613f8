/*
 * A sheep that bursts into three fireworks when bombed or burned. Red and blue launch 4π/50 (14.4
 * degrees) either side of a base angle, with extra arguments of π/500 and -π/500, and green goes
 * along the base angle with 0. For a bomb the base angle points away from the blast; for fire it
 * is the sheep's heading. Both paths check and set removeFlag, so it bursts only once, and the
 * fireworks are added to gameRef.gameObjects with the combo that triggered them.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Sounds;
import com.sylaLix.gameObjects.Firework;
import com.sylaLix.scoring.Combo;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FireworkSheep extends Sheep
{
 private float stateTime;
 public int countDown;
 private int  bottomExplode;
 private final int MAX_COUNT = 40;
 private final int PARTICLE_OFFSET = 25;
 private final int SMOKE_OFFSET = 15;
 public FireworkSheep()
 {
  super();
  speed           = 2f;
  type            = Sheep.FIREWORK;
  color           = 1;
  mass            = 1;
  waddleAmount    = 5f;
  graphic         = Art.fireworkSheep;
  score           = 10;
  multiplier      = .1f;
 }
 
 public void render(SpriteBatch sb)
 {
  // The 37x49 sprite is drawn with its pivot 17 and 28 pixels from its corner, so it rotates by
  // waddle about that point.
  sb.draw(graphic, x - 17, y - 28, 17, 28, 37, 49, 1, 1, waddle);
 }
 
 public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo comboObj)
 {
  if (!removeFlag)
  {
   gameRef.sheepExplode(this.x - radius, this.y - radius, type, color);
   Sounds.firework.play((float).3);
   addToCombo(comboObj);
   removeFlag = true;
   // For a blast directly below the sheep, atan2 gives π/2, so green launches at 90 degrees and
   // red and blue at 104.4 and 75.6.
   float angle = (float)Math.atan2(this.y - y, this.x - x);
   Firework redFirework = new Firework(this.x, this.y, angle + (float)(4 * Math.PI / 50), (float)(Math.PI / 500), gameRef, comboObj, Art.redFirework);
   gameRef.gameObjects.add(redFirework);
   Firework blueFirework = new Firework(this.x, this.y, angle - (float)(4 * Math.PI / 50), (float)(-Math.PI / 500), gameRef, comboObj, Art.blueFirework);
   gameRef.gameObjects.add(blueFirework);
   Firework greenFirework = new Firework(this.x, this.y, angle, 0, gameRef, comboObj, Art.greenFirework);
   gameRef.gameObjects.add(greenFirework);
   return true;
  }
  return false;
 }
 
 public void fireDamage()
 {
  if (!removeFlag)
  {
   gameRef.sheepExplode(x - radius, y - radius, type, color);
   Sounds.firework.play((float).3);
   addToCombo(combo);
   removeFlag = true;
   // Burning launches the fireworks in the direction the sheep was walking.
   float angle = headingAngle;
   Firework redFirework = new Firework(x, y, angle + (float)(4 * Math.PI / 50), (float)(Math.PI / 500), gameRef, combo, Art.redFirework);
   gameRef.gameObjects.add(redFirework);
   Firework blueFirework = new Firework(x, y, angle - (float)(4 * Math.PI / 50), (float)(-Math.PI / 500), gameRef, combo, Art.blueFirework);
   gameRef.gameObjects.add(blueFirework);
   Firework greenFirework = new Firework(x, y, angle, 0, gameRef, combo, Art.greenFirework);
   gameRef.gameObjects.add(greenFirework);     
  }
 }
}
