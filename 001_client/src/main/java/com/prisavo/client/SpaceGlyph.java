package com.prisavo.client;

/**
 * The baked glyph of characters that have no image, such as the space: text drawing skips it and
 * only moves the cursor on.
 */
public final class SpaceGlyph extends QuadRenderer {
    public static final SpaceGlyph INSTANCE = new SpaceGlyph();

    private SpaceGlyph() {
        super(null, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    }
}
