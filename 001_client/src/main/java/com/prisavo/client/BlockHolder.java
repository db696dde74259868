/*
 * Pairs a block's texture mapping with a model builder so that model generation can emit one model
 * per block. Each static constant is a factory: given a block, it builds that block's
 * TextureMapping and binds it to a fixed parent builder. Callers may adjust the textures through
 * modify before calling place or placeNamed, and both hand the block, the textures and the output
 * consumer to the builder. ofTexture skips the factory and uses a single texture with the default
 * parent.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public final class BlockHolder {
    /**
     * Several constants share a texture function or a parent and differ in the other. TRAPDOOR and
     * TRAPDOOR_ALT use the same textures with different parents, while FRAME and TRAPDOOR share
     * BLOCK_PARENT with different textures.
     */
    public static final BlockPropertyProvider TRAPDOOR = createHolder(TextureMapping::trapdoorTextures, ModelParents.BLOCK_PARENT);
    public static final BlockPropertyProvider TRAPDOOR_ALT = createHolder(TextureMapping::trapdoorTextures, ModelParents.BLOCK_ALT_PARENT);
    public static final BlockPropertyProvider SIDE_TOP_BOTTOM = createHolder(TextureMapping::sideTopBottom, ModelParents.SIDE_TOP_BOTTOM_PARENT);
    public static final BlockPropertyProvider SIDE = createHolder(TextureMapping::sideTextures, ModelParents.SIDE_PARENT);
    public static final BlockPropertyProvider STAIRS = createHolder(TextureMapping::stairTextures, ModelParents.STAIRS_PARENT);
    public static final BlockPropertyProvider COLUMN = createHolder(TextureMapping::columnTextures, ModelParents.COLUMN_PARENT);
    public static final BlockPropertyProvider OVERLAY = createHolder(TextureMapping::overlayTextures, ModelParents.OVERLAY_PARENT);
    public static final BlockPropertyProvider CROSS = createHolder(TextureMapping::crossTextures, ModelParents.CROSS_PARENT);
    public static final BlockPropertyProvider WALL = createHolder(TextureMapping::wallTextures, ModelParents.WALL_PARENT);
    public static final BlockPropertyProvider PANEL = createHolder(TextureMapping::panelTextures, ModelParents.PANEL_PARENT);
    public static final BlockPropertyProvider TOP_ONLY = createHolder(TextureMapping::topOnly, ModelParents.TOP_ONLY_PARENT);
    public static final BlockPropertyProvider BLOCK_SECONDARY = createHolder(TextureMapping::blockTextures, ModelParents.SECONDARY_PARENT);
    public static final BlockPropertyProvider FLAT = createHolder(TextureMapping::flatTextures, ModelParents.FLAT_PARENT);
    public static final BlockPropertyProvider FLAT_ALT = createHolder(TextureMapping::flatTextures, ModelParents.FLAT_ALT_PARENT);
    public static final BlockPropertyProvider DOOR = createHolder(TextureMapping::doorTextures, ModelParents.DOOR_PARENT);
    public static final BlockPropertyProvider FRAME = createHolder(TextureMapping::frameTextures, ModelParents.BLOCK_PARENT);
    public static final BlockPropertyProvider FRAME_ALT = createHolder(TextureMapping::frameTextures, ModelParents.BLOCK_ALT_PARENT);
    public static final BlockPropertyProvider PISTON = createHolder(TextureMapping::pistonTextures, ModelParents.SIDE_TOP_BOTTOM_PARENT);
    public static final BlockPropertyProvider TOP_BOTTOM = createHolder(TextureMapping::topBottomTextures, ModelParents.BLOCK_PARENT);
    public static final BlockPropertyProvider BLOCK = createHolder(TextureMapping::blockTextures, ModelParents.DEFAULT_PARENT);
    public static final BlockPropertyProvider BLOCK_VARIANT = createHolder(TextureMapping::blockTextures, ModelParents.VARIANT_PARENT);
    /**
     * Built per block by the factory and mutable through modify; every place or placeNamed call on
     * this holder uses this same instance.
     */
    private final TextureMapping supplier;
    private final ItemModelBuilder registry;

    /**
     * The returned location comes from buildModelWithParentSuffix, so the model's naming is
     * decided by the builder.
     */
    public ResourceLocation place(CustomBlock block, BiConsumer consumer) {
        return this.registry.buildModelWithParentSuffix(block, this.supplier, consumer);
    }

    /**
     * The texture function is applied only when the provider is called with a block, so each call
     * yields a new holder with its own mapping.
     */
    private static BlockPropertyProvider createHolder(Function<CustomBlock, TextureMapping> textureFunction, ItemModelBuilder parent) {
        return (block) -> {
            return new BlockHolder(textureFunction.apply(block), parent);
        };
    }

    public TextureMapping getSupplier() {
        return this.supplier;
    }

    public ItemModelBuilder getRegistry() {
        return this.registry;
    }

    /**
     * Changes the mapping in place and returns this for chaining; it must run before place or
     * placeNamed for the change to reach the generated model.
     */
    public BlockHolder modify(Consumer consumer) {
        consumer.accept(this.supplier);
        return this;
    }

    private BlockHolder(TextureMapping textures, ItemModelBuilder builder) {
        this.supplier = textures;
        this.registry = builder;
    }

    /**
     * Uses a single-texture mapping with DEFAULT_PARENT, the same parent the BLOCK constant uses.
     */
    public static BlockHolder ofTexture(ResourceLocation texture) {
        return new BlockHolder(TextureMapping.fromTexture(texture), ModelParents.DEFAULT_PARENT);
    }

    /**
     * Unlike place, the caller supplies the name that is passed to buildModelWithSuffix.
     */
    public ResourceLocation placeNamed(CustomBlock block, String name, BiConsumer consumer) {
        return this.registry.buildModelWithSuffix(block, name, this.supplier, consumer);
    }
}
