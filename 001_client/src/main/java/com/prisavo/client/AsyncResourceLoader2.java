/*
 * Base class for a reload step split into two stages. The first stage, loadResource, runs on the
 * background executor. The second, applyResource, runs on the game executor. The synchronizer sits
 * between the two stages.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public abstract class AsyncResourceLoader2 implements ReloadStep
{
	public abstract Object loadResource(final ResourceIndex manager, final ProfilerSection profiler);

	public abstract void applyResource(final Object object, final ResourceIndex manager, final ProfilerSection profiler);

	@Override
	public final CompletableFuture<Void> reloadAsync(final AsyncWorker synchronizer, final ResourceIndex resourceManager, final ProfilerSection preparationsProfiler, final ProfilerSection reloadProfiler, final Executor backgroundExecutor, final Executor gameExecutor)
	{
		// The loaded object passes through synchronizer.submit, and applyResource receives
		// whatever that future completes with, using the reload profiler rather than the
		// preparations one.
		return CompletableFuture.supplyAsync(() -> loadResource(resourceManager, preparationsProfiler), backgroundExecutor).thenCompose(synchronizer::submit).thenAcceptAsync(object -> applyResource(object, resourceManager, reloadProfiler), gameExecutor);
	}
}
