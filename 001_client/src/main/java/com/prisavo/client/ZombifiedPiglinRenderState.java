package com.prisavo.client;

/**
 * The piglin kind's renderer: the piglin model on the given body layer, the armour it wears (inner
 * and outer armour layers), and the texture of a piglin or, when zombified is set, of a zombified
 * piglin.
 */
public final class ZombifiedPiglinRenderState extends AbstractTetherRenderer {
    // The code names no textures: the entities' ids name them.
    private static final ResourceLocation PIGLIN_TEXTURE = new ResourceLocation("textures/entity/piglin.png");
    private static final ResourceLocation ZOMBIFIED_TEXTURE = new ResourceLocation("textures/entity/zombified_piglin.png");
    private final boolean zombified;

    public ZombifiedPiglinRenderState(RenderBundle context, ModelPart body, ModelPart innerArmor, ModelPart outerArmor, boolean zombified) {
        // 0.5 is the shadow size the piglin adapters register with.
        super(context, new RavagerHeadModel(context.getModel(body)), 0.5F);
        this.zombified = zombified;
        this.addLayer(new ArmorLayer(this, new HatModel(context.getModel(innerArmor)), new HatModel(context.getModel(outerArmor))));
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.zombified ? ZOMBIFIED_TEXTURE : PIGLIN_TEXTURE;
    }
}
