/*
 * Scales the pose uniformly by the per-instance factor and then runs the parent transform.
 * prepareTransform casts every entity to AbstractHorse, so only horse-like entities may be passed.
 */
package com.prisavo.client;

public abstract class AbstractLivingRenderer extends AbstractTetherRenderer {
    private final float scale;

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTicks) {this.renderEntity((AbstractHorse) entity, poseStack, partialTicks);}

    public void renderEntity(AbstractHorse abstractHorse, PoseStack pPoseStack, float partTicks) {
        // Scaling comes before the parent call, so the parent's later transforms act in the
        // already scaled space.
        pPoseStack.scale(this.scale, this.scale, this.scale);
        super.prepareTransform(abstractHorse, pPoseStack, partTicks);
    }

    public AbstractLivingRenderer(RenderBundle pSubDispatcher, HorseModel model, float scale) {
        super(pSubDispatcher, model, 0.75F);
        this.scale = scale;
    }
}
