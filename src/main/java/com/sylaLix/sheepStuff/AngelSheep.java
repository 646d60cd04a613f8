/*
 * A heavy sheep worth no score or multiplier that the level keeps count of. Bombs and fire destroy
 * it and report it as destroyed, while passing GAME_HEIGHT + 50 reports that it made it through.
 * Ice breaks rather than freezing it. gameRef.level must be a DemonsAngelsArcadeLevel, because
 * each report casts to it.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.scoring.Combo;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AngelSheep extends Sheep
{
 public AngelSheep()
 {
  super();
  speed           = 2f;
  wanderRate      = .05f;
  type            = Sheep.ANGEL;
  color           = 0;
  graphic         = Art.angelSheep;
  score           = 0;
  multiplier      = 0;
  immovableFactor = 10;
 }
 
 public void render(SpriteBatch sb)
 {
  // The first particle emitter is kept centered on the sheep, and the 64x64 sprite is drawn
  // centered on x, y and rotated by waddle about its middle.
  if (effect != null)
  {
   ((ParticleEmitter)(effect.getEmitters().get(0))).setPosition(x, y);
  }
  sb.draw(graphic, x - 32, y - 32, 32, 32, 64, 64, 1, 1, waddle);
 }
 
 public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo comboObj)
 {
  // removeFlag keeps the angel from being reported again if it is hit before it is removed.
  if (!removeFlag)
  {
   gameRef.sheepExplode(this.x - radius, this.y - radius, type, color);
   addToCombo(comboObj);
   Sounds.playSheepNoise(1);
   removeFlag = true;
   ((DemonsAngelsArcadeLevel)(gameRef.level)).angelDestroyed();
   return true;
  }
  return false;
 }
 
 protected void cleanupIfOffscreen()
 {
  // Leaving below -100 or past either side only removes it; crossing above GAME_HEIGHT + 50 is the
  // only exit that counts as making it through.
  if (y < -100 || x < -100 || x > Game.GAME_WIDTH + 100)
  {
   removeFlag = true;   
  }
  if (y > Game.GAME_HEIGHT + 50)
  {
   removeFlag = true;
   ((DemonsAngelsArcadeLevel)(gameRef.level)).angelMadeItThrough();
  }
 }
 
 public void fireDamage()
 {
  if (!removeFlag)
  {
   gameRef.sheepExplode(x - radius, y - radius, type, color);
   addToCombo(combo);
   ((DemonsAngelsArcadeLevel)(gameRef.level)).angelDestroyed();
   removeFlag = true;
  }
 }
 
 public boolean applyIce(Ice ice)
 {
  // The ice is broken and true is returned without freezing this sheep.
  ice.breakIt();
  return true;
 }
 
}
