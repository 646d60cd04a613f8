/*
 * A heavy fire-carrying sheep. On contact it knocks other sheep away and sets non-devils alight,
 * and when bombed or killed it explodes into a napalm object and locks its combo in with a delay
 * of 130. Fire ignites it only at damage level 1. A 100-frame grace timer, counted down in render,
 * keeps it from being cleared off the sides or bottom right after it spawns, and going past
 * GAME_HEIGHT + 50 is reported to the DemonsAngelsArcadeLevel.
 */
package com.sylaLix.sheepStuff;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.gameObjects.GameObject;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.scoring.Combo;
import com.sylaLix.sheepEffects.FireEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welsavo.util.VectorMath;

public class DevilSheep extends Sheep
{
 private int cantClearTimer;
 private boolean initialized;
 public DevilSheep()
 {
  super();
  speed           = 2f;
  wanderRate      = .05f;
  type            = Sheep.DEVIL;
  color           = 3;
  graphic         = Art.devilSheep;
  score           = 10;
  multiplier      = .1f;
  cantClearTimer  = 100;
  immovableFactor = 10;
  initialized     = false;
 }
 
 public void render(SpriteBatch sb)
 {
  cantClearTimer--;
  if (effect != null)
  {
   // The flame emitter is placed near the head using the heading plus 45 degrees, with 28 as the
   // horizontal offset and 35 as the vertical one.
   float fireAngle = (float)(headingAngle + Math.PI / 4);
   ((ParticleEmitter)(effect.getEmitters().get(0))).setPosition(x - 28 * (float)Math.cos(fireAngle), y + 35 * (float)Math.sin(fireAngle));
  }
  sb.draw(graphic, x - 32, y - 32, 32, 32, 64, 64, 1, 1, waddle);
 }
 
 public void collision(Sheep otherSheep)
 {
  // The knockback points from this devil toward the other sheep at speed 8, or 4 for a sumo.
  float angle = VectorMath.atanPos(otherSheep.y - y, otherSheep.x - x);
  float vel = 8;
  if (otherSheep.type == SUMO)
   vel = 4;
  if (otherSheep.type != DEVIL)
   otherSheep.applyFire(combo, 0);
  otherSheep.auxVelX = (float)(vel * Math.cos(angle));
  otherSheep.auxVelY = (float)(vel * Math.sin(angle));
 }
 
 public boolean hitByBomb(float x, float y, float distance, int strength, int bombType, Combo comboObj)
 {
  if (!removeFlag)
  {
   // Bomb type 20 skips the demon noise, but the sheep noise still plays.
   if (bombType != 20)
    Sounds.playDemonNoise(1);
   gameRef.sheepExplode(this.x - radius, this.y - radius, type, color);
   gameRef.addGameObject(this.x, this.y, GameObject.NAPALM, comboObj);
   addToCombo(comboObj);
   // The lock-in uses the bomb's x and y parameters, not the sheep's own position.
   comboObj.lockInWithDelay(x, y, 130);
   Sounds.playSheepNoise(1);
   removeFlag = true;
   return true;
  }
  return false;
 }
 
 public void applyFire(Combo combo, int fireDamage)
 {
  // Only fireDamage 1 ignites it, so the 0 that devil contact passes never does.
  if (!onFire && fireDamage == 1)
  {
   addToCombo(combo);
   onFire = true;      
   sheepEffects.add(new FireEffect(this, gameRef, 1));
  }
 }
 
 /**
  * Produces the same explosion and napalm as a bomb hit, but with no sounds and using the sheep's
  * own combo.
  */
 public void die()
 {
  if (!removeFlag)
  {
   gameRef.sheepExplode(x - radius, y - radius, type, color);
   gameRef.addGameObject(x, y, GameObject.NAPALM, combo);
   combo.lockInWithDelay(x, y, 130);
   removeFlag = true;
  }
 }
 
 protected void cleanupIfOffscreen()
 {
  // Exits below -100 or past either side wait until cantClearTimer is negative; passing
  // GAME_HEIGHT + 50 is reported whenever it happens.
  if (cantClearTimer < 0 && (y < -100 || x < -100 || x > Game.GAME_WIDTH + 100))
  {
   removeFlag = true;
  }
  if (y > Game.GAME_HEIGHT + 50)
  {
   ((DemonsAngelsArcadeLevel)(gameRef.level)).demonMadeItThrough();
   removeFlag = true;
  }
 }
}
