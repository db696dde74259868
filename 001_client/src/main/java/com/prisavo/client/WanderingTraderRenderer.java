package com.prisavo.client;

/**
 * The wandering trader: the villager model on the trader's model layer, with the trader's texture.
 */
public final class WanderingTraderRenderer extends AbstractTetherRenderer {
    // The code names no texture for the trader: the entity's id names it.
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/wandering_trader.png");

    public WanderingTraderRenderer(RenderBundle context) {
        // 0.5 is the shadow size WanderingTraderType registers the trader with.
        super(context, new VillagerModel(context.getModel(ModelPart.WANDERING_TRADER)), 0.5F);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }
}
