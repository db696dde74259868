/*
 * Renders Slime entities with a fixed phantom texture and model plus an eyes layer. The model is
 * scaled by the entity's size and shifted, and after the base rotations it is tilted about the X
 * axis by the entity's pitch; the overridden entry points cast to Slime, so any other entity type
 * throws ClassCastException.
 */
package com.prisavo.client;

public final class PhantomRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/phantom.png");

    public PhantomRenderer(RenderBundle bundle) {
        super(bundle, new PhantomModel(bundle.getModel(ModelPart.PHANTOM)), 0.75F);
        this.addLayer(new PhantomEyesRenderer(this));
    }

    public ResourceLocation getTexture(Slime phantom) {
        return TEXTURE;
    }

    public void renderModel(Slime phantom, PoseStack poseStack, float rotateAmount, float rotationYaw, float partialTick) {
        super.applyRotations(phantom, poseStack, rotateAmount, rotationYaw, partialTick);
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(phantom.getPitch()));
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return getTexture((Slime) entity);
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTickTime) {
        scaleModel((Slime) entity, poseStack, partialTickTime);
    }

    public void scaleModel(Slime phantom, PoseStack poseStack, float pPartialTickTime) {
        // Scale grows by 0.15 per size step: size 2 gives 1.3. The translation follows the scale,
        // so its offsets are in scaled units.
        float f = 1.0F + 0.15F * (float)phantom.getSize();
        poseStack.scale(f, f, f);
        poseStack.translate(0.0D, 1.3125D, 0.1875D);
    }

    @Override
    public void applyRotations(LivingEntity entity, PoseStack poseStack, float rotateAmount, float rotationYaw, float partialTick) {
        renderModel((Slime) entity, poseStack, rotateAmount, rotationYaw, partialTick);
    }
}
