/*
 * Adds crossbow aiming and firing on top of RangedAttackMob and leaves setCharging,
 * finishCrossbowCharge, loadCrossbow and getAttackingTarget to implementers. performRangedAttack
 * fires the crossbow in the hand that TargetingHelper picks on the entity passed in, then calls
 * finishCrossbowCharge. shootCrossbowProjectile aims a projectile from shooter to target with an
 * arc lead, turns that aim by an angle through computeShotVector, sets the heading and plays the
 * shoot sound.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface CrossbowAttackMob extends RangedAttackMob {
   void setCharging(boolean charging);

   default void performRangedAttack(LivingEntity pTarget, float pVelocity) {
      HandSlot interactionhand = TargetingHelper.getHandFor(pTarget, ItemRegistry.CROSSBOW);
      ItemStack itemstack = pTarget.getItemInHand(interactionhand);
      if (pTarget.isHolding(ItemRegistry.CROSSBOW)) {
         // The last argument is 14 minus four times the difficulty id, so an id of 1 gives 10 and
         // an id of 3 gives 2.
         CrossbowItem2.shoot(pTarget.level, pTarget, interactionhand, itemstack, pVelocity, (float)(14 - pTarget.level.getDifficulty().getId() * 4));
      }

      this.finishCrossbowCharge();
   }

   default void shootCrossbowProjectile(LivingEntity pShooter, LivingEntity pTarget, AbstractProjectile pProjectile, float pAngle, float inverseAccuracy) {
      double d0 = pTarget.getX() - pShooter.getX();
      double d1 = pTarget.getZ() - pShooter.getZ();
      double d2 = Math.sqrt(d0 * d0 + d1 * d1);
      // Aims a third of the way up the target and raises the aim by 0.2 for each block of
      // horizontal distance, so a target 10 blocks away gets 2 blocks of lift.
      double d3 = pTarget.getY(0.3333333333333333D) - pProjectile.getY() + d2 * (double)0.2F;
       Vector3f vector3f = this.computeShotVector(pShooter, new Vector3(d0, d3, d1), pAngle);
      pProjectile.setThrowableHeading(vector3f.getX(), vector3f.getY(), vector3f.getZ(), inverseAccuracy, (float)(14 - pShooter.level.getDifficulty().getId() * 4));
      pShooter.playSound(SoundEventKeys.ITEM_CROSSBOW_SHOOT, 1.0F, 1.0F / (pShooter.getRandom().nextFloat() * 0.4F + 0.8F));
   }

   void finishCrossbowCharge();

   default Vector3f computeShotVector(LivingEntity pShooter, Vector3 pDeltaVec, float inaccuracy) {
      Vector3 vec3 = pDeltaVec.normalize();
      Vector3 vec31 = vec3.cross(new Vector3(0.0D, 1.0D, 0.0D));
      // For a nearly vertical shot the cross product with world up is almost zero, so the
      // shooter's own up vector supplies the rotation axis instead.
      if (vec31.lengthSquared() <= 1.0E-7D) {
         vec31 = vec3.cross(pShooter.getUpVector(1.0F));
      }

      Quaternion quaternion = new Quaternion(new Vector3f(vec31), 90.0F, true);
      Vector3f vector3f = new Vector3f(vec3);
      vector3f.rotateAround(quaternion);
      quaternion = new Quaternion(vector3f, inaccuracy, true);
      Vector3f vector3f1 = new Vector3f(vec3);
      vector3f1.rotateAround(quaternion);
      return vector3f1;
   }

   void loadCrossbow(LivingEntity pShooter, ItemStack pItemStack, AbstractProjectile pProjectileEntity, float pAngle);

   @Nullable
   LivingEntity getAttackingTarget();
}
