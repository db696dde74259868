/*
 * Draws the hopper container screen. The hopper texture is centred in the window, then the base
 * class draws the container, then the hover highlight is drawn.
 */
package com.prisavo.client;

public final class HopperScreen extends AbstractContainerGui {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/hopper.png");

    public HopperScreen(HopperMenu handler, PlayerInventory inventory, TextNode title) {
        super(handler, inventory, title);
        this.showBackground = false;
        this.imageHeight = 133;
        // The inventory label sits 94 pixels above the bottom edge, so with height 133 it lands at
        // y 39.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    // ----------------------------------------------------------
    // Interface logic.
    // ----------------------------------------------------------

    // UI.
    @Override
    public void renderBg(PoseStack matrices, float delta, int mouseX, int mouseY) {
        RenderStateManager.setCurrentShader(GameRenderer::getGuiShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, TEXTURE);
        // Centring offset is the window size minus the image size, halved; e.g. width 320 and
        // imageWidth 176 give i = 72.
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        blit(matrices, i, j, 0, 0, this.imageWidth, this.imageHeight);
    }

    // Elements.
    @Override
    public void draw(PoseStack matrices, int mouseX, int mouseY, float delta) {
        // Order matters: the background goes first, base drawing next, and the hover highlight
        // last so it is painted on top.
        this.renderBackground(matrices);
        super.draw(matrices, mouseX, mouseY, delta);
        this.renderHoverHighlight(matrices, mouseX, mouseY);
    }
}
