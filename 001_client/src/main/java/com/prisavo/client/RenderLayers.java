package com.prisavo.client;

import java.util.List;

/**
 * The two layers a layer renderer draws an entity's model into: the default one, and for an
 * invisible entity that glows, its outline alone.
 */
public final class RenderLayers {
    /**
     * The crumbling types, one per crack stage, that the buffer source keeps a buffer of its own
     * for (SpriteCacheRegistry), so the break overlay draws beside the block layers.
     */
    public static final List<BlockRenderType> FALLBACK = ModelBakery.DESTROY_TYPES;

    private RenderLayers() {
    }

    /** The render type models draw with unless they name another (ModelPartState's default). */
    public static BlockRenderType defaultLayer(ResourceLocation texture) {
        return BlockRenderType.getEntityCutoutOutlined(texture);
    }

    /** Only the outline of the model, for an invisible entity that glows. */
    public static BlockRenderType outlineLayer(ResourceLocation texture) {
        return OutlineRenderType.outline(texture);
    }
}
