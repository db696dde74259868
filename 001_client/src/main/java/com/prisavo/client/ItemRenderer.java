package com.prisavo.client;

/**
 * Stand-in for the game's item renderer, part of the host engine's renderer, which is not rebuilt:
 * it holds no baked item models, so it draws no items and no item decorations. It only has the
 * members the client calls; the buffer helpers at the end are real.
 */
public final class ItemRenderer {
    // Missing art: the code gives no glint texture path, so the plainest one is named.
    /** The texture every glint render type binds. */
    public static final ResourceLocation glintTexture = new ResourceLocation("textures/misc/glint.png");
    /** Depth the GUI items are drawn at. */
    public float blitOffset;
    private ItemModelRenderer itemModelRenderer;
    private ItemModelShaper itemModelShaper;

    /**
     * Draws the items shaped like block entities (chests, skulls, shields...), made on first use
     * from the client's block entity renderers and model layers.
     */
    public ItemModelRenderer getItemModelRenderer() {
        if (this.itemModelRenderer == null) {
            Minecraft minecraft = Minecraft.getInstance();
            this.itemModelRenderer = new ItemModelRenderer(minecraft.getModelManagerHolder(), minecraft.getEntityModels());
        }
        return this.itemModelRenderer;
    }

    /** Finds item textures in the client's block atlas; made on first use. */
    public ItemModelShaper getItemModelShaper() {
        if (this.itemModelShaper == null) {
            this.itemModelShaper = new ItemModelShaper(Minecraft.getInstance().getModelManager());
        }
        return this.itemModelShaper;
    }

    /**
     * The model of a stack as a particle reads it (FlickerParticle). No baked item models are held,
     * so it is a MissingModel whose particle sprite (getCategory) is the item's texture; the level,
     * the holder and the seed pick nothing here.
     */
    public PlacementRule2 getModel(ItemStack stack, ClientLevel level, LivingEntity holder, int seed) {
        AtlasSprite particle = this.getItemModelShaper().getParticleIcon(stack.getItem());
        return new MissingModel(() -> particle);
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    public void renderGuiItem(ItemStack stack, int x, int y) {
        this.renderItem(stack, x, y);
    }

    public void renderItem(Entity holder, ItemStack stack, int x, int y, int seed) {
    }

    public void renderItem(Entity holder, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, Renderable buffers, int light) {
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, Renderable buffers, int seed) {
    }

    public void renderStatic(Entity holder, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, Renderable buffers, Level level, int light, int overlay, int seed) {
        this.renderItem(holder, stack, context, leftHand, poseStack, buffers, light);
    }

    /** The held item without level, overlay or seed, as renderItem. */
    public void renderStatic(Entity holder, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, Renderable buffers, int light) {
        this.renderItem(holder, stack, context, leftHand, poseStack, buffers, light);
    }

    /** The held item with its level, light, overlay and seed, as renderStatic. */
    public void renderItem(Entity holder, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, Renderable buffers, Level level, int light, int overlay, int seed) {
        this.renderStatic(holder, stack, context, leftHand, poseStack, buffers, level, light, overlay, seed);
    }

    public void renderItemDecorations(TextRenderer font, ItemStack stack, int x, int y) {
    }

    public void renderDecorations(TextRenderer font, ItemStack stack, int x, int y) {
        this.renderItemDecorations(font, stack, x, y);
    }

    public void renderItemInSlot(ItemStack stack, int x, int y, int seed) {
        this.renderItem(stack, x, y);
    }

    public void renderItemOverlay(TextRenderer font, ItemStack stack, int x, int y) {
    }

    public void renderItemCount(TextRenderer font, ItemStack stack, int x, int y, String text) {
    }

    /**
     * The buffer a render type draws into. For a shining (foil) stack the vertices also go to the
     * glint type's buffer: the item glint for items, the entity glint otherwise.
     */
    public static BufferBuilder getFoilBuffer(Renderable buffers, BlockRenderType renderType, boolean item, boolean foil) {
        if (!foil) {
            return buffers.resolve(renderType);
        }
        return Combinators.combine(buffers.resolve(item ? BlockRenderType.getGlint() : BlockRenderType.getEntityGlint()), buffers.resolve(renderType));
    }

    public static BufferBuilder wrapBuffer(Renderable buffers, BlockRenderType renderType, boolean item, boolean foil) {
        return getFoilBuffer(buffers, renderType, item, foil);
    }

    public static BufferBuilder getBuffer(Renderable buffers, BlockRenderType renderType, boolean item, boolean foil) {
        return getFoilBuffer(buffers, renderType, item, foil);
    }
}
