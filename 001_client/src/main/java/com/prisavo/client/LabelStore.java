/*
 * A process-wide static map from long position keys to label strings.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

public final class LabelStore {
    private static final Long2ObjectMap labels = new Long2ObjectOpenHashMap();

    public static void removeLabel(long pos) {
        // Removing an absent key does nothing.
        labels.remove(pos);
    }

    public static void putLabel(long pos, String label) {
        // A second label at the same key replaces the first.
        labels.put(pos, label);
    }

    public static String getLabel(long pos) {
        // An absent key yields the map's default return value, null unless it is changed
        // elsewhere.
        return ((String) labels.get(pos));
    }
}
