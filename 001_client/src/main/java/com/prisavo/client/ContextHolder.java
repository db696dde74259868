package com.prisavo.client;

import java.util.Map;

/**
 * The entity and block entity model set: bakes a fresh part tree for a model layer from the
 * layer definitions of ModelLayerRegistry, which are built on the first request.
 */
public final class ContextHolder {
    private Map<ModelPart, RegionFactory> roots;

    public PartModel bakeLayer(ModelPart layer) {
        if (this.roots == null) {
            this.roots = ModelLayerRegistry.buildLayerDefinitions();
        }
        RegionFactory definition = this.roots.get(layer);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return definition.bakeRoot();
    }

    /**
     * A fresh part tree of the end crystal layer (glass, frame, core), as the crystal model and
     * its renderer take it.
     */
    public PartModel bakeRoot() {
        return this.bakeLayer(ModelPart.END_CRYSTAL);
    }

    /**
     * The context entity renderers are built with: the one of the client's entity render
     * dispatcher, which is made with this model set.
     */
    public RenderBundle getEntityLayerRenderer() {
        return Minecraft.getInstance().getEntityRenderDispatcher().getContext();
    }
}
