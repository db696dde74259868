/*
 * Answers name lookups at once: each name becomes NamePair.ofBoth(name) inside an
 * already-completed future, with nothing queued, so flush and shutdown have no work to do.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class ImmediateLookupService implements LookupService {
    @Override
    public void flush() {
    }

    @Override
    public CompletableFuture lookup(final String name) {
        return CompletableFuture.completedFuture(NamePair.ofBoth(name));
    }

    @Override
    public CompletableFuture lookupAll(final List names) {
        // The unchecked cast means a list holding non-String elements fails with
        // ClassCastException. The result is an immutable list in input order.
        return CompletableFuture.completedFuture(((List<String>) names).stream().map(NamePair::ofBoth).collect(
                ImmutableList.toImmutableList()));
    }

    @Override
    public void shutdown() {
    }
}
