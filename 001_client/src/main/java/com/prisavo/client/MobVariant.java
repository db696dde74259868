package com.prisavo.client;

/**
 * Model adapter for the llamas: the quadruped parts of MultiPartModel on a LlamaModel, baked from
 * the layer of the adapter's entity type (the trader llama has its own layer, every other llama
 * the plain one), drawn by a LlamaRenderer on that same layer.
 */
public class MobVariant extends MultiPartModel {
    private final ModelPart layer;

    public MobVariant(EntityType type, String name, float shadowSize) {
        super(type, name, shadowSize);
        this.layer = type == EntityType.TRADER_LLAMA ? ModelPart.TRADER_LLAMA : ModelPart.LLAMA;
    }

    @Override
    public Model createRenderer() {
        return new LlamaModel(this.bakeLayer(this.layer));
    }

    /**
     * Builds a new renderer on each call with the given shadow radius. entityModel must be a
     * LlamaModel or the cast throws.
     */
    @Override
    public TexturedModelHolder createBox(Model entityModel, float shadowSize) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        LlamaRenderer renderer = new LlamaRenderer(dispatcher.getEntityLayerRenderer(), this.layer);
        renderer.model = (LlamaModel) entityModel;
        renderer.shadowRadius = shadowSize;
        return renderer;
    }
}
