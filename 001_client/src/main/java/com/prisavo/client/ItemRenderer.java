package com.prisavo.client;

/**
 * Stand-in for the game's item renderer, part of the host engine's renderer, which is not rebuilt:
 * it holds no baked item models, so it draws no items and no item decorations. It only has the
 * members the client calls.
 */
public final class ItemRenderer {
    /** Depth the GUI items are drawn at. */
    public float blitOffset;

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

    public void renderItemDecorations(TextRenderer font, ItemStack stack, int x, int y) {
    }

    public void renderItemOverlay(TextRenderer font, ItemStack stack, int x, int y) {
    }

    public void renderItemCount(TextRenderer font, ItemStack stack, int x, int y, String text) {
    }
}
