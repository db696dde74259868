/*
 * Renderer for ZombifiedHoglin entities on AbstractTetherRenderer, built with a HoglinModel from
 * the context's HOGLIN model part and 0.7f. Every entity gets the one hoglin texture, and
 * isFlipped holds when the base check does or canConvertInOverworld is true; both overrides cast
 * their entity to ZombifiedHoglin.
 */
package com.prisavo.client;

public final class HoglinRenderer extends AbstractTetherRenderer
{
    private static final ResourceLocation TEXTURE;
    
    @Override
    public ResourceLocation createModel(final Entity entity) {
        return getTexture((ZombifiedHoglin)entity);
    }
    
    @Override
    public boolean isFlipped(final LivingEntity entity) {
        return isTargetable((ZombifiedHoglin)entity);
    }
    
    public boolean isTargetable(final ZombifiedHoglin hoglin) {
        return super.isFlipped(hoglin) || hoglin.canConvertInOverworld();
    }
    
    public HoglinRenderer(final RenderBundle context) {
        super(context, new HoglinModel(context.getModel(ModelPart.HOGLIN)), 0.7f);
    }
    
    public ResourceLocation getTexture(final ZombifiedHoglin hoglin) {
        return HoglinRenderer.TEXTURE;
    }
    
    static {
        TEXTURE = new ResourceLocation("textures/entity/hoglin/hoglin.png");
    }
}
