/*
 * Layer that draws a living entity's main-hand item in the ground display context after a fixed
 * offset and flip. renderItemModel casts the entity and forwards to renderHeldItem. Subclasses can
 * override renderHeldItem to add transforms before calling it.
 */
package com.prisavo.client;

public class HeldItemRenderer4 extends ItemInHandLayer {

    public void renderHeldItem(PoseStack poseStack, Renderable bufferSource, int packedLight, LivingEntity entity,
            float swingProgress, float equipProgress, float ageInTicks, float netHeadYaw, float headPitch,
            float partialTicks) {
        poseStack.pushPose();
        // Moves 0.4 up and 0.4 toward negative z; the 180-degree turn about x then turns the item
        // upside down.
        poseStack.translate(0, 0.4F, -0.4F);
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(180));
        ItemStack stack = entity.getItemBySlot(EquipmentSlot.MAINHAND);
        Minecraft.getInstance().getItemRenderer().renderItem(entity, stack, ItemDisplayContext.GROUND, false, poseStack, bufferSource, packedLight);
        poseStack.popPose();
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable bufferSource, int packedLight, Entity entity, float swingProgress, float equipProgress, float ageInTicks, float netHeadYaw, float headPitch, float partialTicks) {
        // Throws ClassCastException for any entity that is not a LivingEntity.
        renderHeldItem(poseStack, bufferSource, packedLight,  (LivingEntity) entity, swingProgress, equipProgress, ageInTicks, netHeadYaw, headPitch, partialTicks);
    }

    public HeldItemRenderer4(ItemModelSource context) {
        super(context);
    }
}
