package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntSet;

import javax.annotation.Nullable;

/**
 * One source of glyphs inside a font: the code points it covers and the glyph for each.
 */
public interface GlyphProvider extends AutoCloseable {
    IntSet getKeys();

    /**
     * Null when this source has no glyph for the code point, so the next source is asked.
     */
    @Nullable
    LevelProgressSource getSlot(int codePoint);

    /**
     * Sources that hold native memory or images release them here; the others hold nothing.
     */
    @Override
    default void close() {
    }
}
