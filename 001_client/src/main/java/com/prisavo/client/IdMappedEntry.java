/*
 * Each new entry registers itself in the shared static byId map under its id, replacing any
 * earlier entry with that id.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public final class IdMappedEntry {
    public final int id;
    public static final Int2ObjectMap byId = new Int2ObjectOpenHashMap();

    public IdMappedEntry(int office) {
        id = office;
        byId.put(office, this);
    }
}
