/*
 * A profiler interface that pushes and pops named sections, where names come as strings, as
 * suppliers or as category markers. Both popPush defaults forward to swap and replace. combine
 * merges two profilers, dropping whichever side is NoOpSink.INSTANCE.
 */
package com.prisavo.client;

import java.util.function.Supplier;

public interface ProfilerSection {
    void push(String location);

    void pushTask(ProfilerCategory marker);

    void pushLazy(Supplier<String> locationGetter);

    void pop();

    void replace(Supplier<String> locationGetter);

    void reset();

    void swap(String s2);

    default void popPush(String location) {
        this.swap(location);
    }

    default void popPush(Supplier<String> locationGetter) {
        this.replace(locationGetter);
    }

    void flush();

    void setPath(String pPath);

    void setPathLazy(Supplier<String> pPathSupplier);

    static ProfilerSection combine(ProfilerSection pProfiler1, ProfilerSection pProfiler2) {
        // The test is identity, so only that exact instance is skipped; if both sides are it, the
        // second, identical instance is returned.
        if (pProfiler1 == NoOpSink.INSTANCE) {
            return pProfiler2;
        } else {
            return pProfiler2 == NoOpSink.INSTANCE ? pProfiler1 : new ProfilerPair(pProfiler1, pProfiler2);
        }
    }

    String ROOT_NAME = "root";
}
