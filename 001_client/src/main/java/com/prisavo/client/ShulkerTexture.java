package com.prisavo.client;

import java.util.function.Function;

/**
 * A texture of a block entity model (a shulker box, a bed, a sign): where it lies, and the buffer a model
 * drawn with it goes into.
 */
public final class ShulkerTexture {
    private final ResourceLocation location;

    public ShulkerTexture(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    /**
     * The buffer for the render type the given function makes of this texture.
     */
    public BufferBuilder getBuffer(Renderable buffers, Function<ResourceLocation, BlockRenderType> renderType) {
        return buffers.resolve(renderType.apply(this.location));
    }

    /**
     * The same buffer as getBuffer, under the names the sign renderers ask it by.
     */
    public BufferBuilder buffer(Renderable buffers, Function<ResourceLocation, BlockRenderType> renderType) {
        return this.getBuffer(buffers, renderType);
    }

    public BufferBuilder getVertexConsumer(Renderable buffers, Function<ResourceLocation, BlockRenderType> renderType) {
        return this.getBuffer(buffers, renderType);
    }
}
