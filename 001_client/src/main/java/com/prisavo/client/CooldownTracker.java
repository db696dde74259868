/*
 * Counts ticks and keeps one timed entry per Item, dropping an entry once its priority tick is
 * reached and passing it to onExpired. getProgress turns an entry into the share of its span still
 * left, and isActive is true while that share is above zero.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class CooldownTracker {
    private int ticks;
    private final Map timers = Maps.newHashMap();

    public void onExpired(final Item item) {
    }

    public void tick() {
        ++this.ticks;
        if(!this.timers.isEmpty()) {
            final Iterator iterator = this.timers.entrySet().iterator();
            while(iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry)iterator.next();
                // ticks is raised before this test, so an entry whose priority equals the new
                // count expires on this tick.
                if(((TickEntry)entry.getValue()).priority <= this.ticks) {
                    iterator.remove();
                    this.onExpired((Item)entry.getKey());
                }
            }
        }
    }

    public boolean isActive(final Item item) {
        return this.getProgress(item, 0.0f) > 0.0f;
    }

    public void remove(final Item item) {
        this.timers.remove(item);
        // onExpired fires even when the item had no entry.
        this.onExpired(item);
    }

    public void add(final Item item, final int n) {
        // A second add for the same item replaces its entry.
        this.timers.put(item, new TickEntry(this, this.ticks, this.ticks + n));
        this.onAdded(item, n);
    }

    public float getProgress(final Item item, final float n) {
        final TickEntry entry = (TickEntry)this.timers.get(item);
        if(entry != null) {
            final float n2 = (float)(entry.priority - entry.delay);
            // Remaining share of the span: priority 120, delay 100, ticks 110 and partial 0 give
            // (120 - 110) / 20 = 0.5, clamped to 0..1.
            return MathUtils.clampFloat((entry.priority - (this.ticks + n)) / n2, 0.0f, 1.0f);
        }
        return 0.0f;
    }

    public void onAdded(final Item item, final int n) {
    }
}
