/*
 * Builds and animates a humanoid model with a snouted head and two ears on top of PlayerModel2.
 * createMesh adds body, head, ears and an empty hat to the base player mesh. Each animation pass
 * restores four parts to poses captured in the constructor, runs the base animation, swings the
 * ears, applies pose-specific arm and head changes for piglin mobs, and finally copies the inner
 * parts' poses onto the outer layers. The inherited hooks forward here after casting the entity to
 * EquippedMob, so any other entity type throws ClassCastException.
 */
package com.prisavo.client;

public final class RavagerHeadModel extends PlayerModel2 {

   public final PartModel rightEar;
   private final PartModel leftEar;
   /**
    * head2 holds the body's starting pose and body2 the head's; animateAll puts each back onto the
    * part it was taken from.
    */
   private final FloatBox head2;
   private final FloatBox body2;
   private final FloatBox leftArm2;
   private final FloatBox rightArm2;

   public RavagerHeadModel(PartModel root) {
      super(root, false);
      // The ears are children of the head, so they follow its movement and rotation.
      this.rightEar = this.head.getChild("right_ear");
      this.leftEar = this.head.getChild("left_ear");
      this.head2 = this.body.getPose();
      this.body2 = this.head.getPose();
      this.leftArm2 = this.leftArm.getPose();
      this.rightArm2 = this.rightArm.getPose();
   }

   public static RecipeHolder createMesh(Vec3F deformation) {
      RecipeHolder MeshDefinition = PlayerModel2.createBodyLayer(deformation, false);
      TreeNodeBuilder PartDefinition = MeshDefinition.getRecipes();
      PartDefinition.addChild("body", EffectBuilder.create().setSize(16, 16).addUnnamedEntryShaped(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, deformation), FloatBox.EMPTY);
      // The head is one 10x8x8 box plus a 4x4x1 box and two 1x2x1 boxes on its front face at z -5,
      // each with its own texture offset.
      TreeNodeBuilder headDefinition = PartDefinition.addChild("head", EffectBuilder.create().setSize(0, 0).addUnnamedEntryShaped(-5.0F, -8.0F, -4.0F, 10.0F, 8.0F, 8.0F, deformation).setSize(31, 1).addUnnamedEntryShaped(-2.0F, -4.0F, -5.0F, 4.0F, 4.0F, 1.0F, deformation).setSize(2, 4).addUnnamedEntryShaped(2.0F, -2.0F, -5.0F, 1.0F, 2.0F, 1.0F, deformation).setSize(2, 0).addUnnamedEntryShaped(-3.0F, -2.0F, -5.0F, 1.0F, 2.0F, 1.0F, deformation), FloatBox.EMPTY);
      // Ears hang at x ±4.5, y -6 with mirrored rolls of ∓0.5235988, the same rest values
      // animateAll adds its swing to.
      headDefinition.addChild("left_ear", EffectBuilder.create().setSize(51, 6).addUnnamedEntryShaped(0.0F, 0.0F, -2.0F, 1.0F, 5.0F, 4.0F, deformation), FloatBox.of(4.5F, -6.0F, 0.0F, 0.0F, 0.0F, -0.5235988F));
      headDefinition.addChild("right_ear", EffectBuilder.create().setSize(39, 6).addUnnamedEntryShaped(-1.0F, 0.0F, -2.0F, 1.0F, 5.0F, 4.0F, deformation), FloatBox.of(-4.5F, -6.0F, 0.0F, 0.0F, 0.0F, 0.5235988F));
      PartDefinition.addChild("hat", EffectBuilder.create(), FloatBox.EMPTY);
      return MeshDefinition;
   }

   public void animateAll(EquippedMob mob, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      // Resetting first keeps offsets from the previous frame, such as the dancing bob of rotation
      // points, from carrying over.
      this.body.setPose(this.head2);
      this.head.setPose(this.body2);
      this.leftArm.setPose(this.leftArm2);
      this.rightArm.setPose(this.rightArm2);
      super.applyAnimations(mob, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
      netHeadYaw = 0.5235988F;
      // Age keeps the ears moving while standing still: with limbSwingAmount 0 the swing amplitude
      // is 0.08, and with 1.0 it rises to 0.48.
      limbSwing = ageInTicks * 0.1F + limbSwing * 0.5F;
      limbSwingAmount = 0.08F + limbSwingAmount * 0.4F;
      // The left ear runs at 1.2 times the right ear's frequency, so the two drift out of step.
      this.leftEar.rotateAngleZ = -0.5235988F - MathUtils.fastCos(limbSwing * 1.2F) * limbSwingAmount;
      this.rightEar.rotateAngleZ = 0.5235988F + MathUtils.fastCos(limbSwing) * limbSwingAmount;
      if (mob instanceof AbstractPiglin) {
         PiglinArmPose armPose;
         if ((armPose = ((AbstractPiglin) mob).getPiglinActivity()) == PiglinArmPose.DANCING) {
            // Dancing depends only on time: t = ageInTicks / 60, so age 60 gives t = 1; ears
            // wobble up to 10 degrees around rest, arms sit at 70 ± 10 degrees mirrored, arm
            // pivots bob between y 1.0 and 2.0 and the body by ±0.35.
            limbSwingAmount = ageInTicks / 60F;
            this.rightEar.rotateAngleZ = 0.5235988F + MathUtils.DEG_TO_RAD_F * MathUtils.fastSinUnwrapped(limbSwingAmount * 30F) * 10F;
            this.leftEar.rotateAngleZ = -0.5235988F - MathUtils.DEG_TO_RAD_F * MathUtils.fastCos(limbSwingAmount * 30F) * 10F;
            this.head.rotationPointX = MathUtils.fastSinUnwrapped(limbSwingAmount * 10F);
            this.head.rotationPointY = MathUtils.fastSinUnwrapped(limbSwingAmount * 40F) + 0.4F;
            this.rightArm.rotateAngleZ = MathUtils.DEG_TO_RAD_F * (70F + MathUtils.fastCos(limbSwingAmount * 40F) * 10F);
            this.leftArm.rotateAngleZ = this.rightArm.rotateAngleZ * -1F;
            this.rightArm.rotationPointY = MathUtils.fastSinUnwrapped(limbSwingAmount * 40F) * 0.5F + 1.5F;
            this.leftArm.rotationPointY = MathUtils.fastSinUnwrapped(limbSwingAmount * 40F) * 0.5F + 1.5F;
            this.body.rotationPointY = MathUtils.fastSinUnwrapped(limbSwingAmount * 40F) * 0.35F;
         } else if (armPose == PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON && this.attackTime == 0.0F) {
            this.animateMeleeAttack(mob);
         } else if (armPose == PiglinArmPose.CROSSBOW_HOLD) {
            PiglinArmPoses.animateCrossbowHold(this.rightArm, this.leftArm, this.head, !mob.isLeftHanded());
         } else if (armPose == PiglinArmPose.CROSSBOW_CHARGE) {
            PiglinArmPoses.animateCrossbowCharge(this.rightArm, this.leftArm, mob, !mob.isLeftHanded());
         } else if (armPose == PiglinArmPose.ADMIRING_ITEM) {
            // Admiring tips the head forward and lifts one arm: the right arm for a left-handed
            // mob, the left arm otherwise.
            this.head.rotateAngleX = 0.5F;
            this.head.rotateAngleY = 0.0F;
            if (mob.isLeftHanded()) {
               this.rightArm.rotateAngleY = -0.5F;
               this.rightArm.rotateAngleX = -0.9F;
            } else {
               this.leftArm.rotateAngleY = 0.5F;
               this.leftArm.rotateAngleX = -0.9F;
            }
         }
      } else if (mob.getType() == EntityType.ZOMBIFIED_PIGLIN) {
         // Reached only for mobs that are not AbstractPiglin; the arms follow aggression, attack
         // time and age.
         PiglinArmPoses.animateCrossbowRaise(this.leftArm, this.rightArm, mob.isAggressive(), this.attackTime, ageInTicks);
      }

      // Copied last so sleeves, pants, jacket and hat follow the final pose, including the
      // pose-specific changes above.
      this.leftPants.copyPose(this.leftLeg);
      this.rightPants.copyPose(this.rightLeg);
      this.leftSleeve.copyPose(this.leftArm);
      this.rightSleeve.copyPose(this.rightArm);
      this.jacket.copyPose(this.body);
      this.hat.copyPose(this.head);
   }

   public void prepareMeleeSwing(EquippedMob mob, float partialTick) {
      // The piglin swing is used only for a BabyPiglin in melee activity with a swing underway;
      // everything else gets the base swing.
      if (this.attackTime > 0F && mob instanceof BabyPiglin && ((BabyPiglin) mob).getPiglinActivity() == PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON) {
         PiglinArmPoses.animateMeleeSwing(this.rightArm, this.leftArm, mob, this.attackTime, partialTick);
      } else {
         super.applyAttackSwing(mob, partialTick);
      }
   }

   private void animateMeleeAttack(EquippedMob mob) {
      // Raises the main arm: the left one for a left-handed mob, otherwise the right, to -1.8
      // about X.
      if (mob.isLeftHanded()) {
         this.leftArm.rotateAngleX = -1.8F;
      } else {
         this.rightArm.rotateAngleX = -1.8F;
      }
   }

   @Override
   public void applyAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      this.animateAll((EquippedMob)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
   }

   @Override
   public void applyAttackSwing(LivingEntity entity, float partialTick) {
      this.prepareMeleeSwing((EquippedMob) entity, partialTick);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      // Rendering also runs the full animation pass, with the same cast to EquippedMob.
      this.animateAll((EquippedMob) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
   }
}
