/*
 * Render layer that draws a GeneticAnimal's main-hand item only while the mob is fighting and not
 * retreating. renderItemModel casts the entity and delegates to renderHeldItem.
 */
package com.prisavo.client;

public final class HeldItemRenderer3 extends ItemInHandLayer {
    public HeldItemRenderer3(ItemModelSource context) {
        super(context);
    }

    public void renderHeldItem(PoseStack poseStack, Renderable buffer, int packedLight, GeneticAnimal mob, float f, float f1, float f2, float f3, float f4, float f5) {
        ItemStack itemstack = mob.getItemBySlot(EquipmentSlot.MAINHAND);
        if (mob.isFighting() && !mob.isRetreating()) {
            // The incoming f1 and f2 are replaced by a fixed offset. When the mob is alert they
            // sway with f3: where the sine is 0, f1 becomes -0.8 and f2 stays 1.4.
            f1 = -0.6F;
            f2 = 1.4F;
            if (mob.isAlert()) {
                f1 -= 0.2F * MathUtils.fastSinUnwrapped(f3 * 0.6F) + 0.2F;
                f2 -= 0.09F * MathUtils.fastSinUnwrapped(f3 * 0.6F);
            }
            // Push and pop bracket the translation so that later rendering sees the pose
            // unchanged.
            poseStack.pushPose();
            poseStack.translate(0.10000000149011612, f2, f1);
            Minecraft.getInstance().getItemRenderer().renderItem(mob, itemstack, ItemDisplayContext.GROUND, false, poseStack, buffer, packedLight);
            poseStack.popPose();
        }
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable vertexConsumer, int i, Entity mob, float f, float f1, float f2, float f3, float f4, float f5) {
        this.renderHeldItem(poseStack, vertexConsumer, i, (GeneticAnimal) mob, f, f1, f2, f3, f4, f5);
    }
}
