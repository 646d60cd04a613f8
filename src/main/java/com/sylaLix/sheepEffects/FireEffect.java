/*
 * Keeps a sheep burning. Each time the frame countdown reaches zero it deals one round of fire
 * damage, and after the last round it lets its particles finish, marks itself for removal and
 * takes the sheep out of its combo.
 */
package com.sylaLix.sheepEffects;

import com.sylaLix.ParticleEffectManager;
import com.sylaLix.screen.GameScreen;
import com.sylaLix.sheepStuff.Sheep;

public class FireEffect extends SheepEffect
{
 public FireEffect(Sheep sheep, GameScreen gameRef, int ticks)
 {
  super(ticks, sheep, 1);
  this.gameRef = gameRef;
  effect = ParticleEffectManager.effectOn(13, gameRef.effects);
  updatePosition();
 }
 public void update()
 {
  tick--;
  // tick counts frames to the next round and is reset to TICK_LENGTH, while ticks counts the
  // rounds left, so a ticks of 1 gives exactly one damage round.
  if (tick == 0)
  {
   tick = TICK_LENGTH;
   onTick();
   ticks--;
   if (ticks == 0)
    cleanup();
  }
  updatePosition();
 }
 public void onTick()
 {
  sheepRef.fireDamage();
 } 
 public void cleanup()
 {
  removeFlag = true;
  effect.allowCompletion();
  // The combo removal is skipped when the sheep is already flagged for removal, for instance when
  // fireDamage has destroyed it.
  if (!sheepRef.removeFlag)
   sheepRef.removeFromCombo();
 }
}
