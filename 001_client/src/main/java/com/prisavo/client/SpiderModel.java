/*
 * Spider model with a head, two body boxes and eight legs. createBodyLayer builds the part tree on
 * a 64×32 texture; the constructor keeps the root as the body and fetches the head and the legs by
 * name; render poses them each frame. Legs come in four mirrored pairs, hind, middle hind, middle
 * front and front. Each pair starts from a fixed splay and then adds a walking swing scaled by
 * limbSwingAmount.
 */
package com.prisavo.client;

public final class SpiderModel extends ModelBackedRenderer {

   public SpiderModel(PartModel root) {
      this.body = root;
      // These names must match the ones passed to addChild in createBodyLayer, because getChild
      // looks parts up by exactly these strings.
      this.head = root.getChild("head");
      this.rightHindLeg = root.getChild("right_hind_leg");
      this.leftHindLeg = root.getChild("left_hind_leg");
      this.rightMiddleHindLeg = root.getChild("right_middle_hind_leg");
      this.leftMiddleHindLeg = root.getChild("left_middle_hind_leg");
      this.rightMiddleFrontLeg = root.getChild("right_middle_front_leg");
      this.leftMiddleFrontLeg = root.getChild("left_middle_front_leg");
      this.rightFrontLeg = root.getChild("right_front_leg");
      this.leftFrontLeg = root.getChild("left_front_leg");
   }

   public static RegionFactory createBodyLayer() {
      RecipeHolder holder;
      TreeNodeBuilder parts = (holder = new RecipeHolder()).getRecipes();
      int legY = 15;
      parts.addChild("head", EffectBuilder.create().setSize(32, 4).addUnnamedEntry(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F), FloatBox.ofMin(0.0F, 15.0F, -3.0F));
      parts.addChild("body0", EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F), FloatBox.ofMin(0.0F, 15.0F, 0.0F));
      parts.addChild("body1", EffectBuilder.create().setSize(0, 12).addUnnamedEntry(-5.0F, -4.0F, -6.0F, 10.0F, 8.0F, 12.0F), FloatBox.ofMin(0.0F, 15.0F, 9.0F));
      // Right legs extend from X -15 to +1 and left legs from -1 to +15, so each leg reaches
      // outward from its pivot. One builder per side is shared by all four legs on that side.
      EffectBuilder rightLeg = EffectBuilder.create().setSize(18, 0).addUnnamedEntry(-15.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F);
      EffectBuilder leftLeg = EffectBuilder.create().setSize(18, 0).addUnnamedEntry(-1.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F);
      // Pivots sit at X ±4, and the pairs step from Z 2 for the hind pair to -1 for the front
      // pair, one unit apart.
      parts.addChild("right_hind_leg", rightLeg, FloatBox.ofMin(-4.0F, 15.0F, 2.0F));
      parts.addChild("left_hind_leg", leftLeg, FloatBox.ofMin(4.0F, 15.0F, 2.0F));
      parts.addChild("right_middle_hind_leg", rightLeg, FloatBox.ofMin(-4.0F, 15.0F, 1.0F));
      parts.addChild("left_middle_hind_leg", leftLeg, FloatBox.ofMin(4.0F, 15.0F, 1.0F));
      parts.addChild("right_middle_front_leg", rightLeg, FloatBox.ofMin(-4.0F, 15.0F, 0.0F));
      parts.addChild("left_middle_front_leg", leftLeg, FloatBox.ofMin(4.0F, 15.0F, 0.0F));
      parts.addChild("right_front_leg", rightLeg, FloatBox.ofMin(-4.0F, 15.0F, -1.0F));
      parts.addChild("left_front_leg", leftLeg, FloatBox.ofMin(4.0F, 15.0F, -1.0F));
      return RegionFactory.of(holder, 64, 32);
   }

   @Override
   public PartModel getModel() {
      return this.body;
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      // The head angles must be set first, converting degrees to radians. After this, netHeadYaw,
      // headPitch, ageInTicks and limbSwing are overwritten and reused as per-pair swing values.
      this.head.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
      this.head.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
      netHeadYaw = 0.7853982F;
      // Base roll: the outer pairs tilt by ±π/4 and the middle pairs by ±0.581, with right
      // negative and left positive.
      this.rightHindLeg.rotateAngleZ = -0.7853982F;
      this.leftHindLeg.rotateAngleZ = 0.7853982F;
      this.rightMiddleHindLeg.rotateAngleZ = -0.58119464F;
      this.leftMiddleHindLeg.rotateAngleZ = 0.58119464F;
      this.rightMiddleFrontLeg.rotateAngleZ = -0.58119464F;
      this.leftMiddleFrontLeg.rotateAngleZ = 0.58119464F;
      this.rightFrontLeg.rotateAngleZ = -0.7853982F;
      this.leftFrontLeg.rotateAngleZ = 0.7853982F;
      byte phase = 0;
      float middleYaw = 0.3926991F;
      // Base yaw: the hind pair splays by ±π/4 and the middle pairs by ±π/8. The front pair uses
      // the opposite signs of the hind pair, so the legs fan forward and backward.
      this.rightHindLeg.rotateAngleY = 0.7853982F;
      this.leftHindLeg.rotateAngleY = -0.7853982F;
      this.rightMiddleHindLeg.rotateAngleY = 0.3926991F;
      this.leftMiddleHindLeg.rotateAngleY = -0.3926991F;
      this.rightMiddleFrontLeg.rotateAngleY = -0.3926991F;
      this.leftMiddleFrontLeg.rotateAngleY = 0.3926991F;
      this.rightFrontLeg.rotateAngleY = -0.7853982F;
      this.leftFrontLeg.rotateAngleY = 0.7853982F;
      // Swing yaw uses cos at twice the walk frequency, with phases 0, π, π/2 and 3π/2 for the
      // hind, middle hind, middle front and front pairs, and an amplitude of 0.4 times
      // limbSwingAmount. With limbSwing 0 and an amount of 1, the hind pair gets -0.4, the middle
      // hind +0.4, and the other two about 0. With an amount of 0 every swing term is zero and the
      // legs keep the base pose.
      float hindYaw = -(MathUtils.fastCos(limbSwing * 0.6662F * 2.0F + (float)phase) * 0.4F) * limbSwingAmount;
      ageInTicks = -(MathUtils.fastCos(limbSwing * 0.6662F * 2.0F + MathUtils.PI_F) * 0.4F) * limbSwingAmount;
      netHeadYaw = -(MathUtils.fastCos(limbSwing * 0.6662F * 2.0F + 1.5707964F) * 0.4F) * limbSwingAmount;
      headPitch = -(MathUtils.fastCos(limbSwing * 0.6662F * 2.0F + 4.712389F) * 0.4F) * limbSwingAmount;
      // Lift uses the absolute value of sin at the single walk frequency, so it is never negative.
      // With limbSwing 0 and an amount of 1, the hind and middle hind lifts are about 0 and the
      // other two about 0.4.
      float hindRoll = Math.abs(MathUtils.fastSinUnwrapped(limbSwing * 0.6662F + (float)phase) * 0.4F) * limbSwingAmount;
      float middleHindRoll = Math.abs(MathUtils.fastSinUnwrapped(limbSwing * 0.6662F + MathUtils.PI_F) * 0.4F) * limbSwingAmount;
      float middleFrontRoll = Math.abs(MathUtils.fastSinUnwrapped(limbSwing * 0.6662F + 1.5707964F) * 0.4F) * limbSwingAmount;
      limbSwing = Math.abs(MathUtils.fastSinUnwrapped(limbSwing * 0.6662F + 4.712389F) * 0.4F) * limbSwingAmount;
      // Right legs get the swing and left legs its negation, keeping each pair mirrored. For
      // example, the right hind yaw becomes π/4 - 0.4 ≈ 0.385 in the limbSwing 0 case.
      this.rightHindLeg.rotateAngleY += hindYaw;
      this.leftHindLeg.rotateAngleY += -hindYaw;
      this.rightMiddleHindLeg.rotateAngleY += ageInTicks;
      this.leftMiddleHindLeg.rotateAngleY += -ageInTicks;
      this.rightMiddleFrontLeg.rotateAngleY += netHeadYaw;
      this.leftMiddleFrontLeg.rotateAngleY += -netHeadYaw;
      this.rightFrontLeg.rotateAngleY += headPitch;
      this.leftFrontLeg.rotateAngleY += -headPitch;
      // Because the lift is non-negative, it raises right legs from their negative base roll
      // toward zero, and the negated value does the mirror for left legs.
      this.rightHindLeg.rotateAngleZ += hindRoll;
      this.leftHindLeg.rotateAngleZ += -hindRoll;
      this.rightMiddleHindLeg.rotateAngleZ += middleHindRoll;
      this.leftMiddleHindLeg.rotateAngleZ += -middleHindRoll;
      this.rightMiddleFrontLeg.rotateAngleZ += middleFrontRoll;
      this.leftMiddleFrontLeg.rotateAngleZ += -middleFrontRoll;
      this.rightFrontLeg.rotateAngleZ += limbSwing;
      this.leftFrontLeg.rotateAngleZ += -limbSwing;
   }

   private static final String BODY_0 = "body0";
   private static final String BODY_1 = "body1";
   private static final String RIGHT_MIDDLE_FRONT_LEG = "right_middle_front_leg";
   private static final String LEFT_MIDDLE_FRONT_LEG = "left_middle_front_leg";
   private static final String RIGHT_MIDDLE_HIND_LEG = "right_middle_hind_leg";
   private static final String LEFT_MIDDLE_HIND_LEG = "left_middle_hind_leg";
   /**
    * body is the root part itself, returned by getModel; the other nine fields are its children,
    * found by name.
    */
   private final PartModel body;
   private final PartModel head;
   private final PartModel rightHindLeg;
   private final PartModel leftHindLeg;
   private final PartModel rightMiddleHindLeg;
   private final PartModel leftMiddleHindLeg;
   private final PartModel rightMiddleFrontLeg;
   private final PartModel leftMiddleFrontLeg;
   private final PartModel rightFrontLeg;
   private final PartModel leftFrontLeg;
}
