package com.prisavo.client;

/**
 * The panda's renderer: the panda model on the panda layer, with the panda's texture.
 */
public final class PandaModelHolder extends AbstractTetherRenderer {
    // The code names no texture: the entity's id names it.
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/panda.png");

    public PandaModelHolder(RenderBundle context) {
        // 0.9 is the shadow size the panda adapter registers with.
        super(context, new PandaEntity(context.getModel(ModelPart.PANDA)), 0.9F);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }
}
