/*
 * Declares a map of long counters together with total, maximum and minimum count getters.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

public interface StatCounters {
    public Object2LongMap getCounters();

    public long getTotalCount();

    public long getMaxCount();

    public long getMinCount();
}
