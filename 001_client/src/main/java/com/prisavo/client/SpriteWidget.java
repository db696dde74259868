package com.prisavo.client;

/**
 * A button drawn as a picture from a texture: the region at (xTexStart, yTexStart), and yDiffTex
 * pixels lower while the mouse is on it or it has the focus.
 */
public class SpriteWidget extends ButtonWidget {
    private final ResourceLocation texture;
    private final int xTexStart;
    private final int yTexStart;
    private final int yDiffTex;

    public SpriteWidget(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, WidgetVisitor onPress) {
        super(x, y, width, height, ComponentFactory.EMPTY, onPress);
        this.texture = texture;
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffTex = yDiffTex;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Moves the button; the picture keeps its size.
     */
    public void setSize(int x, int y) {
        this.setPosition(x, y);
    }

    @Override
    public void renderButton(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        RenderStateManager.setRenderTarget(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0, this.texture);
        int v = this.yTexStart + (this.isHoveredOrFocused() ? this.yDiffTex : 0);
        this.blitAtOffset(poseStack, this.x, this.y, this.xTexStart, v, this.width, this.height);
    }
}
