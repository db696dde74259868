/*
 * Skeleton renderer that uses the stray model and armour layers and returns one fixed texture for
 * every instance. It also adds a clothing layer built from the context's model set.
 */
package com.prisavo.client;

public final class StrayRenderer extends SkeletonRenderer<SpawnerMonster> {
    private static final ResourceLocation TEXTURE5 = new ResourceLocation("textures/entity/skeleton/stray.png");

    public StrayRenderer(RenderBundle context) {
        super(context, ModelPart.STRAY, ModelPart.STRAY_INNER_ARMOR, ModelPart.STRAY_OUTER_ARMOR);

        this.addLayer(new StrayClothingLayer(this, context.getModelSet()));
    }

    @Override
    public ResourceLocation getTexture(SpawnerMonster stray) {
        return TEXTURE5;
    }
}
