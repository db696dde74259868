package com.prisavo.client;

/**
 * The HUD's player status notice: when the local player's game mode changes, the new mode's name
 * is shown in a dark box at the top right of the screen for a few seconds, like a toast. The first
 * mode seen (when the player joins) is taken in without a notice.
 */
public final class ToastOverlay {
    /** How long a notice stays, and the box's margin and padding (plain values). */
    private static final long SHOW_MILLIS = 3000L;
    private static final int MARGIN = 4;
    private static final int PADDING = 4;
    private final Minecraft minecraft;
    private GameMode lastMode;
    private String notice;
    private long shownAt;

    public ToastOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(PoseStack poseStack) {
        if (this.minecraft.player == null || this.minecraft.gameMode == null) {
            this.lastMode = null;
            return;
        }
        GameMode mode = this.minecraft.gameMode.getGameMode();
        long now = Util.getMillis();
        if (mode != this.lastMode) {
            if (this.lastMode != null && mode != null) {
                this.notice = mode.getDisplayName().getString();
                this.shownAt = now;
            }
            this.lastMode = mode;
        }
        if (this.notice == null) {
            return;
        }
        if (now - this.shownAt > SHOW_MILLIS) {
            this.notice = null;
            return;
        }
        TextRenderer font = this.minecraft.font;
        int width = font.width(this.notice) + 2 * PADDING;
        int right = this.minecraft.getWindow().getScaledWidth() - MARGIN;
        int left = right - width;
        DrawHelper.fill(poseStack, left, MARGIN, right, MARGIN + 2 * PADDING + 8, 0xA0000000);
        font.drawShadow(poseStack, this.notice, (float) (left + PADDING), (float) (MARGIN + PADDING), 16777215);
    }
}
