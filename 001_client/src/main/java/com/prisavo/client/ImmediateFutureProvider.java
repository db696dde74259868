/*
 * An AsyncWorker that returns an already-completed future holding the submitted object, with no
 * work scheduled.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;

public final class ImmediateFutureProvider implements AsyncWorker
{

    @Override
    public CompletableFuture submit(Object object)
    {
        return CompletableFuture.completedFuture(object);
    }

}
