/*
 * Orders int indices by their entries in two parallel key arrays, using the secondary key only
 * when the primary keys tie.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntComparator;

/**
 * Compares indices by their primary key, then by their secondary key.
 */
public final class IndexPairComparator implements IntComparator {

    public final SearchIndex sourceList;
    /**
     * Each key array must cover every index that is compared.
     */
    public final int[] primaryKeys;
    public final int[] secondaryKeys;

    public IndexPairComparator(SearchIndex sourceList, int[] primaryKeys, int[] secondaryKeys) {
        this.sourceList = sourceList;
        this.primaryKeys = primaryKeys;
        this.secondaryKeys = secondaryKeys;
    }

    @Override
    public int compare(int a, int b) {
        // Example: primary keys 5 and 5 with secondary keys 2 and 7 give a negative result, so a
        // sorts first.
        if (this.primaryKeys[a] == this.primaryKeys[b])
            return Integer.compare(this.secondaryKeys[a], this.secondaryKeys[b]);
        return Integer.compare(this.primaryKeys[a], this.primaryKeys[b]);
    }

    @Override
    public int compare(Integer a, Integer b) {
        // A null argument throws NullPointerException on unboxing.
        return this.compare(a.intValue(), b.intValue());
    }

}
