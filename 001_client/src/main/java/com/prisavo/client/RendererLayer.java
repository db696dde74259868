package com.prisavo.client;

/**
 * The vindicator's held-item layer: the items in its hands are drawn only while it is aggressive.
 * Otherwise its arms are crossed (AbstractIllager.getArmPose gives CROSSED), and nothing is held
 * out to draw. Made by VindicatorRenderer with itself as owner and as the layer's model source.
 */
public final class RendererLayer extends DualItemInHandLayer {
    public final VindicatorRenderer owner;

    public RendererLayer(VindicatorRenderer owner, ItemModelSource context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffer, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (((AbstractIllager) entity).isAggressive()) {
            super.renderItemModel(poseStack, buffer, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
