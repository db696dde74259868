/*
 * Pairs a task with an optional tick delay. immediate stores a null delay and delayed stores the
 * given count.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ScheduledRunnable2 {
    @Nullable
    public final Long delayTicks;
    public final Runnable task;

    public static ScheduledRunnable2 immediate(Runnable runnable) {
        return new ScheduledRunnable2(null, runnable);
    }

    public static ScheduledRunnable2 delayed(long l, Runnable runnable) {
        return new ScheduledRunnable2(l, runnable);
    }

    private ScheduledRunnable2(@Nullable Long l, Runnable runnable) {
        delayTicks = l;
        task = runnable;
    }
}
