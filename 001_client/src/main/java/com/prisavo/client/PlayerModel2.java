/*
 * Player model built on BipedModel. createBodyLayer adds an ear, a cloak, slim or wide arms, and
 * outer layers (sleeves, pants and jacket) inflated 0.25 beyond the inner parts, and the
 * constructor looks those parts up by the same names. Each animation pass poses the base limbs,
 * copies their poses onto the matching outer layers and moves the cloak for chest armour and
 * crouching. A fixed list of parts that have cubes backs randomPart.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Random;

public class PlayerModel2 extends BipedModel {
   private static final String EAR_PART = "ear";
   private static final String CLOAK_PART = "cloak";
   private static final String LEFT_SLEEVE_PART = "left_sleeve";
   private static final String RIGHT_SLEEVE_PART = "right_sleeve";
   private static final String LEFT_PANTS_PART = "left_pants";
   private static final String RIGHT_PANTS_PART = "right_pants";
   private final List visibleParts;
   public final PartModel leftSleeve;
   public final PartModel rightSleeve;
   public final PartModel leftPants;
   public final PartModel rightPants;
   public final PartModel jacket;
   private final PartModel cloak;
   private final PartModel ear;
   /**
    * Set once in the constructor and read only by translateToHand.
    */
   private final boolean slim;

   public PlayerModel2(PartModel root, boolean slim) {
      super(root, BlockRenderType::getEntityTranslucentDefault);
      this.slim = slim;
      // These child names are the ones createBodyLayer adds to the mesh.
      this.ear = root.getChild("ear");
      this.cloak = root.getChild("cloak");
      this.leftSleeve = root.getChild("left_sleeve");
      this.rightSleeve = root.getChild("right_sleeve");
      this.leftPants = root.getChild("left_pants");
      this.rightPants = root.getChild("right_pants");
      this.jacket = root.getChild("jacket");
      // Keeps every flattened part that has at least one cube, in an immutable list fixed at
      // construction.
      this.visibleParts = (List) root.flatten().filter((part) -> {
         return !((PartModel) part).hasNoCubes();
      }).collect(ImmutableList.toImmutableList());
   }

   public static RecipeHolder createBodyLayer(Vec3F deformation, boolean slim) {
      RecipeHolder meshdefinition = BipedModel.createBodyLayer(deformation, 0.0F);
      TreeNodeBuilder partdefinition = meshdefinition.getRecipes();
      partdefinition.addChild("ear", EffectBuilder.create().setSize(24, 0).addUnnamedEntryShaped(-3.0F, -6.0F, -1.0F, 6.0F, 6.0F, 1.0F, deformation), FloatBox.EMPTY);
      partdefinition.addChild("cloak", EffectBuilder.create().setSize(0, 0).addScaledEntry(-5.0F, 0.0F, -1.0F, 10.0F, 16.0F, 1.0F, deformation, 1.0F, 0.5F), FloatBox.ofMin(0.0F, 0.0F, 0.0F));
      float f = 0.25F;
      // Slim arms are 3 wide with their pivot at y 2.5, and both arms are redefined. Wide arms are
      // 4 wide at y 2.0 and only the left arm is redefined, so the right arm stays as
      // BipedModel.createBodyLayer built it.
      if (slim) {
         partdefinition.addChild("left_arm", EffectBuilder.create().setSize(32, 48).addUnnamedEntryShaped(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, deformation), FloatBox.ofMin(5.0F, 2.5F, 0.0F));
         partdefinition.addChild("right_arm", EffectBuilder.create().setSize(40, 16).addUnnamedEntryShaped(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, deformation), FloatBox.ofMin(-5.0F, 2.5F, 0.0F));
         // Outer layers use deformation.offset(0.25F), so each one sits 0.25 outside its inner
         // part.
         partdefinition.addChild("left_sleeve", EffectBuilder.create().setSize(48, 48).addUnnamedEntryShaped(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, deformation.offset(0.25F)), FloatBox.ofMin(5.0F, 2.5F, 0.0F));
         partdefinition.addChild("right_sleeve", EffectBuilder.create().setSize(40, 32).addUnnamedEntryShaped(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, deformation.offset(0.25F)), FloatBox.ofMin(-5.0F, 2.5F, 0.0F));
      } else {
         partdefinition.addChild("left_arm", EffectBuilder.create().setSize(32, 48).addUnnamedEntryShaped(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), FloatBox.ofMin(5.0F, 2.0F, 0.0F));
         partdefinition.addChild("left_sleeve", EffectBuilder.create().setSize(48, 48).addUnnamedEntryShaped(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation.offset(0.25F)), FloatBox.ofMin(5.0F, 2.0F, 0.0F));
         partdefinition.addChild("right_sleeve", EffectBuilder.create().setSize(40, 32).addUnnamedEntryShaped(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation.offset(0.25F)), FloatBox.ofMin(-5.0F, 2.0F, 0.0F));
      }

      // Legs and pants are pivoted 1.9 either side of the centre at y 12.
      partdefinition.addChild("left_leg", EffectBuilder.create().setSize(16, 48).addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), FloatBox.ofMin(1.9F, 12.0F, 0.0F));
      partdefinition.addChild("left_pants", EffectBuilder.create().setSize(0, 48).addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation.offset(0.25F)), FloatBox.ofMin(1.9F, 12.0F, 0.0F));
      partdefinition.addChild("right_pants", EffectBuilder.create().setSize(0, 32).addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation.offset(0.25F)), FloatBox.ofMin(-1.9F, 12.0F, 0.0F));
      partdefinition.addChild("jacket", EffectBuilder.create().setSize(16, 32).addUnnamedEntryShaped(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, deformation.offset(0.25F)), FloatBox.EMPTY);
      return meshdefinition;
   }

   @Override
   public Iterable getHeadParts() {
      // Returns the parts from super followed by the five outer layers.
      return Iterables.concat(super.getHeadParts(), ImmutableList.of(this.leftPants, this.rightPants, this.leftSleeve, this.rightSleeve, this.jacket));
   }

   public void renderEars(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay) {
      // Takes the head's pose, then resets the X and Y rotation points to 0 while keeping the
      // head's rotation and Z point.
      this.ear.copyPose(this.head);
      this.ear.rotationPointX = 0.0F;
      this.ear.rotationPointY = 0.0F;
      this.ear.render(poseStack, buffer, packedLight, packedOverlay);
   }

   public void renderCloak(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay) {
      // The cloak is drawn with whatever offsets applyAnimations last set.
      this.cloak.render(poseStack, buffer, packedLight, packedOverlay);
   }

   @Override
   public void applyAnimations(LivingEntity entity, float swing, float swingAmount, float age, float yaw, float pitch) {
      // Base limbs are posed first, so the outer layers copy this pass's pose rather than the
      // previous one.
      super.applyAnimations(entity, swing, swingAmount, age, yaw, pitch);
      this.leftPants.copyPose(this.leftLeg);
      this.rightPants.copyPose(this.rightLeg);
      this.leftSleeve.copyPose(this.leftArm);
      this.rightSleeve.copyPose(this.rightArm);
      this.jacket.copyPose(this.body);
      // Cloak Z/Y offsets: with no chest item they are 1.4/1.85 when crouching and 0/0 otherwise,
      // and with a chest item they are 0.3/0.8 when crouching and -1.1/-0.85 when standing.
      if (entity.getItemBySlot(EquipmentSlot.CHEST).isEmpty6()) {
         if (entity.isCrouching()) {
            this.cloak.rotationPointZ = 1.4F;
            this.cloak.rotationPointY = 1.85F;
         } else {
            this.cloak.rotationPointZ = 0.0F;
            this.cloak.rotationPointY = 0.0F;
         }
      } else if (entity.isCrouching()) {
         this.cloak.rotationPointZ = 0.3F;
         this.cloak.rotationPointY = 0.8F;
      } else {
         this.cloak.rotationPointZ = -1.1F;
         this.cloak.rotationPointY = -0.85F;
      }

   }

   @Override
   public void setAllPartsVisible(boolean visible) {
      // The cloak and ear follow the same flag as the other parts, even though they are drawn
      // through their own methods.
      super.setAllPartsVisible(visible);
      this.leftSleeve.visible = visible;
      this.rightSleeve.visible = visible;
      this.leftPants.visible = visible;
      this.rightPants.visible = visible;
      this.jacket.visible = visible;
      this.cloak.visible = visible;
      this.ear.visible = visible;
   }

   @Override
   public void translateToHand(HandSide humanoidarm, PoseStack poseStack) {
      PartModel modelpart = this.getArm(humanoidarm);
      if (this.slim) {
         // slim arms are narrower, so the held item is shifted towards the body
         float f = 0.5F * (float)(humanoidarm == HandSide.RIGHT ? 1 : -1);
         modelpart.rotationPointX += f;
         modelpart.applyTransform(poseStack);
         modelpart.rotationPointX -= f;
      } else {
         modelpart.applyTransform(poseStack);
      }

   }

   public PartModel randomPart(Random random) {
      // Picks uniformly at random, and throws IllegalArgumentException if no part has cubes
      // because nextInt rejects a bound of 0.
      return (PartModel) this.visibleParts.get(random.nextInt(this.visibleParts.size()));
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch) {
      // Only poses the parts, casting the entity to LivingEntity; nothing is drawn here.
      this.applyAnimations((LivingEntity)entity, swing, swingAmount, age, yaw, pitch);
   }
}
