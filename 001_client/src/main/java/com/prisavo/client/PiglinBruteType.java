/*
 * Registers the piglin brute entity type with its name and a float setting, builds its model by
 * baking the brute model layer, and wraps that model in a render state built from the brute model,
 * texture and scale constants.
 */
package com.prisavo.client;

public final class PiglinBruteType extends PiglinType {
    public PiglinBruteType() {
        super(EntityType.PIGLIN_BRUTE, "piglin_brute", 0.50F);
    }

    @Override
    public Model createEntityData() {
        return new RavagerHeadModel(bakeLayer(ModelPart.PIGLIN_BRUTE_MODEL));
    }

    @Override
    public TexturedModelHolder createRenderer(Model model, float layerDepth) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        ZombifiedPiglinRenderState textureId = new ZombifiedPiglinRenderState(entityRenderDispatcher.getEntityLayerRenderer(), ModelPart.PIGLIN_BRUTE_MODEL, ModelPart.PIGLIN_BRUTE_TEXTURE, ModelPart.PIGLIN_BRUTE_SCALE, false);
        // The cast requires the model made by createEntityData; layerDepth becomes the shadow
        // radius.
        textureId.model = (RavagerHeadModel) model;
        textureId.shadowRadius = layerDepth;
        return textureId;
    }
}
