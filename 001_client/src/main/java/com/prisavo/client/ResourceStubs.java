/*
 * Six static lookups, each from a ResourceLocation to a BlockRenderType by name. None of them ever
 * returns, so a caller can't get a render type from any of them.
 */
package com.prisavo.client;

/**
 * Unsupported conversions; every method throws {@link UnsupportedOperationException}.
 *
 */
public final class ResourceStubs {
    /**
     * No method reads its location argument, so the outcome is the same for any input, including
     * null.
     */
    public static BlockRenderType getTextIntensity(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType getTextSeeThrough(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType getTextPolygonOffset(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType getTextIntensitySeeThrough(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType getText(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType getTextIntensityPolygonOffset(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
}
