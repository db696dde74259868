/*
 * Chicken model that builds its mesh and poses its parts from head angles, limb swing and age each
 * frame.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public final class ChickenModel extends TwoPartModel {

   public static final String RED_THING_NAME = "red_thing";
   private final PartModel headPart;
   private final PartModel bodyPart;
   private final PartModel rightLegPart;
   private final PartModel leftLegPart;
   private final PartModel rightWingPart;
   private final PartModel leftWingPart;
   private final PartModel beakPart;
   private final PartModel redThingPart;

   /**
    * The child names looked up here must match those registered in createBodyLayer, or the parts
    * cannot be found.
    */
   public ChickenModel(PartModel root) {
      this.headPart = root.getChild("head");
      this.beakPart = root.getChild("beak");
      this.redThingPart = root.getChild("red_thing");
      this.bodyPart = root.getChild("body");
      this.rightLegPart = root.getChild("right_leg");
      this.leftLegPart = root.getChild("left_leg");
      this.rightWingPart = root.getChild("right_wing");
      this.leftWingPart = root.getChild("left_wing");
   }

   /**
    * Builds the part tree from boxes on a 64 by 32 texture; each addUnnamedEntry takes a box
    * origin then its size, placed at the given pivot.
    */
   public static RegionFactory createBodyLayer() {
      RecipeHolder mesh = new RecipeHolder();
      TreeNodeBuilder rootBuilder = mesh.getRecipes();
      int bodyY = 16;
      rootBuilder.addChild(
         "head",
         EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F),
         FloatBox.ofMin(0.0F, 15.0F, -4.0F)
      );
      rootBuilder.addChild("beak", EffectBuilder.create().setSize(14, 0).addUnnamedEntry(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F), FloatBox.ofMin(0.0F, 15.0F, -4.0F));
      rootBuilder.addChild(
         "red_thing",
         EffectBuilder.create().setSize(14, 4).addUnnamedEntry(-1.0F, -2.0F, -3.0F, 2.0F, 2.0F, 2.0F),
         FloatBox.ofMin(0.0F, 15.0F, -4.0F)
      );
      // The body is the only part with a rotation: π/2 around X at Y 16, so its tall box lies
      // horizontally.
      rootBuilder.addChild(
         "body",
         EffectBuilder.create().setSize(0, 9).addUnnamedEntry(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F),
         FloatBox.of(0.0F, (float)bodyY, 0.0F, (float) (Math.PI / 2), 0.0F, 0.0F)
      );
      // Both legs share one box definition and differ only in pivot, placed at X -2 and X 1.
      EffectBuilder legs = EffectBuilder.create().setSize(26, 0).addUnnamedEntry(-1.0F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F);
      rootBuilder.addChild("right_leg", legs, FloatBox.ofMin(-2.0F, 19.0F, 1.0F));
      rootBuilder.addChild("left_leg", legs, FloatBox.ofMin(1.0F, 19.0F, 1.0F));
      rootBuilder.addChild(
         "right_wing",
         EffectBuilder.create().setSize(24, 13).addUnnamedEntry(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F),
         FloatBox.ofMin(-4.0F, 13.0F, 0.0F)
      );
      rootBuilder.addChild(
         "left_wing",
         EffectBuilder.create().setSize(24, 13).addUnnamedEntry(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F),
         FloatBox.ofMin(4.0F, 13.0F, 0.0F)
      );
      return RegionFactory.of(mesh, 64, 32);
   }

   @Override
   public Iterable<PartModel> getBodyParts() {
      return ImmutableList.of(this.headPart, this.beakPart, this.redThingPart);
   }

   @Override
   public Iterable<PartModel> getHeadParts() {
      return ImmutableList.of(this.bodyPart, this.rightLegPart, this.leftLegPart, this.rightWingPart, this.leftWingPart);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      // Head angles arrive in degrees and are converted to radians; the beak and red_thing copy
      // them so they turn with the head.
      this.headPart.rotateAngleX = headPitch * (float) (Math.PI / 180.0);
      this.headPart.rotateAngleY = netHeadYaw * (float) (Math.PI / 180.0);
      this.beakPart.rotateAngleX = this.headPart.rotateAngleX;
      this.beakPart.rotateAngleY = this.headPart.rotateAngleY;
      this.redThingPart.rotateAngleX = this.headPart.rotateAngleX;
      this.redThingPart.rotateAngleY = this.headPart.rotateAngleY;
      // The legs share one cosine swing offset by π, so they move in opposite phase: where the
      // cosine is 1 with amount 1, the right leg is at 1.4 and the left at -1.4.
      this.rightLegPart.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
      this.leftLegPart.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
      // The wing angle is the raw age value, mirrored between sides.
      this.rightWingPart.rotateAngleZ = ageInTicks;
      this.leftWingPart.rotateAngleZ = -ageInTicks;
   }
}
