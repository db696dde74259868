/*
 * Keeps named integer counters that are read from a compound tag, one int per key, and written
 * back the same way. It hands out increasing map ids and marks the data dirty on each allocation.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Iterator;
import java.util.Set;

/**
 * Saved data holding per-key id counters, used here to allocate map ids.
 */
public final class IdCounters extends SavedData {
    public static final String COUNTERS_KEY = "idcounts";
    private final Object2IntMap counts = new Object2IntOpenHashMap();

    public static IdCounters load(CompoundTag nbt) {
        IdCounters counters = new IdCounters();
        for (String key : (Set<String>) nbt.getAllKeys()) {
            // Only keys whose tag passes the type-99 check are copied; any other keys are dropped
            // on load.
            if (nbt.hasTagType(key, 99)) {
                counters.counts.put(key, nbt.getInt(key));
            }
        }

        return counters;
    }

    public int nextMapId() {
        // With the -1 default, a missing "map" counter makes the first id 0, then 1, 2 and so on.
        int id = this.counts.getInt("map") + 1;
        this.counts.put("map", id);
        this.markDirty();
        return id;
    }

    @Override
    public CompoundTag writeExtra(CompoundTag buf) {
        Iterator iterator = this.counts.object2IntEntrySet().iterator();
        while (iterator.hasNext()) {
            Object2IntMap.Entry entry = (Object2IntMap.Entry) iterator.next();
            buf.putInt((String) entry.getKey(), entry.getIntValue());
        }

        return buf;
    }

    public IdCounters() {
        // Sets what getInt returns for absent keys, which the map id allocation depends on.
        this.counts.defaultReturnValue(-1);
    }
}
