/*
 * Composite behavior with the SHUFFLED and RUN_ONE modes over the given condition list and an
 * empty set; the one-argument constructor also passes an empty map.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Map;

public final class ShuffledRunFunction extends CompositeBehavior {
    public ShuffledRunFunction(List conditions) {
        this(ImmutableMap.of(), conditions);
    }

    public ShuffledRunFunction(Map data, List conditions) {
        super(data, ImmutableSet.of(), ShuffleMode.SHUFFLED, RunMode.RUN_ONE, conditions);
    }
}
