package com.prisavo.client;

import java.util.List;

/**
 * A label of one or more lines (TargetPicker.ofList): each line is drawn with the font, one below
 * the other, and every draw returns the y below the last line.
 */
public final class EntryListRenderer implements TargetPicker {
    /** The line height and colour indexAt draws with (ConfirmScreen3 counts 9 pixels a line). */
    private static final int LINE_HEIGHT = 9;
    private static final int WHITE = 0xFFFFFF;
    private final List<PairedHolder> lines;
    private final TextRenderer font;

    public EntryListRenderer(List lines, TextRenderer font) {
        this.lines = lines;
        this.font = font;
    }

    /**
     * Centred on x, white, 9 pixels a line.
     */
    @Override
    public int indexAt(PoseStack poseStack, int x, int y) {
        return this.scoreAt(poseStack, x, y, LINE_HEIGHT, WHITE);
    }

    /**
     * Each line centred on x, with a shadow.
     */
    @Override
    public int scoreAt(PoseStack poseStack, int x, int y, int lineHeight, int color) {
        int lineY = y;
        for (PairedHolder line : this.lines) {
            this.font.drawShadow(poseStack, line.container, (float) (x - line.slotIndex / 2), (float) lineY, color);
            lineY += lineHeight;
        }
        return lineY;
    }

    /**
     * Each line starting at x, with a shadow.
     */
    @Override
    public int bestScore(PoseStack poseStack, int x, int y, int lineHeight, int color) {
        int lineY = y;
        for (PairedHolder line : this.lines) {
            this.font.drawShadow(poseStack, line.container, (float) x, (float) lineY, color);
            lineY += lineHeight;
        }
        return lineY;
    }

    /**
     * Each line starting at x, without a shadow.
     */
    @Override
    public int pickScore(PoseStack poseStack, int x, int y, int lineHeight, int color) {
        int lineY = y;
        for (PairedHolder line : this.lines) {
            this.font.drawString(poseStack, line.container, (float) x, (float) lineY, color);
            lineY += lineHeight;
        }
        return lineY;
    }

    @Override
    public int count() {
        return this.lines.size();
    }
}
