/*
 * Caches per-position block values in two bounded maps keyed by pos.asLong(): floats from
 * getAmbientOcclusion and ints from LevelRenderer.computeValue. When disabled, each call computes
 * afresh and nothing is stored; disable also clears both maps, so stale entries never survive a
 * re-enable. Each map holds at most 100 entries, evicting the oldest insertion before adding a new
 * key.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2FloatLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2IntLinkedOpenHashMap;

public final class PathCostCache {
    private boolean enabled;
    private final Long2IntLinkedOpenHashMap intCache = (Long2IntLinkedOpenHashMap) Util.make(() -> {
        Long2IntLinkedOpenHashMap object = new FixedSizeLongIntMap(this, 100, 0.25F);
        // MAX_VALUE marks a miss, so a computed value equal to it is stored but never returned as
        // a hit.
        object.defaultReturnValue(Integer.MAX_VALUE);
        return object;
    });
    private final Long2FloatLinkedOpenHashMap floatCache = (Long2FloatLinkedOpenHashMap) Util.make(() -> {
        Long2FloatLinkedOpenHashMap object = new CachedLongFloatMap(this, 100, 0.25F);
        // NaN marks a miss, so a computed NaN is recomputed on every call.
        object.defaultReturnValue(Float.NaN);
        return object;
    });

    PathCostCache() {}

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
        this.intCache.clear();
        this.floatCache.clear();
    }

    public float getCachedFloat(BlockState state, LightingLevel provider, BlockPos pos) {
        long key = pos.asLong();
        if (this.enabled) {
            float value = this.floatCache.get(key);
            if (!Float.isNaN(value))
                return value;
        }
        float fresh = state.getAmbientOcclusion(provider, pos);
        if (this.enabled) {
            // Linked map keeps insertion order, so removing the first entry drops the oldest; at
            // 100 entries the next put keeps size at 100.
            if (this.floatCache.size() == 100)
                this.floatCache.removeFirstFloat();
            this.floatCache.put(key, fresh);
        }
        return fresh;
    }

    public int getCachedInt(BlockState state, LightingLevel provider, BlockPos pos) {
        long key = pos.asLong();
        if (this.enabled) {
            int value = this.intCache.get(key);
            if (value != Integer.MAX_VALUE)
                return value;
        }
        int fresh = LevelRenderer.computeValue(provider, state, pos);
        if (this.enabled) {
            if (this.intCache.size() == 100)
                this.intCache.removeFirstInt();
            this.intCache.put(key, fresh);
        }
        return fresh;
    }
}
