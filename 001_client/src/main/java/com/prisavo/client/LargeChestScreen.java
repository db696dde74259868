/*
 * Chest container screen whose height follows the menu's row count. The constructor sizes the
 * image and places the inventory label from that count. renderBg then draws the top rows of the
 * chest texture, with the player inventory slice directly below them.
 */
package com.prisavo.client;

public final class LargeChestScreen extends AbstractContainerGui implements DataProvider
{
    private final int rowCount;
    private static final ResourceLocation CHEST_TEXTURE;
    
    @Override
    public void draw(final PoseStack poseStack, final int n, final int n2, final float n3) {
        // The background is dimmed first, then the container is drawn, and the hover highlight
        // goes on top.
        this.renderBackground(poseStack);
        super.draw(poseStack, n, n2, n3);
        this.renderHoverHighlight(poseStack, n, n2);
    }
    
    @Override
    public void renderBg(final PoseStack poseStack, final float n, final int n2, final int n3) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        RenderStateManager.bindTexture(0, LargeChestScreen.CHEST_TEXTURE);
        final int left = (this.width - this.imageWidth) / 2;
        final int top;
        // The top slice is 17 px of title plus 18 px per row; the inventory slice, taken from
        // v=126 and 96 px tall, starts right below it. Three rows put it at 71 px.
        blitAtOffset(poseStack, left, top = (this.height - this.imageHeight) / 2, 0, 0, this.imageWidth, this.rowCount * 18 + 17);
        blitAtOffset(poseStack, left, top + this.rowCount * 18 + 17, 0, 126, this.imageWidth, 96);
    }
    
    public LargeChestScreen(final ChestMenu menu, final PlayerInventory playerInventory, final TextNode textNode) {
        super(menu, playerInventory, textNode);
        this.setDragging(false);
        this.rowCount = menu.getRows();
        // Six rows give 222 px, and the inventory label sits 94 px above the bottom edge.
        this.imageHeight = 114 + this.rowCount * 18;
        this.inventoryLabelY = this.imageHeight - 94;
    }
    
    static {
        CHEST_TEXTURE = new ResourceLocation("textures/gui/container/generic_54.png");
    }

    @Override
    public AbstractContainerMenu getMenu() {
        return this.menu;
    }
}
