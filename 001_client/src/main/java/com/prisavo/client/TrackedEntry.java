/*
 * Immutable record of a block position, a count, a text label and a persistence flag, all public
 * and set once.
 */
package com.prisavo.client;

public final class TrackedEntry {
    public final boolean isPersistent;
    public final int count;

    public final BlockPos position;
    public final String label;

    public TrackedEntry(final BlockPos position, final int count, final String label, final boolean isPersistent) {
        this.position = position;
        this.count = count;
        this.label = label;
        this.isPersistent = isPersistent;
    }
}
