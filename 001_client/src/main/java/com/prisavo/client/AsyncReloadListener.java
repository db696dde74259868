package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A reloading manager intended to implement asynchronous reloading behaviours
 */
public interface AsyncReloadListener extends ReloadStep {
  void reload(ResourceIndex resources);

  /**
   * Implements a high-level reloading pipeline in which the manager's reloading code is executed
   * asynchronously on {@code executor}
   *
   * @return The task describing this reloading action
   */
  @Override
  default CompletableFuture reloadAsync(AsyncWorker asyncWorker, ResourceIndex resources, ProfilerSection preparationProfiler,
                                        ProfilerSection reloadProfiler, Executor backgroundExecutor, Executor executor) {
    // The reload runs on executor only after the submitted task completes; backgroundExecutor
    // plays no part.
    return asyncWorker.submit(Singleton.INSTANCE)
        .thenRunAsync(() -> {
          // If reload throws, flush and pop are skipped and the returned future completes
          // exceptionally.
          reloadProfiler.reset();
          reloadProfiler.setPath("listener");
          this.reload(resources);
          reloadProfiler.flush();
          reloadProfiler.pop();
        }, executor);
  }
}
