package com.prisavo.client;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ProgressListenerWrapper implements ProgressListener
{
  private final ExecutorBridge executor;
  private final ProgressListener delegate;
  
  private ProgressListenerWrapper(ProgressListener delegate, Executor executor) {
    super();
    this.delegate = delegate;
    this.executor = ExecutorBridge.of(executor, "progressListener");
  }
  
  public static ProgressListenerWrapper wrap(ProgressListener listener, Executor executor) {
    ProgressListenerWrapper wrapper = new ProgressListenerWrapper(listener, executor);
    wrapper.start();
    return wrapper;
  }
  
  @Override
  public void start() {
    executor.submit((Runnable) delegate::start);
  }
  
  @Override
  public void onChunkStatus(ColumnPos chunkPosition, @Nullable ChunkStatus status) {
    executor.submit((Runnable) () -> delegate.onChunkStatus(chunkPosition, status));
  }
  
  @Override
  public void onChunk(ColumnPos chunk) {
    executor.submit((Runnable) () -> delegate.onChunk(chunk));
  }
  
  @Override
  public void stop() {
    executor.submit((Runnable) delegate::stop);
  }
}
