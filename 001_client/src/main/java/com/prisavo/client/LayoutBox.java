/*
 * A widget that draws rows of HudOverlay entries from its EntryPool children and supplies colors
 * for them. render walks each row from left to right. It shifts right by the row weight plus speed
 * for each entry and down by the bonus weight plus speed for each row. Meanwhile it tracks offset,
 * the running position that getColorRgb mixes into an animated hue. A color is either the fixed
 * color, optionally inverted, or a time-driven hue shifted along the row. The reported sizes come
 * from segmentCount and length.
 */
package com.prisavo.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public final class LayoutBox
extends AbstractWidget {
    private Color color = Color.WHITE;
    private int length;
    private int segmentCount;
    /**
     * Running position along the current row, in units of segmentCount. render adds to it for each
     * entry and zeroes it for each row, and getColorRgb reads it.
     */
    private double offset;
    /**
     * Gap added after each entry horizontally and after each row vertically.
     */
    private double speed;
    private final List<EntryPool> children;
    private boolean animated = true;
    private boolean visible = true;

    public void setVisible(boolean bl) {
        this.visible = bl;
    }

    public List<EntryPool> getChildren() {
        return this.children;
    }

    @Override
    public Dimensions computeDefaultSize() {
        return this.computeMinSize();
    }

    public boolean isAnimated() {
        return this.animated;
    }

    @Override
    public void render(PoseStack poseStack, double d, double d2) {
        poseStack.pushPose();
        // Everything is drawn relative to the widget's x and y. The outer push and pop restore the
        // pose afterwards.
        poseStack.translate(this.x, this.y, 0.0);
        for (EntryPool layoutRow : this.children) {
            poseStack.pushPose();
            HudOverlay[] overlays = layoutRow.getEntries();
            int n = overlays.length;
            int n2 = 0;
            while (n2 < n) {
                overlays[n2].render(poseStack, layoutRow.getWeight(), layoutRow.getBonusWeight());
                // Each entry advances by the row weight plus speed. Example: weight 10, speed 2
                // and segmentCount 24 move 12 units right and raise offset by 0.5 per entry.
                double d3 = layoutRow.getWeight() + this.speed;
                poseStack.translate(d3, 0.0, 0.0);
                this.offset += d3 / (double)this.segmentCount;
                ++n2;
            }
            // Popping returns to the row's left edge. The row then moves down by its bonus weight
            // plus speed, and offset starts again from 0.
            poseStack.popPose();
            poseStack.translate(0.0, layoutRow.getBonusWeight() + this.speed, 0.0);
            this.offset = 0.0;
        }
        poseStack.popPose();
    }

    public void setSpeed(double d) {
        this.speed = d;
    }

    @Override
    public void renderBackground(PoseStack poseStack, int n, int n2) {
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public Dimensions computeMinSize() {
        // Width is segmentCount and height is length. computeDefaultSize returns the same.
        return new Dimensions(this.segmentCount, this.length);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setLength(int n) {
        this.length = n;
    }

    public int getColorRgb(double d, boolean bl) {
        if (this.animated) {
            if (bl) {
                return -16777216;
            }
            // rainbow hue cycling every two seconds, shifted along the layout
            float f = (float)(System.currentTimeMillis() % 2000L) / 2000.0f;
            // The hue is the time fraction plus 0.3 times the position along the row, which is
            // offset plus d over segmentCount. HSBtoRGB uses only the fractional part of the hue.
            // Example: 500 ms into the cycle f is 0.25, and with offset 0.5 and d = 0 the hue is
            // 0.25 + 0.15 = 0.4.
            return Color.HSBtoRGB((float)(f + (this.offset + d / (double)this.segmentCount) * 0.3f), 1.0f, 1.0f);
        }
        int n = this.color.getRGB();
        if (bl) {
            // XOR with 0xFFFFFF inverts the red, green and blue bytes and keeps the alpha byte.
            n ^= 0xFFFFFF;
        }
        return n;
    }

    public int getLength() {
        return this.length;
    }

    public void setSegmentCount(int n) {
        this.segmentCount = n;
    }

    public double getSpeed() {
        return this.speed;
    }

    public LayoutBox(String string, String string2, String ... stringArray) {
        super(string, string2, stringArray);
        this.children = new ArrayList<EntryPool>();
    }

    public void setAnimated(boolean bl) {
        this.animated = bl;
    }

    public int getSegmentCount() {
        return this.segmentCount;
    }
}
