package com.prisavo.client;

/**
 * A narratable list of entries whose owner can turn off its background and the bands drawn above
 * and below the rows. A subclass draws through drawScreen.
 */
public abstract class EntryListWidget extends NarratableListWidget {
    /** Plain value (the code gives none): the colour of the bands above and below the rows. */
    private static final int BAND_COLOR = -16777216;
    protected final Minecraft client;
    private boolean renderBackground = true;
    private boolean renderTopAndBottom = true;

    public EntryListWidget(Minecraft client, int width, int height, int top, int bottom, int itemHeight) {
        super(client, width, height, top, bottom, itemHeight);
        this.client = client;
    }

    public void setRenderBackground(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    public void setRenderTopAndBottom(boolean renderTopAndBottom) {
        this.renderTopAndBottom = renderTopAndBottom;
    }

    @Override
    public void renderBackground(PoseStack poseStack, int mouseX, int mouseY, BufferPool bufferPool) {
        if (this.renderBackground) {
            super.renderBackground(poseStack, mouseX, mouseY, bufferPool);
        }
    }

    @Override
    public void renderDecorations(PoseStack poseStack, int mouseX, int mouseY) {
        if (this.renderTopAndBottom) {
            DrawHelper.fill(poseStack, this.left, 0, this.right, this.top, BAND_COLOR);
            DrawHelper.fill(poseStack, this.left, this.bottom, this.right, this.height, BAND_COLOR);
        }
        super.renderDecorations(poseStack, mouseX, mouseY);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.drawScreen(poseStack, mouseX, mouseY, partialTick);
    }

    public void drawScreen(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
