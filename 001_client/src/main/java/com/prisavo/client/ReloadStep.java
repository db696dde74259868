/*
 * One participant in an asynchronous resource reload. reloadAsync receives a synchronizer, the
 * resource index, and prepare and apply profilers and executors, and returns a future; getName
 * defaults to the implementing class's simple name.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface ReloadStep {
	CompletableFuture reloadAsync(AsyncWorker synchronizer, ResourceIndex resourceManager,
			ProfilerSection prepareProfiler, ProfilerSection applyProfiler,
			Executor prepareExecutor, Executor applyExecutor);

	default String getName() {
		return this.getClass().getSimpleName();
	}
}
