/*
 * Pairs a ThresholdCounter2 built with 1.0F with a fixed badgeIndex.
 */
package com.prisavo.client;

public final class IndexedBadge extends ThresholdCounter2 {
    public final int badgeIndex;

    public IndexedBadge(int row) {
        super(1.0F);
        this.badgeIndex = row;
    }

}
