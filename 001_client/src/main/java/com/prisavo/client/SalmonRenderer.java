/*
 * Renders the salmon with a fixed texture and adds a side-to-side sway on top of the inherited
 * rotations.
 */
package com.prisavo.client;

public final class SalmonRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/fish/salmon.png");

    public SalmonRenderer(RenderBundle context) {
        super(context, new SalmonModel(context.getModel(ModelPart.SALMON)), 0.4F);
    }

    @Override
    public void applyRotations(LivingEntity entity, PoseStack poseStack, float doAnim, float radii, float offset) {
        this.renderSalmon((CrossbowItemSettings)entity, poseStack, doAnim, radii, offset);
    }

    public void renderSalmon(CrossbowItemSettings livingEntity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        super.applyRotations(livingEntity, poseStack, ageInTicks, rotationYaw, partialTicks);
        float amplitude = 1.0F;
        float frequency = 1.0F;
        if (!livingEntity.isInWater()) {
            amplitude = 1.3F;
            frequency = 1.7F;
        }

        // In water the peak angle is 4.3 with a phase rate of 0.6 per tick; out of water amplitude
        // 1.3 and frequency 1.7 give a peak of 5.59 and a rate of 1.02, so the sway is wider and
        // faster.
        float angle = amplitude * 4.3F * MathUtils.fastSinUnwrapped(frequency * 0.6F * ageInTicks);
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(angle));
        poseStack.translate(0.0, 0.0, -0.4000000059604645);
        // Out of water the pose is moved again and rolled 90 about the Z axis, after the shared
        // shift of 0.4 backward along Z.
        if (!livingEntity.isInWater()) {
            poseStack.translate(0.20000000298023224, 0.10000000149011612, 0.0);
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(90.0F));
        }

    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getSalmonTexture((CrossbowItemSettings)entity);
    }

    public ResourceLocation getSalmonTexture(CrossbowItemSettings salmonEntity) {
        // Every salmon gets the same texture, whatever entity is passed in.
        return TEXTURE;
    }
}
