/*
 * Draws a TreasureFishEntity's held item with the GROUND display context, raised and pushed
 * forward in proportion to the entity's rod tilt. The item comes from the main hand when the main
 * arm is right and from the off hand otherwise. pushPose and popPose bracket the work so the
 * translation does not carry into later rendering.
 */
package com.prisavo.client;

public final class HeldRodRenderer extends ItemInHandLayer {
   public HeldRodRenderer(ItemModelSource modelSource) {
      super(modelSource);
   }

   @Override
   public void renderItemModel(PoseStack poseStack, Renderable buffer, int light, Entity entity, float swing, float swingAmount, float partialTick, float age, float yaw, float pitch) {
      TreasureFishEntity rod = (TreasureFishEntity)entity;
      this.renderRod(poseStack, buffer, light, rod, swing, swingAmount, partialTick, age, yaw, pitch);
   }

   public void renderRod(PoseStack poseStack, Renderable buffer, int light, TreasureFishEntity rod, float swing, float swingAmount, float partialTick, float age, float yaw, float pitch) {
      boolean flag = rod.getMainArm() == HandSide.RIGHT;
      poseStack.pushPose();
      swingAmount = 1.0F;
      swingAmount = -1.0F;
      // Tilt magnitude is scaled by 60, so a tilt of ±30 gives 0.5.
      float tilt = MathUtils.absFloat(rod.getRodTilt()) / 60.0F;
      boolean right;
      if (rod.getRodTilt() < 0.0F) {
         right = flag;
         // A negative tilt of -30 translates by y 0.75 and z -0.75.
         poseStack.translate(0.0D, (double)(1.0F - tilt * 0.5F), (double)(-1.0F + tilt * 0.5F));
      } else {
         // A positive tilt of 30 translates by y 1.4 and z -0.9.
         poseStack.translate(0.0D, (double)(1.0F + tilt * 0.8F), (double)(-1.0F + tilt * 0.2F));
         right = flag;
      }

      ItemStack itemstack = right ? rod.getMainHandItem() : rod.getOffHandItem();
      Minecraft.getInstance().getItemRenderer().renderItem(rod, itemstack, ItemDisplayContext.GROUND, false, poseStack, buffer, light);
      poseStack.popPose();
   }
}
