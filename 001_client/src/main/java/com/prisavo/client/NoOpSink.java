package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * Shared do-nothing implementation: mutators ignore their input and lookups find nothing. Use
 * INSTANCE, since the constructor is private.
 */
public final class NoOpSink implements ResourceSource2 {
    public static final NoOpSink INSTANCE;

    private NoOpSink() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void pop() {
    }

    @Override
    public void pushTask(ProfilerCategory dis) {
    }

    @Override
    public void push(String tagName) {
    }

    @Override
    public void swap(String tagName) {
    }

    @Override
    public void pushLazy(final Supplier< String > tagNameSupplier) {
    }

    @Override
    public void setPathLazy(final Supplier<String> pathSupplier) {
    }

    @Override
    public void setPath(String location) {
    }

    @Override
    public void replace(final Supplier<String> location) {
    }

    @Override
    public void reset() {
    }

    @Override
    public ResourceStore getStore() {
        // Returns a shared empty store, never null.
        return EmptyResourcePack.INSTANCE;
    }

    @Nullable
    @Override
    public StatCounters getEntry(final String path) {
        return null;
    }

    @Override
    public Set< String > getKeys() {
        return ImmutableSet.of();
    }

    static {
        INSTANCE = new NoOpSink();
    }
}
