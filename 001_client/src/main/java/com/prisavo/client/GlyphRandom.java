package com.prisavo.client;

import java.util.Random;

/**
 * The made-up words an enchanting table shows beside each offer: a few syllables picked from a
 * random seeded with the menu's seed, so the same table shows the same words until the seed
 * changes. The code gives no word list; the syllables below are plain picks.
 */
public final class GlyphRandom {
    private static final GlyphRandom INSTANCE = new GlyphRandom();
    private static final String[] SYLLABLES = {"ka", "lo", "mir", "en", "tu", "vas", "el", "dor", "qui", "sen", "ba", "ort"};
    private final Random random = new Random();

    private GlyphRandom() {
    }

    public static GlyphRandom getInstance() {
        return INSTANCE;
    }

    public void setSeed(long seed) {
        this.random.setSeed(seed);
    }

    /**
     * Three or four words of one to two syllables, cut to the width.
     */
    public TextBuilderResult wrapText(TextRenderer font, int maxWidth) {
        StringBuilder text = new StringBuilder();
        int words = 3 + this.random.nextInt(2);
        for (int i = 0; i < words; ++i) {
            if (i > 0) {
                text.append(' ');
            }
            int syllables = 1 + this.random.nextInt(2);
            for (int j = 0; j < syllables; ++j) {
                text.append(SYLLABLES[this.random.nextInt(SYLLABLES.length)]);
            }
        }
        return font.substrByWidth(TextBuilderResult.of(text.toString()), maxWidth);
    }
}
