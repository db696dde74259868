/*
 * Immutable holder for five rendering collaborators handed in together at construction. Its
 * getters are named after the fields rather than the types they return.
 */
package com.prisavo.client;

public final class RenderBundle {

    private final EntityRenderDispatcher textureSet;
    private final ItemRenderer layerSet;
    private final ResourceIndex sourceSet;
    private final ContextHolder modelSet;
    private final TextRenderer shapeSet;

    public RenderBundle(final EntityRenderDispatcher textureSet, final ItemRenderer layerSet,
        final ResourceIndex sourceSet, final ContextHolder modelSet, final TextRenderer shapeSet) {
        this.textureSet = textureSet;
        this.layerSet = layerSet;
        this.sourceSet = sourceSet;
        this.modelSet = modelSet;
        this.shapeSet = shapeSet;
    }

    public ItemRenderer getLayerSet() {
        return layerSet;
    }

    public EntityRenderDispatcher getTextureSet() {
        return textureSet;
    }

    public TextRenderer getShapeSet() {
        return shapeSet;
    }

    /**
     * Delegates to the stored ContextHolder on every call, so each call bakes the layer afresh
     * instead of returning a stored model.
     */
    public PartModel getModel(final ModelPart layer) {
        return modelSet.bakeLayer(layer);
    }

    public ContextHolder getModelSet() {
        return modelSet;
    }

    public ResourceIndex getSourceSet() {
        return sourceSet;
    }
}
