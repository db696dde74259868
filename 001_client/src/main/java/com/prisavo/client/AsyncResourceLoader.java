/*
 * Starts reading a PackLoadResult on a background executor as soon as it is constructed.
 * createTextureLoader joins that pending read once and then clears it, so later calls read
 * synchronously. loadAsync restarts the read and registers this loader with the texture manager
 * after the read finishes.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class AsyncResourceLoader extends StitchedTextureLoader {

  @Nullable
  private CompletableFuture future;

  // Runs each task on the given executor, which then queues it as a render call.
  private static Executor wrapExecutor(final Executor executor) {
    return (task) -> executor.execute(() -> RenderCallQueue.enqueue(task::run));
  }

  public AsyncResourceLoader(final ResourceIndex resourceManager, final ResourceLocation loc, final Executor backgroundExecutor) {
    super(loc);
    future = CompletableFuture.supplyAsync(() -> PackLoadResult.read(resourceManager, loc), backgroundExecutor);
  }

  @Override
  public void loadAsync(final TextureManager textureManager, final ResourceIndex resourceManager, final ResourceLocation location, final Executor executor) {
    future = CompletableFuture.supplyAsync(() -> PackLoadResult.read(resourceManager, resourceLocation), Util.backgroundExecutor());
    // Registration goes through wrapExecutor, so it reaches the render call queue only after the
    // read has completed.
    future.thenRunAsync(() -> textureManager.register(resourceLocation, this), wrapExecutor(executor));
  }

  @Override
  public PackLoadResult createTextureLoader(final ResourceIndex resourceManager) {
    if (future != null) {
      PackLoadResult sprite = (PackLoadResult) future.join();
      // Clearing the future makes the prefetched result single-use; the next call falls back to a
      // direct read.
      future = null;
      return sprite;
    } else {
      return PackLoadResult.read(resourceManager, resourceLocation);
    }
  }

  public CompletableFuture getFuture() {
    // Exposes completion only, mapping the result to null; with no pending read it returns an
    // already-completed future.
    return future == null ? CompletableFuture.completedFuture((Void) null) : future.thenApply((sprite) -> null);
  }
}
