package com.prisavo.client;

import java.util.concurrent.CompletableFuture;

/**
 * Already failed when built: reports ready with progress 0, and its future completes exceptionally
 * with the given error.
 */
public final class FailedFutureHolder implements PendingResult {
    private final CompletableFuture< Void > future;
    private final ResourcePackLoadException error;

    public FailedFutureHolder(final ResourcePackLoadException exception) {
        (this.future = new CompletableFuture<Void>()).completeExceptionally((Throwable)(this.error = exception));
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public float getProgress() {
        return 0.0f;
    }

    @Override
    public void cancel() {
        // Cancelling rethrows the stored error rather than cancelling anything.
        throw this.error;
    }

    @Override
    public CompletableFuture<Void> getFuture() {
        return this.future;
    }
}
