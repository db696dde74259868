/*
 * Stores a glyph region's size and metrics derived from the font. Scale and offsets are computed
 * once by dividing by the font's scale. The getters map as follows: getXp gives width, getLevel
 * height, getBase the horizontal scale, getOffset the x offset, getMinimum the y offset, and
 * getXpPerLevel the font scale. setProgress rasterises the glyph into a new RGBA buffer of the
 * region's size and uploads it at the given position.
 */
package com.prisavo.client;

public final class MapPreviewRenderer implements LevelProgressSource {

    private final float offsetX, scaleX;
    private final float offsetY;
    private final int opacity, width, height;

    public final TrueTypeFont data;

    public MapPreviewRenderer(TrueTypeFont font, int left, int right, int top, int bottom, float padding, float baseline, int opacity) {
        this.data = font;
        this.width = right - left;
        // Height is top minus bottom, so it is positive only when top is greater than bottom;
        // width is instead right minus left.
        this.height = top - bottom;
        this.scaleX = padding / font.scale;
        // Float division: with baseline 1, left 3, ascent 4 and scale 2, offsetX is (1 + 3 + 4) /
        // 2 = 4. A zero scale gives infinity or NaN instead of throwing.
        this.offsetX = (baseline + left + font.ascent) / font.scale;
        this.offsetY = (font.lineHeight - top + font.descent) / font.scale;
        this.opacity = opacity;
    }

    @Override
    public float getBase() {
        return scaleX;
    }

    @Override
    public float getMinimum() {
        return this.offsetY;
    }

    @Override
    public int getXp() {
        return width;
    }

    @Override
    public int getLevel() {
        return this.height;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public float getXpPerLevel() {
        return data.scale;
    }

    @Override
    public float getOffset() {
        return offsetX;
    }

    @Override
    public void setProgress(int progress, int regionWidth) {
        NativeImageBuffer image = new NativeImageBuffer(PixelFormat.RGBA, width, height, false);
        // The same pixelScale is passed for both axes, so the glyph is scaled equally horizontally
        // and vertically.
        image.renderGlyph(data.fontInfo, opacity, width, height, data.pixelScale, data.pixelScale, data.ascent, data.descent, 0, 0);
        image.uploadTextureAt(0, progress, regionWidth, 0, 0, width, height, false, true);
    }
}
