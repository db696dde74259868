package com.prisavo.client;

/**
 * The two layers a layer renderer draws an entity's model into: the default one, and for an
 * invisible entity that glows, its outline alone.
 */
public final class RenderLayers {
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
