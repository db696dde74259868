/*
 * Pairs a task with an integer delay; run forwards to the task and never consults the delay
 * itself.
 */
package com.prisavo.client;

public final class DelayedRunnable implements Runnable {

    private final Runnable task;
    private final int delay;

    public DelayedRunnable(int delay, Runnable task) {
        this.delay = delay;
        this.task = task;
    }

    @Override public void run() { this.task.run(); }

    public int getDelay() { return this.delay; }

}
