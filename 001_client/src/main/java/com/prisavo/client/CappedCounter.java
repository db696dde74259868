/*
 * Counts items of one type against a limit, where a limit of zero means no cap; stride is stored
 * but not read here.
 */
package com.prisavo.client;

public class CappedCounter {

    public final Class type;
    public int count;
    public final int stride;
    public final int limit;

    public CappedCounter(final Class type, final int stride, final int limit) {
        this.type = type;
        this.stride = stride;
        this.limit = limit;
    }

    /**
     * True when the limit is zero or the count is still below the limit; with limit 3, counts 0 to
     * 2 pass and 3 fails.
     */
    public boolean hasCapacityNow() {
        return this.limit == 0 || this.count < this.limit;
    }

    public boolean hasCapacity(final int addCount) {
        return this.limit == 0 || this.count < this.limit;
    }

}
