package com.prisavo.client;

/**
 * One entry of a BlockPalette: the entry applies to each block its matcher accepts
 * (BlockPalette.getMatching).
 */
public final class PaletteEntry {
    public final Matcher matcher;

    public PaletteEntry(Matcher matcher) {
        this.matcher = matcher;
    }

    /** Tells whether an entry applies to a block. */
    @FunctionalInterface
    public interface Matcher {
        boolean matches(CustomBlock block);
    }
}
