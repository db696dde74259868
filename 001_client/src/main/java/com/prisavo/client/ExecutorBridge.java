package com.prisavo.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands tasks to an executor one at a time, in the order they were submitted: a task starts only
 * after the one before it has finished, whatever threads the executor runs them on.
 */
public final class ExecutorBridge {
    private final Executor executor;
    private final String name;
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private final AtomicBoolean running = new AtomicBoolean();

    private ExecutorBridge(Executor executor, String name) {
        this.executor = executor;
        this.name = name;
    }

    public static ExecutorBridge of(Executor executor, String name) {
        return new ExecutorBridge(executor, name);
    }

    public void submit(Runnable task) {
        this.pending.add(task);
        this.schedule();
    }

    private void schedule() {
        if (!this.pending.isEmpty() && this.running.compareAndSet(false, true)) {
            this.executor.execute(this::runNext);
        }
    }

    private void runNext() {
        try {
            Runnable task = this.pending.poll();
            if (task != null) {
                task.run();
            }
        } finally {
            this.running.set(false);
            this.schedule();
        }
    }

    @Override
    public String toString() {
        return this.name + " " + this.pending.size();
    }
}
