/*
 * Four-legged model. createLayer lays out a head, a body and four legs whose positions depend on
 * legHeight, and the constructor fetches those parts by the same names. render turns the head
 * angles and the limb swing into rotations.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public class QuadrupedModel extends TwoPartModel {
   public final PartModel head;
   public final PartModel body;
   public final PartModel rightHindLeg;
   public final PartModel leftHindLeg;
   public final PartModel rightFrontLeg;
   public final PartModel leftFrontLeg;

   public QuadrupedModel(PartModel root, boolean scaleHead, float headOffsetY, float headOffsetZ, float childHeadScale, float childBodyScale, int bodyOffsetY) {
      super(scaleHead, headOffsetY, headOffsetZ, childHeadScale, childBodyScale, bodyOffsetY);
      head = root.getChild("head");
      body = root.getChild("body");
      rightHindLeg = root.getChild("right_hind_leg");
      leftHindLeg = root.getChild("left_hind_leg");
      rightFrontLeg = root.getChild("right_front_leg");
      leftFrontLeg = root.getChild("left_front_leg");
   }

   public static RecipeHolder createLayer(int legHeight, Vec3F deformation) {
      RecipeHolder holder = new RecipeHolder();
      TreeNodeBuilder builder = holder.getRecipes();
      // Pivots are placed so that each leg ends at y 24: with legHeight 12 the legs run from 12 to
      // 24, the head pivots at 6 and the body at 5.
      builder.addChild("head", EffectBuilder.create().setSize(0, 0).addUnnamedEntryShaped(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, deformation), FloatBox.ofMin(0.0F, (float)(18 - legHeight), -6.0F));
      // The body box is rotated by π/2 about X, so its 16-unit length lies along the model's
      // depth.
      builder.addChild("body", EffectBuilder.create().setSize(28, 8).addUnnamedEntryShaped(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, deformation), FloatBox.of(0.0F, (float)(17 - legHeight), 2.0F, 1.5707964F, 0.0F, 0.0F));
      // One leg shape is shared by all four legs, and only their pivots differ: x is ±3, z is 7
      // for the hind legs and -5 for the front legs.
      EffectBuilder leg = EffectBuilder.create().setSize(0, 16).addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, (float)legHeight, 4.0F, deformation);
      builder.addChild("right_hind_leg", leg, FloatBox.ofMin(-3.0F, (float)(24 - legHeight), 7.0F));
      builder.addChild("left_hind_leg", leg, FloatBox.ofMin(3.0F, (float)(24 - legHeight), 7.0F));
      builder.addChild("right_front_leg", leg, FloatBox.ofMin(-3.0F, (float)(24 - legHeight), -5.0F));
      builder.addChild("left_front_leg", leg, FloatBox.ofMin(3.0F, (float)(24 - legHeight), -5.0F));
      return holder;
   }

   /**
    * Returns only the head, while getHeadParts returns the body and the four legs.
    */
   @Override
   public Iterable getBodyParts() {
      return ImmutableList.of(this.head);
   }

   @Override
   public Iterable getHeadParts() {
      return ImmutableList.of(this.body, this.rightHindLeg, this.leftHindLeg, this.rightFrontLeg, this.leftFrontLeg);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch) {
      head.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
      head.rotateAngleY = headYaw * MathUtils.DEG_TO_RAD_F;
      // Diagonal legs share a phase: right hind and left front use cos(limbSwing × 0.6662), and
      // the other two add π. With limbSwing 0 and amount 1 they reach 1.4 and -1.4 radians, and
      // amount 0 leaves all four at 0.
      rightHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
      leftHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + MathUtils.PI_F) * 1.4F * limbSwingAmount;
      rightFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + MathUtils.PI_F) * 1.4F * limbSwingAmount;
      leftFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
   }
}
