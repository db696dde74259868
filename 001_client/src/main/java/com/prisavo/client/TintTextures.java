package com.prisavo.client;

import java.util.Optional;

/**
 * The block model templates TintType picks from: a top and a side template, each in a plain and a
 * tinted form. Each writes a model with its parent and the one texture slot it is named for.
 */
public final class TintTextures {
    // The code gives no parent names: each template takes the block model named after it.
    public static final ItemModelBuilder TOP = create("top", TextureSlot.TOP);
    public static final ItemModelBuilder TOP_TINTED = create("tinted_top", TextureSlot.TOP);
    public static final ItemModelBuilder SIDE = create("side", TextureSlot.SIDE);
    public static final ItemModelBuilder SIDE_TINTED = create("tinted_side", TextureSlot.SIDE);

    private TintTextures() {
    }

    private static ItemModelBuilder create(String parent, TextureSlot slot) {
        return new ItemModelBuilder(Optional.of(ModelLocations.blockModelLegacy(parent)), Optional.empty(), slot);
    }
}
