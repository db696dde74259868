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
    private final int textureWidth;
    private final int textureHeight;

    public SpriteWidget(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, WidgetVisitor onPress) {
        this(x, y, width, height, xTexStart, yTexStart, yDiffTex, texture, 256, 256, onPress, ButtonWidget.NO_OP, ComponentFactory.EMPTY);
    }

    /**
     * The same picture button on a texture of the given size, with a hover hook and a message
     * (MappedEntry); the short form above is a 256 x 256 texture without either.
     */
    public SpriteWidget(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, int textureWidth, int textureHeight, WidgetVisitor onPress, ButtonTooltip onTooltip, TextNode message) {
        super(x, y, width, height, message, onPress, onTooltip);
        this.texture = texture;
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffTex = yDiffTex;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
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
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0, this.texture);
        int v = this.yTexStart + (this.isHoveredOrFocused() ? this.yDiffTex : 0);
        blitRegion(poseStack, this.x, this.y, this.getBlitOffset(), (float) this.xTexStart, (float) v, this.width, this.height, this.textureHeight, this.textureWidth);
        // The hover hook, as ButtonWidget draws it (nothing for the short form's NO_OP).
        if (this.isHoveredOrFocused()) {
            this.render(poseStack, mouseX, mouseY);
        }
    }
}
