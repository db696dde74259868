package com.prisavo.client;

import java.util.Map;

/**
 * Draws block entities with the renderer made for their type. The renderers come from
 * ModelRegistry, built from the context (models, textures, fonts) the dispatcher is made with; the
 * model getters hand that context to renderers made later.
 */
public final class ModelManagerHolder {
    private final RecipeBundle context;
    private final Map renderers;

    public ModelManagerHolder(RecipeBundle context) {
        this.context = context;
        this.renderers = ModelRegistry.createModels(context);
    }

    public EntityDataHolder getRenderer(BlockEntityType type) {
        return (EntityDataHolder) this.renderers.get(type);
    }

    public EntityDataHolder getHolder(BlockEntityType type) {
        return this.getRenderer(type);
    }

    public EntityDataHolder getTextureSlot(BlockEntityType type) {
        return this.getRenderer(type);
    }

    /** Draws the block entity at the pose's origin; a type without a renderer draws nothing. */
    public void renderBlockEntity(BlockEntity blockEntity, PoseStack poseStack, Renderable buffers, int light, int overlay) {
        EntityDataHolder renderer = this.getRenderer(blockEntity.getType());
        if (renderer != null) {
            renderer.renderItem(blockEntity, 0.0F, poseStack, buffers, light, overlay);
        }
    }

    public RecipeBundle getModelSet() {
        return this.context;
    }

    public RecipeBundle getModels() {
        return this.context;
    }

    public RecipeBundle getEntityModels() {
        return this.context;
    }

    public RecipeBundle getTextureAtlas() {
        return this.context;
    }

    public RecipeBundle getAtlas() {
        return this.context;
    }

    public RecipeBundle getEntityLayerRenderer() {
        return this.context;
    }

    public RecipeBundle getModel() {
        return this.context;
    }

    public RecipeBundle getContext() {
        return this.context;
    }
}
