package com.prisavo.client;

/**
 * What a block entity renderer is built from: the model set it bakes its parts from, and the font
 * it writes text with.
 */
public final class RecipeBundle {
    private final ContextHolder modelSet;
    private final TextRenderer font;

    public RecipeBundle(ContextHolder modelSet, TextRenderer font) {
        this.modelSet = modelSet;
        this.font = font;
    }

    /**
     * A freshly baked part tree for the layer.
     */
    public PartModel getSlotInfo(ModelPart layer) {
        return this.modelSet.bakeLayer(layer);
    }

    public TextRenderer getResult() {
        return this.font;
    }
}
