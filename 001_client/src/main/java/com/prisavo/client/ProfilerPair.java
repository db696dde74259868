/*
 * Fans each profiler call out to two sections, profiler first and then profiler2, so both record
 * the same sequence of pushes, pops and path changes.
 */
package com.prisavo.client;

import java.util.function.Supplier;

public final class ProfilerPair implements ProfilerSection {

    public final ProfilerSection profiler2;
    public final ProfilerSection profiler;

    @Override
    public void pop() {
        // Uses the same order as push, not the reverse. profiler2 is reached only after profiler
        // returns, so an exception from profiler skips profiler2.
        profiler.pop();
        profiler2.pop();
    }

    @Override
    public void replace(Supplier supplier) {
        // The same Supplier object goes to both sections.
        profiler.replace(supplier);
        profiler2.replace(supplier);
    }

    @Override
    public void pushLazy(Supplier supplier) {
        profiler.pushLazy(supplier);
        profiler2.pushLazy(supplier);
    }

    @Override
    public void swap(String s) {
        profiler.swap(s);
        profiler2.swap(s);
    }

    @Override
    public void reset() {
        profiler.reset();
        profiler2.reset();
    }

    @Override
    public void flush() {
        profiler.flush();
        profiler2.flush();
    }

    @Override
    public void setPath(String v) {
        profiler.setPath(v);
        profiler2.setPath(v);
    }

    @Override
    public void setPathLazy(Supplier v) {
        profiler.setPathLazy(v);
        profiler2.setPathLazy(v);
    }

    @Override
    public void pushTask(ProfilerCategory v) {
        profiler.pushTask(v);
        profiler2.pushTask(v);
    }

    @Override
    public void push(String v) {
        profiler.push(v);
        profiler2.push(v);
    }

    public ProfilerPair(ProfilerSection profiler, ProfilerSection profiler2) {
        this.profiler = profiler;
        this.profiler2 = profiler2;
    }
}
