/*
 * Stores an integer count for each stat type in a synchronized map, and types that are missing
 * read as 0.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

public class SyncedIntCounter {
    public final Object2IntMap counts = Object2IntMaps.synchronize(new Object2IntOpenHashMap());

    public int getCountIfPresent(StatMap stats, Object statType) {
        // Returns 0 when stats lacks the type instead of creating an entry for it.
        return stats.contains(statType) ? this.getCount(stats.getOrCreateStat(statType)) : 0;
    }

    public void setCount(Player player, StatType type, int count) {
        this.counts.put(type, count);
    }

    public SyncedIntCounter() {
        super();
        this.counts.defaultReturnValue(0);
    }

    public void addCount(Player player, StatType type, int value) {
        int i = this.getCount(type);
        // The sum is computed as a long and capped, so 2147483000 plus 1000 stores 2147483647
        // instead of wrapping to a negative number.
        this.setCount(player, type, (int)Math.min((long)i + (long)value, 2147483647L));
    }

    public int getCount(StatType type) {
        return this.counts.getInt(type);
    }
}
