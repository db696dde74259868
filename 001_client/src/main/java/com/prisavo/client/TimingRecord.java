/*
 * Groups a label with min and max ResourceStores and two AtomicLong counters. The references are
 * final, but the AtomicLongs stay mutable and are shared with whoever passed them in.
 */
package com.prisavo.client;

import java.util.concurrent.atomic.AtomicLong;

public final class TimingRecord {
    public final ResourceStore min;
    public final AtomicLong count;
    public final AtomicLong lastSeen;
    public final ResourceStore max;
    public final String label;

    public TimingRecord(String label, ResourceStore min, ResourceStore max, AtomicLong lastSeen, AtomicLong count) {
        this.label = label;
        this.min = min;
        this.max = max;
        this.lastSeen = lastSeen;
        this.count = count;
    }
}
