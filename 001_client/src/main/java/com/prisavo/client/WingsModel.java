/*
 * Two-wing model in which the left wing is posed from the entity's state on each call and the
 * right wing copies it mirrored. Fall flying blends between a resting pose and a spread glide pose
 * according to how steeply the entity falls, and crouching uses a fixed folded pose. For client
 * players the angles are eased towards the pose through values stored on the player.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public final class WingsModel extends TwoPartModel {
   private final PartModel rightWing;
   private final PartModel leftWing;

   public WingsModel(PartModel root) {
      super();
      leftWing = root.getChild("left_wing");
      rightWing = root.getChild("right_wing");
   }

   public static RegionFactory createLayer() {
      RecipeHolder holder;
      TreeNodeBuilder builder = (holder = new RecipeHolder()).getRecipes();
      Vec3F deformation = new Vec3F(1.0F);
      // Both wings are 10 × 20 × 2 boxes tilted 15° about X and ±15° about Z. The left box spans x
      // -10 to 0 from pivot 5, and the right box spans 0 to 10 from pivot -5.
      builder.addChild("left_wing", EffectBuilder.create().setSize(22, 0).addUnnamedEntryShaped(-10.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, deformation), FloatBox.of(5.0F, 0.0F, 0.0F, 0.2617994F, 0.0F, -0.2617994F));
      builder.addChild("right_wing", EffectBuilder.create().setSize(22, 0).enableGlow().addUnnamedEntryShaped(0.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, deformation), FloatBox.of(-5.0F, 0.0F, 0.0F, 0.2617994F, 0.0F, 0.2617994F));
      return RegionFactory.of(holder, 64, 32);
   }

   @Override
   public Iterable getBodyParts() {
      return ImmutableList.of();
   }

   @Override
   public Iterable getHeadParts() {
      return ImmutableList.of(this.leftWing, this.rightWing);
   }

   public void animateWings(LivingEntity entity, float angleX, float angleZ, float pivotY, float angleY, float flightFactor) {
      angleX = 0.2617994F;
      angleZ = -0.2617994F;
      pivotY = 0.0F;
      angleY = 0.0F;
      Vector3 motion;
      // flightFactor is 1 unless the entity moves downward, and then it is 1 - (-y)^1.5 of the
      // normalized motion. Straight down gives 0, which is the resting pose, and y = -0.5 gives
      // about 0.65. At 1 the wings spread to 20° about X and -90° about Z.
      if (entity.isFallFlying()) {
         flightFactor = 1.0F;
         if ((motion = entity.getDeltaMovement()).y < 0.0D) {
            flightFactor = 1.0F - (float)Math.pow(-motion.normalize().y, 1.5D);
         }

         angleX = flightFactor * 0.34906584F + (1.0F - flightFactor) * angleX;
         angleZ = flightFactor * -1.5707964F + (1.0F - flightFactor) * angleZ;
      } else if (entity.isCrouching()) {
         // Crouching pose: 40° about X, -45° about Z, 5° about Y and a pivot Y of 3.
         angleX = 0.69813174F;
         angleZ = -0.7853982F;
         pivotY = 3.0F;
         angleY = 0.08726646F;
      }

      // The pivot is set directly for players too and is never eased.
      leftWing.rotationPointY = pivotY;
      if (entity instanceof AbstractClientPlayer) {
         AbstractClientPlayer player;
         player = (AbstractClientPlayer)entity;
         // ease the stored player angles towards the target
         player.swimAmount = (float)((double)player.swimAmount + (double)(angleX - player.swimAmount) * 0.1D);
         // Each call moves a stored value 10% of the remaining way, so from 0 towards 0.2618 it
         // reaches about 0.026 after one call. Non-players get the target angles at once.
         player.capeOffsetZ = (float)((double)player.capeOffsetZ + (double)(angleY - player.capeOffsetZ) * 0.1D);
         player.pitchOffset = (float)((double)player.pitchOffset + (double)(angleZ - player.pitchOffset) * 0.1D);
         leftWing.rotateAngleX = player.swimAmount;
         leftWing.rotateAngleY = player.capeOffsetZ;
         leftWing.rotateAngleZ = player.pitchOffset;
      } else {
         this.leftWing.rotateAngleX = angleX;
         this.leftWing.rotateAngleZ = angleZ;
         this.leftWing.rotateAngleY = angleY;
      }

      // the right wing mirrors the left one
      rightWing.rotateAngleY = -leftWing.rotateAngleY;
      rightWing.rotationPointY = leftWing.rotationPointY;
      rightWing.rotateAngleX = leftWing.rotateAngleX;
      rightWing.rotateAngleZ = -leftWing.rotateAngleZ;
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch) {
      // The entity is cast to LivingEntity, so a non-living entity throws ClassCastException.
      this.animateWings((LivingEntity)entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);
   }
}
