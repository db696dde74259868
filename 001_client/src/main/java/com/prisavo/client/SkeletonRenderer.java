/*
 * Renders skeleton-type mobs with one fixed texture, a body model and an armour layer built from
 * inner and outer model layers. It reports them as flipped while they charge a bow.
 */
package com.prisavo.client;

public class SkeletonRenderer<T extends AbstractSkeleton> extends SteveRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/skeleton/skeleton.png");

    public boolean shouldRender(AbstractSkeleton abstractSkeleton) {
        return abstractSkeleton.isChargingBow();
    }

    public SkeletonRenderer(RenderBundle entityRendererProvider) {
        // Uses the standard skeleton body and armour layers; subclasses can pass their own layers
        // through the other constructor.
        this(entityRendererProvider, ModelPart.SKELETON_BODY, ModelPart.SKELETON_INNER_LAYER, ModelPart.SKELETON_OUTER_LAYER);
    }

    public SkeletonRenderer(RenderBundle entityRendererProvider, ModelPart modelLayerLocation, ModelPart modelLayerLocation2, ModelPart modelLayerLocation3) {
        super(entityRendererProvider, new BowArmorLayer(entityRendererProvider.getModel(modelLayerLocation)), 0.5f);
        // Adds an armour layer that draws the inner and outer layer models over the body.
        this.addLayer(new ArmorLayer(this, new BowArmorLayer(entityRendererProvider.getModel(modelLayerLocation2)), new BowArmorLayer(entityRendererProvider.getModel(modelLayerLocation3))));
    }

    /**
     * Flipped while the bow is charging. A non-AbstractSkeleton entity throws ClassCastException.
     */
    @Override
    public boolean isFlipped(LivingEntity livingEntity) {
        return this.shouldRender((AbstractSkeleton) livingEntity);
    }

    public ResourceLocation getTexture(T abstractSkeleton) {
        // Returns the same texture for every skeleton, whatever its state.
        return TEXTURE;
    }

    @Override
    public ResourceLocation getDefaultTexture(EquippedMob equippedMob) {
        // The cast to T is unchecked, but getTexture ignores its argument, so any entity gets the
        // skeleton texture.
        return this.getTexture((T) equippedMob);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getTexture((T) entity);
    }
}
