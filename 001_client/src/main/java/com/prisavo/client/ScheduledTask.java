/*
 * Bundles a Runnable with a long time value and a repeating flag, all fixed at construction.
 */
package com.prisavo.client;

public final class ScheduledTask {
    public final boolean repeating;
    public final Runnable task;
    public final long time;

    public ScheduledTask(Runnable task, long time, boolean repeating) {
        this.task = task;
        this.time = time;
        this.repeating = repeating;
    }
}
