/*
 * Collects feature and weight pairs in insertion order and wraps them into a
 * `WeightedRandomConfig`.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public final class EntryListBuilder2 {

    private final com.google.common.collect.ImmutableList.Builder entries = ImmutableList.builder();

    public WeightedRandomConfig build() {
        return new WeightedRandomConfig(this.entries.build());
    }

    public EntryListBuilder2 addEntry(Object feature, int weight) {
        // Each call wraps the pair with `Weighted.wrap`. Repeated features become separate
        // entries, and returning `this` allows chained calls.
        this.entries.add(Weighted.wrap(feature, weight));
        return this;
    }

    /** Another name of addEntry. */
    public EntryListBuilder2 add(Object feature, int weight) {
        return this.addEntry(feature, weight);
    }
}
