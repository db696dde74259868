/*
 * Renders a leash knot entity with one fixed texture and a knot model built from the context's
 * LEASH_KNOT part. render hands the entity to renderLeadKnot, which draws the model under a
 * temporary flip and then lets the base class render.
 */
package com.prisavo.client;

public final class LeadKnotRenderer extends AbstractMobRenderer {
    private static final ResourceLocation LEAD_KNOT_TEXTURE = new ResourceLocation("textures/entity/lead_knot.png");
    private final LeashKnotModel model;

    @Override
    public void render(Entity entity, float yaw, float partialTicks, PoseStack poses, Renderable bufferSource, int packedLight) {
        // Any entity that is not a LeashKnotEntity makes this cast throw ClassCastException.
        this.renderLeadKnot((LeashKnotEntity)entity, yaw, partialTicks, poses, bufferSource, packedLight);
    }

    public ResourceLocation getLeadKnotTexture(LeashKnotEntity entity) {
        return LEAD_KNOT_TEXTURE;
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getLeadKnotTexture((LeashKnotEntity)entity);
    }

    public void renderLeadKnot(LeashKnotEntity knot, float yaw, float partialTicks, PoseStack poses, Renderable bufferSource, int packedLight) {
        poses.pushPose();
        // Flips X and Y inside the pushed pose; popPose drops the flip before super.render runs.
        poses.scale(-1.0f, -1.0f, 1.0f);
        this.model.render(knot, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        BufferBuilder builder = bufferSource.resolve(this.model.getModel(LEAD_KNOT_TEXTURE));
        // The model is drawn at full colour and alpha, with the packed light and
        // DynamicLightTexture.DEFAULT_LIGHT.
        this.model.renderInto(poses, builder, packedLight, DynamicLightTexture.DEFAULT_LIGHT, 1.0f, 1.0f, 1.0f, 1.0f);
        poses.popPose();
        super.render(knot, yaw, partialTicks, poses, bufferSource, packedLight);
    }

    public LeadKnotRenderer(RenderBundle context) {
        super(context);
        this.model = new LeashKnotModel(context.getModel(ModelPart.LEASH_KNOT));
    }
}
