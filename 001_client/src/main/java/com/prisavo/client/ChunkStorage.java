/*
 * Keeps, per Feature3, a set of packed long positions and an optional StructureStart. getEntry may
 * return null, and loadAll takes a whole map of entries.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;

import javax.annotation.Nullable;

public interface ChunkStorage {
    LongSet getPositions(Feature3 feature);

    void setPosition(Feature3 feature, long position);

    Map getEntries();

    @Nullable
    StructureStart getEntry(Feature3 feature);

    void setEntry(Feature3 feature, StructureStart start);

    void loadAll(Map entries);

}
