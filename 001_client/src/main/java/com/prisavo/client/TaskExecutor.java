package com.prisavo.client;

import com.google.common.collect.Queues;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Runs tasks on one thread: tasks handed in are queued (or run at once where the executor need
 * not defer them) and the owning thread runs them one at a time with runOneTask, or keeps running
 * them with runUntil while it waits for something.
 */
public abstract class TaskExecutor implements Executor {
    private final String name;
    private final Queue<Runnable> pendingRunnables = Queues.newConcurrentLinkedQueue();
    // How many runUntil calls are waiting; while one is, queued tasks run even if
    // shouldExecuteDirectly says they should wait.
    private int blockingCount;

    protected TaskExecutor(String name) {
        this.name = name;
    }

    /**
     * Wraps a task as it is queued.
     */
    public abstract Runnable wrapTask(Runnable task);

    /**
     * Whether a queued task may run now when nothing waits in runUntil.
     */
    public abstract boolean shouldExecuteDirectly(Runnable task);

    /**
     * The thread that owns this executor and runs its tasks.
     */
    public abstract Thread getRunningThread();

    /**
     * Whether execute queues a task instead of running it at once. By default only tasks handed in
     * from another thread are queued.
     */
    public boolean shouldDefer() {
        return !this.isOnExecutorThread();
    }

    public boolean isOnExecutorThread() {
        return Thread.currentThread() == this.getRunningThread();
    }

    public int getPendingTaskCount() {
        return this.pendingRunnables.size();
    }

    @Override
    public void execute(Runnable task) {
        if (this.shouldDefer()) {
            this.pendingRunnables.add(this.wrapTask(task));
            LockSupport.unpark(this.getRunningThread());
        } else {
            task.run();
        }
    }

    /**
     * Runs the next queued task; false when there is none or it may not run yet.
     */
    public boolean runOneTask() {
        Runnable task = this.pendingRunnables.peek();
        if (task == null) {
            return false;
        } else if (this.blockingCount == 0 && !this.shouldExecuteDirectly(task)) {
            return false;
        } else {
            this.doRunTask(this.pendingRunnables.remove());
            return true;
        }
    }

    /**
     * Runs queued tasks on the calling thread until done answers true, parking briefly whenever
     * the queue is empty.
     */
    public void runUntil(BooleanSupplier done) {
        ++this.blockingCount;
        try {
            while (!done.getAsBoolean()) {
                if (!this.runOneTask()) {
                    Thread.yield();
                    LockSupport.parkNanos("waiting for tasks", 100000L);
                }
            }
        } finally {
            --this.blockingCount;
        }
    }

    public void doRunTask(Runnable task) {
        task.run();
    }
}
