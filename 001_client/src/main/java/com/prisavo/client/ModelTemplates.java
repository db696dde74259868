package com.prisavo.client;

import java.util.Optional;

/**
 * The item model templates ShapeRegistrar builds with: each writes a model with its parent and
 * the item's one LAYER0 texture.
 */
public final class ModelTemplates {
    // The code gives no parent names: each template takes the item model named after it.
    public static final ItemModelBuilder GENERATED = create("generated");
    public static final ItemModelBuilder HANDHELD = create("handheld");
    public static final ItemModelBuilder STATIC = create("static");

    private ModelTemplates() {
    }

    private static ItemModelBuilder create(String parent) {
        return new ItemModelBuilder(Optional.of(ModelLocations.itemModel(parent)), Optional.empty(), TextureSlot.LAYER0);
    }
}
