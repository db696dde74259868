package com.prisavo.client;

/**
 * The vex: the winged model (BatModel, the model the vex's adapter WingedLayerRenderer bakes and
 * puts in) on the vex's model layer, with the vex's texture.
 */
public final class VexRenderer extends AbstractTetherRenderer {
    // The code names no texture for the vex: the entity's id names it.
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/vex.png");

    public VexRenderer(RenderBundle context) {
        // 0.3 is the shadow size WingedLayerRenderer registers the vex with.
        super(context, new BatModel(context.getModel(ModelPart.VEX)), 0.3F);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }
}
