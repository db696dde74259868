package com.prisavo.client;

public class ArmorStandArmorModel extends BipedModel
{

   public ArmorStandArmorModel(PartModel root)
   {
      super(root);
   }

   /**
    * Uses a 64x32 texture. The hat repeats the 8x8x8 head box inflated by 0.5, and the legs are
    * 4x12x4 boxes pivoted at x = ±1.9, y = 11.
    */
   public static RegionFactory createBodyLayer(Vec3F deformation)
   {
      RecipeHolder mesh = BipedModel.createBodyLayer(deformation, 0.0F);
      TreeNodeBuilder partRoot = mesh.getRecipes();
      partRoot.addChild("head", EffectBuilder.create().setSize(0, 0).addUnnamedEntryShaped(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation), FloatBox.ofMin(0.0F, 1.0F, 0.0F));
      partRoot.addChild("hat", EffectBuilder.create().setSize(32, 0).addUnnamedEntryShaped(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation.offset(0.5F)), FloatBox.ofMin(0.0F, 1.0F, 0.0F));
      partRoot.addChild("right_leg", EffectBuilder.create().setSize(0, 16).addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), FloatBox.ofMin(-1.9F, 11.0F, 0.0F));
      partRoot.addChild("left_leg", EffectBuilder.create().setSize(0, 16).enableGlow().addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), FloatBox.ofMin(1.9F, 11.0F, 0.0F));
      return RegionFactory.of(mesh, 64, 32);
   }

   /**
    * Poses are stored in degrees. 0.017453292 is pi/180, so 90 becomes about 1.5708 radians.
    */
   public void setPoseAngles(ArmorStandEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
   {
      this.head.rotateAngleX = MathUtils.DEG_TO_RAD_F * entity.getHeadPose().getPitch();
      this.head.rotateAngleY = MathUtils.DEG_TO_RAD_F * entity.getHeadPose().getYaw();
      this.head.rotateAngleZ = MathUtils.DEG_TO_RAD_F * entity.getHeadPose().getRoll();
      this.body.rotateAngleX = MathUtils.DEG_TO_RAD_F * entity.getBodyPose().getPitch();
      this.body.rotateAngleY = MathUtils.DEG_TO_RAD_F * entity.getBodyPose().getYaw();
      this.body.rotateAngleZ = MathUtils.DEG_TO_RAD_F * entity.getBodyPose().getRoll();
      this.leftArm.rotateAngleX = MathUtils.DEG_TO_RAD_F * entity.getLeftArmPose().getPitch();
      this.leftArm.rotateAngleY = MathUtils.DEG_TO_RAD_F * entity.getLeftArmPose().getYaw();
      this.leftArm.rotateAngleZ = MathUtils.DEG_TO_RAD_F * entity.getLeftArmPose().getRoll();
      this.rightArm.rotateAngleX = MathUtils.DEG_TO_RAD_F * entity.getRightArmPose().getPitch();
      this.rightArm.rotateAngleY = MathUtils.DEG_TO_RAD_F * entity.getRightArmPose().getYaw();
      this.rightArm.rotateAngleZ = MathUtils.DEG_TO_RAD_F * entity.getRightArmPose().getRoll();
      this.leftLeg.rotateAngleX = MathUtils.DEG_TO_RAD_F * entity.getLeftLegPose().getPitch();
      this.leftLeg.rotateAngleY = MathUtils.DEG_TO_RAD_F * entity.getLeftLegPose().getYaw();
      this.leftLeg.rotateAngleZ = MathUtils.DEG_TO_RAD_F * entity.getLeftLegPose().getRoll();
      this.rightLeg.rotateAngleX = MathUtils.DEG_TO_RAD_F * entity.getRightLegPose().getPitch();
      this.rightLeg.rotateAngleY = MathUtils.DEG_TO_RAD_F * entity.getRightLegPose().getYaw();
      this.rightLeg.rotateAngleZ = MathUtils.DEG_TO_RAD_F * entity.getRightLegPose().getRoll();
      // Must run after the head angles are set, otherwise the hat lags one pose behind.
      hat.copyPose(head);
   }

   @Override
   public void applyAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
   {
      // Both entry points cast to ArmorStandEntity. Any other entity throws ClassCastException.
      setPoseAngles((ArmorStandEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
   {
      setPoseAngles((ArmorStandEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
   }
}
