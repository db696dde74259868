/*
 * Forwards each chunk progress callback to a delegate listener by submitting it as a task to an
 * ExecutorBridge built from the given executor, so the delegate runs wherever that executor runs
 * its tasks.
 */
package com.prisavo.client;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ProgressListenerWrapper implements ChunkProgressListener
{
  private final ExecutorBridge executor;
  private final ChunkProgressListener delegate;
  
  private ProgressListenerWrapper(ChunkProgressListener delegate, Executor executor) {
    super();
    this.delegate = delegate;
    this.executor = ExecutorBridge.of(executor, "progressListener");
  }
  
  public static ProgressListenerWrapper wrap(ChunkProgressListener listener, Executor executor) {
    ProgressListenerWrapper wrapper = new ProgressListenerWrapper(listener, executor);
    // Queues one onIdle for the delegate at once, before any other callback can be sent.
    wrapper.onIdle();
    return wrapper;
  }
  
  @Override
  public void onIdle() {
    executor.submit((Runnable) delegate::onIdle);
  }
  
  @Override
  public void onChunkStatusChange(ColumnPos chunkPosition, @Nullable ChunkStatus status) {
    // The arguments are captured by the lambda and read when the task runs.
    executor.submit((Runnable) () -> delegate.onChunkStatusChange(chunkPosition, status));
  }
  
  @Override
  public void onStart(ColumnPos chunk) {
    executor.submit((Runnable) () -> delegate.onStart(chunk));
  }
  
  @Override
  public void onFinish() {
    executor.submit((Runnable) delegate::onFinish);
  }
}
