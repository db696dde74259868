package com.prisavo.client;

/**
 * The client's models: the entity model set that model parts are baked from, and the texture
 * atlases that block and item models are drawn from.
 */
public final class ModelManager {
    private final TextureManager textureManager;
    private final ContextHolder modelSet;

    public ModelManager(TextureManager textureManager, ContextHolder modelSet) {
        this.textureManager = textureManager;
        this.modelSet = modelSet;
    }

    public ContextHolder getModelSet() {
        return this.modelSet;
    }

    /**
     * A fresh part tree for the model layer.
     */
    public PartModel getModel(ModelPart layer) {
        return this.modelSet.bakeLayer(layer);
    }

    /**
     * The atlas under the location; one not yet registered is made and registered here.
     */
    public MaterialTexture getAtlas(ResourceLocation location) {
        AbstractTexture texture = this.textureManager.getTexture(location, null);
        if (texture instanceof MaterialTexture) {
            return (MaterialTexture) texture;
        }
        MaterialTexture atlas = new MaterialTexture(location);
        this.textureManager.register(location, atlas);
        return atlas;
    }

    /**
     * Whether a block changing from one state to the other must be drawn again: any change of
     * state can change its model.
     */
    public boolean requiresRender(BlockState oldState, BlockState newState) {
        return oldState != newState;
    }
}
