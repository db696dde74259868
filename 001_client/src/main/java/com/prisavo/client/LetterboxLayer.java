/*
 * Draws one texture over the game window with a fixed 16:9 shape, then runs the base screen
 * drawing. It does not pause the game, and its close handler does nothing.
 */
package com.prisavo.client;

public final class LetterboxLayer
extends Screen2 {
    private VoiceChatSettings unusedHolder;

    public LetterboxLayer() {
        super(PlainTextComponent.EMPTY);
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        Window window = this.minecraft.getWindow();
        int width = window.getWidth();
        int height = window.getHeight();
        // 16:9 image covering two thirds of the window height, centred
        int imageHeight = (int)((double)height / 1.500);
        // For a 1920x1080 window: height 720 gives width 1280, x = 320 and y = 180.
        int imageWidth = imageHeight * 16 / 9;
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        DrawUtils.drawTexture(poseStack, ProximityTracker.decodeString(""), x, y, imageWidth, imageHeight);
        super.draw(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Left empty, so a close request leaves this screen open.
     */
    @Override
    public void onClose() {
    }
}
