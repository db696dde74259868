/*
 * Holds a source value, a chance and a collection of entries in final fields. The collection
 * reference is stored and returned as given, so any caller that changes it changes what this
 * object returns.
 */
package com.prisavo.client;

import java.util.Collection;

public final class WeightedSpawnData {
    private final double chance;
    private final NamedValue source;
    private final Collection entries;

    public WeightedSpawnData(NamedValue source, double chance, Collection entries) {
        this.source = source;
        this.chance = chance;
        this.entries = entries;
    }

    public Collection getEntries() {
        return this.entries;
    }

    public double getChance() {
        return this.chance;
    }

    public NamedValue getSource() {
        return this.source;
    }
}
