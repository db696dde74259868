/*
 * Reports one reload entry as finished and returns a future that waits for the whole group. The
 * removal runs on the given executor, and the returned future joins the owner's shared completion
 * with this entry's own future.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class CompletionTask implements AsyncWorker {
    public final ReloadStep entry;
    public final Executor executor;
    public final ProgressTracker owner;
    public final CompletableFuture future;

    @Override
    public CompletableFuture submit(final Object pBackgroundResult) {
        Executor executor = this.executor;
        ReloadStep entry = this.entry;
        executor.execute(() -> {
            // The owner's remaining set is shared by the group, and the entry whose removal
            // empties it completes the group signal.
            this.owner.remaining.remove(entry);
            if (this.owner.remaining.isEmpty()) {
                this.owner.completion.complete(Singleton.INSTANCE);
            }

        });
        // Both futures must finish, but only the argument passed in comes out; the completion
        // value and this.future's value are discarded.
        return this.owner.completion.thenCombine(this.future, (completed, result) -> {
            return pBackgroundResult;
        });
    }

    public CompletionTask(final ProgressTracker owner, final Executor executor, final ReloadStep entry, final CompletableFuture future) {
        this.owner = owner;
        this.executor = executor;
        this.entry = entry;
        this.future = future;
    }
}
