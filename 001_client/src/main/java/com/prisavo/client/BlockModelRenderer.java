/*
 * Renders block states as world geometry through the model tessellator, as items into a buffer
 * source, and renders fluids through the fluid renderer. Each state's model is looked up in the
 * ResultCache. The tessellator comes from ClientEnv when its resource index exists, and otherwise
 * is a plain BlockModelTessellator over the block colours. Failures in tesselateBlock and
 * tesselateLiquid are wrapped in a crash report that carries the block's details. As a reload
 * listener it only reinitialises the fluid sprites.
 */
package com.prisavo.client;

import java.util.Random;

public final class BlockModelRenderer implements AsyncReloadListener {
    private final ItemModelRenderer blockEntityRenderer;
    /**
     * Random used only by renderBlockModel; the tesselate methods use the Random their caller
     * passes in.
     */
    private final Random random;
    private final BlockPropertyRegistry blockColors;
    private final BlockModelTessellator modelRenderer;
    private final FluidRenderer fluidRenderer;
    private final ResultCache blockModels;

    /**
     * Renders with no model data (NoOpMarker) and with side checking on, through renderBlockModel.
     */
    public void renderBlock(final BlockState state, final BlockPos pos, final LightingLevel level, final PoseStack poseStack, final BufferBuilder buffer) {
        this.renderBlockModel(state, pos, level, poseStack, buffer, NoOpMarker.INSTANCE);
    }

    public PlacementRule2 getBlockModel(final BlockState state) {
        // Each state's model is looked up in the shared ResultCache that was given to the
        // constructor.
        return this.blockModels.lookup(state);
    }

    public ResultCache getBlockModelShaper() {
        return this.blockModels;
    }

    /**
     * The hud's name for getBlockModelShaper: where the sprite of a block state's model is found.
     */
    public ResultCache getAtlasSet() {
        return this.getBlockModelShaper();
    }

    public boolean tesselateBlockInWorld(final BlockState state, final BlockPos pos, final LightingLevel level, final PoseStack poseStack, final BufferBuilder buffer, final boolean checkSides, final Random random) {
        return this.tesselateBlock(state, pos, level, poseStack, buffer, checkSides, random, NoOpMarker.INSTANCE);
    }

    public void renderBlockItemWithLayer(final BlockState state, final PoseStack poseStack, final Renderable buffers, final int light, final int overlay, final EmptyMarker2 modelData) {
        final RenderType renderShape;
        // Invisible states draw nothing and return before the switch.
        if ((renderShape = state.getRenderShape()) == RenderType.INVISIBLE) {
            return;
        }
        switch (renderShape) {
            case MODEL: {
                final PlacementRule2 model = this.getBlockModel(state);
                // The colour is fetched with no level or position and index 0, then split into
                // 8-bit channels scaled to 0..1. For example, 0xFF8000 gives red 1.0, green about
                // 0.502 and blue 0.
                final int color = this.blockColors.getLightOpacity(state, (LightingLevel)null, (BlockPos)null, 0);
                final float red = (color >> 16 & 0xFF) / 255.0f;
                final float green = (color >> 8 & 0xFF) / 255.0f;
                final float blue = (color & 0xFF) / 255.0f;
                // The target buffer is chosen from the state's render category, with the flag set
                // to false.
                this.modelRenderer.renderBlockModelAllSides(poseStack.last(), buffers.resolve(GameRuleCategories.categoryOf(state, false)), state, model, red, green, blue, light, overlay, modelData);
                return;
            }
            case ENTITYBLOCK_ANIMATED: {
                // When ClientEnv's item renderer hook is present, the content provider it returns
                // for the stack supplies the renderer. Otherwise the block entity item renderer
                // draws it. Either way the block is drawn as an item stack of its block with no
                // display context.
                if (ClientEnv.itemRenderers.hasMethod()) {
                    final ItemStack stack;
                    ((ContentProvider)ClientEnv.itemRenderers.invokeObject(stack = new ItemStack(state.getBlock()))).getRenderer().renderItemProfiled(stack, ItemDisplayContext.NONE, poseStack, buffers, light, overlay);
                    return;
                }
                this.blockEntityRenderer.renderItemProfiled(new ItemStack(state.getBlock()), ItemDisplayContext.NONE, poseStack, buffers, light, overlay);
                break;
            }
            // Any other render shape draws nothing.
            default:
                break;
        }
    }

    public void renderBlockItem(final BlockState state, final PoseStack poseStack, final Renderable buffers, final int light, final int overlay) {
        this.renderBlockItemWithLayer(state, poseStack, buffers, light, overlay, NoOpMarker.INSTANCE);
    }

    public boolean tesselateBlock(final BlockState state, final BlockPos pos, final LightingLevel level, final PoseStack poseStack, final BufferBuilder buffer, final boolean checkSides, final Random random, final EmptyMarker2 modelData) {
        try {
            final RenderType renderShape;
            // Only MODEL shapes are tessellated; any other shape returns false without drawing.
            if ((renderShape = state.getRenderShape()) != RenderType.MODEL) {
                return false;
            }
            // The random seed comes from the state's offset seed for this position, and the
            // default light texture value is used.
            return this.modelRenderer.renderSmoothModel(level, this.getBlockModel(state), state, pos, poseStack, buffer, checkSides, random, state.getOffsetSeed(pos), DynamicLightTexture.DEFAULT_LIGHT, modelData);
        }
        catch (Throwable throwable) {
            final CrashReport report = CrashReport.makeCrashReport(throwable, "Tesselating block in world");
            final CrashCategory category = report.addCategory("Block being tesselated");
            CrashCategory.populateBlockDetails(category, level, pos, state);
            throw new ReportedException(report);
        }
    }

    public BlockModelRenderer(final ResultCache blockModels, final ItemModelRenderer blockEntityRenderer, final BlockPropertyRegistry blockColors) {
        this.random = new Random();
        this.blockModels = blockModels;
        this.blockEntityRenderer = blockEntityRenderer;
        this.blockColors = blockColors;
        // The tessellator is chosen once here, so changing whether the resource index exists later
        // has no effect on this renderer.
        if (ClientEnv.resourceIndex.exists()) {
            this.modelRenderer = (BlockModelTessellator) ClientEnv.createTessellator(ClientEnv.resourceIndex, this.blockColors);
        }
        else {
            this.modelRenderer = new BlockModelTessellator(this.blockColors);
        }
        this.fluidRenderer = new FluidRenderer();
    }

    public void renderBlockModel(final BlockState state, final BlockPos pos, final LightingLevel level, final PoseStack poseStack, final BufferBuilder buffer, final EmptyMarker2 modelData) {
        if (state.getRenderShape() != RenderType.MODEL) {
            return;
        }
        final PlacementRule2 model = this.blockModels.lookup(state);
        final long seed = state.getOffsetSeed(pos);
        // Unlike tesselateBlock, this always checks sides, uses the shared random, ignores the
        // boolean result and does not wrap exceptions in a crash report.
        this.modelRenderer.renderSmoothModel(level, model, state, pos, poseStack, buffer, true, this.random, seed, DynamicLightTexture.DEFAULT_LIGHT, modelData);
    }

    public MarkerInterface getAssetType() {
        return AssetType.MODELS;
    }

    public BlockModelTessellator getModelRenderer() {
        return this.modelRenderer;
    }

    public boolean tesselateLiquid(final BlockPos pos, final LightingLevel level, final BufferBuilder buffer, final FluidState fluidState) {
        try {
            return this.fluidRenderer.tessellate(level, pos, buffer, fluidState);
        }
        catch (Throwable throwable) {
            final CrashReport report = CrashReport.makeCrashReport(throwable, "Tesselating liquid in world");
            final CrashCategory category = report.addCategory("Block being tesselated");
            // No block state is available for a fluid, so the crash details get null for it.
            CrashCategory.populateBlockDetails(category, level, pos, (BlockState) null);
            throw new ReportedException(report);
        }
    }

    @Override
    public void reload(final ResourceIndex resources) {
        this.fluidRenderer.initSprites();
    }
}
