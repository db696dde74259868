package com.prisavo.client;

import java.util.Optional;

/**
 * The parent block models BlockHolder builds with: each writes a model with its parent and the
 * textures its mapping holds, under the block's own name.
 */
public final class ModelParents {
    // The code gives no parent names: each parent is the block model named after it. A mapping can
    // be shared by several parents (trapdoor, frame and top/bottom all use BLOCK_PARENT), so no
    // parent requires a slot of its own; the model gets the slots its mapping put.
    public static final ItemModelBuilder DEFAULT_PARENT = create("default");
    public static final ItemModelBuilder VARIANT_PARENT = create("variant");
    public static final ItemModelBuilder SECONDARY_PARENT = create("secondary");
    public static final ItemModelBuilder BLOCK_PARENT = create("block");
    public static final ItemModelBuilder BLOCK_ALT_PARENT = create("block_alt");
    public static final ItemModelBuilder SIDE_TOP_BOTTOM_PARENT = create("side_top_bottom");
    public static final ItemModelBuilder SIDE_PARENT = create("side");
    public static final ItemModelBuilder STAIRS_PARENT = create("stairs");
    public static final ItemModelBuilder COLUMN_PARENT = create("column");
    public static final ItemModelBuilder OVERLAY_PARENT = create("overlay");
    public static final ItemModelBuilder CROSS_PARENT = create("cross");
    public static final ItemModelBuilder WALL_PARENT = create("wall");
    public static final ItemModelBuilder PANEL_PARENT = create("panel");
    public static final ItemModelBuilder TOP_ONLY_PARENT = create("top_only");
    public static final ItemModelBuilder FLAT_PARENT = create("flat");
    public static final ItemModelBuilder FLAT_ALT_PARENT = create("flat_alt");
    public static final ItemModelBuilder DOOR_PARENT = create("door");

    private ModelParents() {
    }

    private static ItemModelBuilder create(String parent) {
        return new ItemModelBuilder(Optional.of(ModelLocations.blockModelLegacy(parent)), Optional.empty());
    }
}
