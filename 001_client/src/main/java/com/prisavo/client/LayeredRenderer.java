/*
 * Model made of parts, where each layer from getLayers is rendered with the same pose, buffer,
 * light, overlay and colour, in iteration order. The no-argument constructor uses the entity
 * cutout outlined render type.
 */
package com.prisavo.client;

import java.util.function.Function;

public abstract class LayeredRenderer extends ModelPartState {
    public LayeredRenderer() {
        this((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutOutlined);
    }

    public LayeredRenderer(final Function renderType) {
        super(renderType);
    }

    public abstract Iterable<PartModel> getLayers();

    @Override
    public void renderInto(final PoseStack poseStack, final BufferBuilder buffer, final int light, final int overlay, final float red, final float green, final float blue, final float alpha) {
        this.getLayers().forEach(layer -> layer.renderParts(poseStack, buffer, light, overlay, red, green, blue, alpha));
    }
}
