/*
 * Renders a villager with a VillagerModel and a shadow radius of 0.5, adds skull, profession and
 * held-item layers, scales the pose each frame and uses one texture for every villager.
 */
package com.prisavo.client;

public final class VillagerRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/villager/villager.png");

    public VillagerRenderer(RenderBundle context) {
        super(context, new VillagerModel(context.getModel(ModelPart.VILLAGER)), 0.5F);
        this.addLayer(new SkullItemRenderer(this, context.getModelSet()));
        this.addLayer(new VillagerProfessionLayer(this, context.getSourceSet(), "villager"));
        this.addLayer(new HeldItemRenderer4(this));
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack matrices, float tickDelta) {
        this.applyScale((VillagerEntity) entity, matrices, tickDelta);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getTexture((VillagerEntity) entity);
    }

    public void applyScale(VillagerEntity villager, PoseStack matrices, float tickDelta) {
        float h = 0.9375F;
        if (villager.isBaby()) {
            // Adults draw at 0.9375; babies draw at half that, 0.46875, with a shadow radius of
            // 0.25 instead of 0.5.
            h = (float) (h * 0.5);
            shadowRadius = 0.25F;
        } else {
            shadowRadius = 0.5F;
        }
        matrices.scale(h, h, h);
    }

    /**
     * Ignores the villager, so babies and adults share TEXTURE.
     */
    public ResourceLocation getTexture(VillagerEntity villager) {
        return TEXTURE;
    }
}
