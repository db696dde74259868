package com.prisavo.client;

public final class TropicalFishRenderer extends AbstractTetherRenderer {
    private final ScaledModelPart firstModel = (ScaledModelPart)this.getRenderer();
    private final ScaledModelPart secondModel;

    @Override
    public void applyRotations(final LivingEntity livingEntity, final PoseStack poseStack, final float n, final float n2, final float n3) {
        this.applyPose((Context)livingEntity, poseStack, n, n2, n3);
    }

    public ResourceLocation getRenderState(final Context context) {
        return context.getTexture();
    }

    @Override
    public ResourceLocation createModel(final Entity entity) {
        return this.getRenderState((Context)entity);
    }

    public TropicalFishRenderer(final RenderBundle renderBundle) {
        super(renderBundle, new TetherModel(renderBundle.getModel(ModelPart.TROPICAL_FISH_SMALL)), 0.15f);
        this.secondModel = new TetherModel(renderBundle.getModel(ModelPart.TROPICAL_FISH_LARGE));
        this.addLayer(new DualTextureRailRenderer(this, renderBundle.getModelSet()));
    }

    public void renderModel(final Context context, final float n, final float n2, final PoseStack poseStack, final Renderable renderable, final int n3) {
        // Index 0 selects the first model and any other index selects the second.
        final ScaledModelPart model = (context.getIndex() == 0) ? this.firstModel : this.secondModel;
        // The superclass draws through this.model, so the field must be set before renderTether.
        this.model = model;
        // The part's "scale" is its colour tint: the fish's base colour (getScale is the entity's size).
        final float[] scale = context.getBaseColor();
        model.setScale(scale[0], scale[1], scale[2]);
        super.renderTether(context, n, n2, poseStack, renderable, n3);
        // The scale is reset after drawing so the shared part does not carry it into the next
        // render.
        model.setScale(1.0f, 1.0f, 1.0f);
    }

    public void applyPose(final Context context, final PoseStack poseStack, final float n, final float n2, final float n3) {
        super.applyRotations(context, poseStack, n, n2, n3);
        // Sways the yaw by 4.3 times the sine of 0.6 * n. At n = 0 there is no sway.
        final float n4 = 4.3f * MathUtils.fastSinUnwrapped(0.6f * n);
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(n4));
        if(!context.isRightSide()) {
            // These doubles are the float values 0.2f and 0.1f widened to double.
            poseStack.translate(0.20000000298023224, 0.10000000149011612, 0.0);
            // When not on the right side, the model is shifted and rolled 90 degrees about Z.
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(90.0f));
        }
    }

    @Override
    public void renderTether(final EquippedMob equippedMob, final float n, final float n2, final PoseStack poseStack, final Renderable renderable, final int n3) {
        this.renderModel((Context)equippedMob, n, n2, poseStack, renderable, n3);
    }

    @Override
    public void render(final Entity entity, final float n, final float n2, final PoseStack poseStack, final Renderable renderable, final int n3) {
        this.renderModel((Context)entity, n, n2, poseStack, renderable, n3);
    }

    @Override
    public void renderEntity(final LivingEntity livingEntity, final float n, final float n2, final PoseStack poseStack, final Renderable renderable, final int n3) {
        this.renderModel((Context)livingEntity, n, n2, poseStack, renderable, n3);
    }
}
