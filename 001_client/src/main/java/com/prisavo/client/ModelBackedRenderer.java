/*
 * A model part state that draws by passing every argument, in the same order, to the PartModel a
 * subclass supplies through getModel.
 */
package com.prisavo.client;

import java.util.function.Function;

public abstract class ModelBackedRenderer extends ModelPartState
{
    public ModelBackedRenderer() {
        // With no argument, textures are mapped to render types by
        // BlockRenderType.getEntityCutoutOutlined.
        this((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutOutlined);
    }

    public ModelBackedRenderer(final Function textureToRenderType) {
        super(textureToRenderType);
    }

    @Override
    public void renderInto(final PoseStack matrices, final BufferBuilder buffer, final int light, final int overlay, final float alpha, final float red, final float green, final float blue) {
        this.getModel().renderParts(matrices, buffer, light, overlay, alpha, red, green, blue);
    }

    public abstract PartModel getModel();
}
