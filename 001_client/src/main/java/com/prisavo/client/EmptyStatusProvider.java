/*
 * Offers no keys, but every slot lookup gets the shared DefaultBrush.INSTANCE, so it never returns
 * null.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntSet;
import it.unimi.dsi.fastutil.ints.IntSets;

import javax.annotation.Nullable;

public final class EmptyStatusProvider implements GlyphProvider {

    @Override
    public IntSet getKeys() {
        return IntSets.EMPTY_SET;
    }

    @Nullable
    @Override
    public LevelProgressSource getSlot(int slot) {
        return DefaultBrush.INSTANCE;
    }
}
