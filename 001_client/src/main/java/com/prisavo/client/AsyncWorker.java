/*
 * Takes an input object and returns a raw CompletableFuture.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;

public interface AsyncWorker
{
	CompletableFuture submit(Object input);
}
