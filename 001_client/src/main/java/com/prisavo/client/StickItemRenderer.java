package com.prisavo.client;

import java.util.function.Function;

public final class StickItemRenderer extends Model {

    public final PartModel stickPart;
    public final PartModel modelRoot;

    public StickItemRenderer(PartModel model) {
        // Each texture maps to the outlined entity-cutout render type.
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutOutlined);
        this.modelRoot = model;
        // The model must have a "stick" child, although renderInto draws the whole root.
        this.stickPart = model.getChild("stick");
    }

    /**
     * The render type of a texture for this model (getModel), under the names the sign renderer
     * and the sign edit screen use.
     */
    public BlockRenderType renderType(ResourceLocation texture) {
        return this.getModel(texture);
    }

    public BlockRenderType getRenderType(ResourceLocation texture) {
        return this.getModel(texture);
    }

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int i, int j, float f, float g, float h, float k) {
        this.modelRoot.renderParts(poseStack, buffer, i, j, f, g, h, k);
    }
}
