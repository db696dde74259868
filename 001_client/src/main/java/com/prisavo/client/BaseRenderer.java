package com.prisavo.client;

/**
 * The item-in-hand layer (DualItemInHandLayer) under the name its filtered layers use: renderEntity
 * draws what the living entity holds in both hands.
 */
public class BaseRenderer extends DualItemInHandLayer {

    public BaseRenderer(ItemModelSource context) {
        super(context);
    }

    public void renderEntity(PoseStack poseStack, Renderable buffer, int light, LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        this.renderBoth(poseStack, buffer, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }
}
