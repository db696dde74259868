package com.prisavo.client;

/**
 * One running item cooldown of a CooldownTracker: the tracker tick it started at (delay) and the
 * tick it ends at (priority).
 */
public final class TickEntry {
    public final int delay;
    public final int priority;

    public TickEntry(CooldownTracker tracker, int delay, int priority) {
        this.delay = delay;
        this.priority = priority;
    }
}
