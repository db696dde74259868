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
    /** The level, camera and hit result of the frame being drawn, set by prepare. */
    private Level level;
    private EntityCamera camera;
    private PositionHolder hitResult;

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

    /**
     * Must run before the block entities of a frame are drawn: they are lit from this level.
     */
    public void prepare(Level level, EntityCamera camera, PositionHolder hitResult) {
        this.level = level;
        this.camera = camera;
        this.hitResult = hitResult;
    }

    /**
     * Draws the block entity at the pose's origin, lit by the light at its position in the
     * prepared level, with the plain overlay (that of an unhurt entity at no progress).
     */
    public void render(BlockEntity blockEntity, float partialTicks, PoseStack poseStack, Renderable buffers) {
        EntityDataHolder renderer = this.getRenderer(blockEntity.getType());
        if (renderer != null && this.level != null) {
            int light = LevelRenderer.getLightColor(this.level, blockEntity.getPos());
            renderer.renderItem(blockEntity, partialTicks, poseStack, buffers, light, DynamicLightTexture.packLight(DynamicLightTexture.brightnessToLight(0.0F), DynamicLightTexture.getBlockLightFor(false)));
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
