package com.prisavo.client;

import java.util.Optional;

/**
 * The item model templates ShapeRegistrar builds with: each writes a model with its parent and
 * the item's one LAYER0 texture; and the block model templates BlockModelBuilder builds with.
 */
public final class ModelTemplates {
    // The code gives no parent names: each template takes the item model named after it.
    public static final ItemModelBuilder GENERATED = create("generated");
    public static final ItemModelBuilder HANDHELD = create("handheld");
    public static final ItemModelBuilder STATIC = create("static");
    // The block templates BlockModelBuilder builds with. The code gives no parent names or model
    // suffixes either: each takes the block model named after it as its parent, and writes under
    // the block's name plus "_" and its own name, so the models of one block never overwrite each
    // other. They require no slot of their own: a model gets the slots its mapping put.
    public static final ItemModelBuilder SIDE = block("side");
    public static final ItemModelBuilder TOP = block("top");
    public static final ItemModelBuilder TEXTURE_SIDE = block("texture_side");
    public static final ItemModelBuilder TEXTURE_TOP = block("texture_top");
    public static final ItemModelBuilder BUTTON = block("button");
    public static final ItemModelBuilder BUTTON_PRESSED = block("button_pressed");
    public static final ItemModelBuilder BUTTON_ITEM = block("button_item");
    public static final ItemModelBuilder FENCE_POST = block("fence_post");
    public static final ItemModelBuilder FENCE_SIDE = block("fence_side");
    public static final ItemModelBuilder FENCE_GATE = block("fence_gate");
    public static final ItemModelBuilder FENCE_INVENTORY = block("fence_inventory");
    public static final ItemModelBuilder DOOR_BOTTOM = block("door_bottom");
    public static final ItemModelBuilder DOOR_TOP = block("door_top");
    public static final ItemModelBuilder DOOR_ITEM = block("door_item");
    public static final ItemModelBuilder SIGN = block("sign");
    public static final ItemModelBuilder STAIRS_BASE = block("stairs_base");
    public static final ItemModelBuilder STAIRS_TOP = block("stairs_top");
    public static final ItemModelBuilder STAIRS_INNER = block("stairs_inner");
    public static final ItemModelBuilder SLAB_BOTTOM = block("slab_bottom");
    public static final ItemModelBuilder SLAB_SIDE = block("slab_side");
    public static final ItemModelBuilder SLAB_TOP = block("slab_top");
    public static final ItemModelBuilder SLAB_ITEM = block("slab_item");

    private ModelTemplates() {
    }

    private static ItemModelBuilder block(String name) {
        return new ItemModelBuilder(Optional.of(ModelLocations.blockModelLegacy(name)), Optional.of("_" + name));
    }

    private static ItemModelBuilder create(String parent) {
        return new ItemModelBuilder(Optional.of(ModelLocations.itemModel(parent)), Optional.empty(), TextureSlot.LAYER0);
    }
}
