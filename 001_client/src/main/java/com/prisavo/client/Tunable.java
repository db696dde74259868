package com.prisavo.client;

/**
 * How far one glyph moves the text cursor (getBase), and the offsets bold and shadow text add to
 * it. Glyphs with an image (LevelProgressSource) also place that image with getOffset and
 * getMinimum.
 */
public interface Tunable {
    float getBase();

    /**
     * Cursor advance; bold text draws the glyph twice, getBonus apart, and moves that much further.
     */
    default float getValue(boolean bold) {
        return this.getBase() + (bold ? this.getBonus() : 0.0F);
    }

    default float getBonus() {
        return 1.0F;
    }

    /**
     * How far right and down the shadow is drawn.
     */
    default float getMultiplier() {
        return 1.0F;
    }

    /**
     * Left edge of the glyph's image from the cursor.
     */
    default float getOffset() {
        return 0.0F;
    }

    /**
     * Top edge of the glyph's image from the line's top.
     */
    default float getMinimum() {
        return 0.0F;
    }
}
