/*
 * Describes the zombified piglin entity type and builds a new render state for it on each call.
 */
package com.prisavo.client;

public final class ZombifiedPiglinType extends PiglinType {
    public ZombifiedPiglinType() {
        super(EntityType.ZOMBIFIED_PIGLIN, "zombified_piglin", 0.5f);
    }

    @Override
    public TexturedModelHolder createRenderState(Model model, float partialTicks) {
        EntityRenderDispatcher entityRenderer = Minecraft.getInstance().getEntityRenderDispatcher();
        ZombifiedPiglinRenderState renderState;
        (renderState = new ZombifiedPiglinRenderState(entityRenderer.getEntityLayerRenderer(), ModelPart.ZOMBIFIED_PIGLIN, ModelPart.ZOMBIFIED_PIGLIN_INNER_ARMOR, ModelPart.ZOMBIFIED_PIGLIN_OUTER_ARMOR, true)).model = (RavagerHeadModel) model;
        renderState.shadowRadius = partialTicks;
        return renderState;
    }
}
