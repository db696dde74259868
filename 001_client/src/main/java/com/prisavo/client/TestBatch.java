/*
 * Holds a batch name, a non-empty collection of test functions and two optional hooks. Each run
 * method passes the given ServerLevel to its hook and does nothing when that hook is null.
 */
package com.prisavo.client;

import java.util.Collection;
import java.util.function.Consumer;

import javax.annotation.Nullable;

/**
 * A named group of test functions with optional hooks that run on a ServerLevel before and after the
 * batch.
 */
public final class TestBatch {

    public static final String DEFAULT_NAME = "defaultBatch";
    private final String name;
    /**
     * The constructor keeps the caller's collection reference, so later changes to that collection
     * show through getTestFunctions.
     */
    private final Collection testFunctions;

    @Nullable
    private final Consumer beforeBatch;
    @Nullable
    private final Consumer afterBatch;

    public void runBeforeBatch(final ServerLevel serverLevel) {
        if (this.beforeBatch != null) {
            this.beforeBatch.accept(serverLevel);
        }
    }

    public Collection getTestFunctions() {
        return this.testFunctions;
    }

    public String getName() {
        return this.name;
    }

    public void runAfterBatch(final ServerLevel serverLevel) {
        if (this.afterBatch != null) {
            this.afterBatch.accept(serverLevel);
        }
    }

    public TestBatch(final String s, final Collection collection, @Nullable final Consumer consumer,
                     @Nullable final Consumer consumer1) {
        // A null collection fails here with NullPointerException from isEmpty, before any field is
        // set.
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("A GameTestBatch must include at least one TestFunction!");
        } else {
            this.name = s;
            this.testFunctions = collection;
            this.beforeBatch = consumer;
            this.afterBatch = consumer1;
        }
    }
}
