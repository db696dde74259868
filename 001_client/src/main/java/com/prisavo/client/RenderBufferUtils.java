package com.prisavo.client;

/**
 * Helpers over the client's shared render buffers.
 */
public final class RenderBufferUtils {
    private RenderBufferUtils() {
    }

    /**
     * Draws every batch still pending in the client's shared buffer sources (the item/entity
     * source, where the level renderer draws block breaking progress, and the block source).
     */
    public static void flushRenderBuffers() {
        SpriteCacheRegistry buffers = Minecraft.getInstance().getRenderBuffers();
        buffers.getItemCache().flushAll();
        buffers.getBlockCache().flushAll();
    }
}
