/*
 * Executor service that forwards to the executor given at construction, but wraps each task passed
 * to execute in a TimedRunnable bound to this instance before handing it on.
 */
package com.prisavo.client;

import java.util.concurrent.ExecutorService;

public final class WrappingExecutor extends DelegatingExecutorService {
    private ExecutorService executor;

    public WrappingExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public ExecutorService delegate() {
        return this.executor;
    }

    @Override
    public void execute(Runnable task) {
        task = new TimedRunnable(this, task);
        super.execute(task);
    }
}
