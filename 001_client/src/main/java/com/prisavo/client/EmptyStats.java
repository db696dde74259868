/*
 * StatCounters with nothing recorded: total, maximum and minimum are all zero, and the counter map
 * is fastutil's shared immutable empty map.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.Object2LongMaps;

public final class EmptyStats implements StatCounters {

    @Override
    public long getTotalCount() {
        return 0L;
    }

    @Override
    public long getMaxCount() {
        return 0L;
    }

    @Override
    public Object2LongMap getCounters() {
        return Object2LongMaps.emptyMap();
    }

    @Override
    public long getMinCount() {
        return 0L;
    }
}
