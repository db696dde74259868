/*
 * Model whose renderInto draws nothing; the render-type function is handed to Model unchanged.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class EmptyModelLayer extends Model {
    public EmptyModelLayer(Function<ResourceLocation, BlockRenderType> function) {
        super(function);
    }

    @Override
    public void renderInto(PoseStack pose, BufferBuilder builder, int i, int j, float r, float g, float b, float a) {}
}
