/*
 * Pairs a Runnable with an integer priority; run delegates straight to the wrapped task, and
 * getPriority only exposes the number, so any ordering depends on the caller.
 */
package com.prisavo.client;

public final class PrioritizedRunnable implements Runnable {
    private final int priority;
    private final Runnable task;

    @Override
    public void run() {
        this.task.run();
    }

    public int getPriority() {
        return this.priority;
    }

    public PrioritizedRunnable(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }
}
