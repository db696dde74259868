package com.prisavo.client;

/**
 * Unsupported conversions; every method throws {@link UnsupportedOperationException}.
 *
 */
public final class ResourceStubs {
    /**
     * None of these methods reads its argument. Each throws for any input, null included, so
     * callers must not reach them.
     */
    public static BlockRenderType wrapAsTexture(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType wrapAsModel(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType wrapAsSound(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType wrapAsFont(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType wrapAsLang(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
    public static BlockRenderType wrapAsShader(ResourceLocation location) {
        throw new UnsupportedOperationException();
    }
}
