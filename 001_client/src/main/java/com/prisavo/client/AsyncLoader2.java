/*
 * Declares one load operation that takes a worker, resource index, reload step and two executors,
 * and returns a future.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface AsyncLoader2 {
    public CompletableFuture load(AsyncWorker worker, ResourceIndex resources, ReloadStep step, Executor backgroundExecutor, Executor mainExecutor);
}
