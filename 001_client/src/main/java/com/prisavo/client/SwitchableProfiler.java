/*
 * Switches between the shared NoOpSink and an ActiveTracker built from the two suppliers. enable
 * builds a new tracker on every call, replacing any current one, and reset goes back to the no-op
 * sink. isActive compares identity with NoOpSink.INSTANCE, and getStore asks whichever state is
 * current.
 */
package com.prisavo.client;

import java.util.function.IntSupplier;
import java.util.function.LongSupplier;

public final class SwitchableProfiler {

    private final IntSupplier tickSupplier;
    private final LongSupplier gameTimeSupplier;
    private ResourceSource2 state;

    public SwitchableProfiler(LongSupplier gameTimeSupplier, IntSupplier tickSupplier) {
        this.state = NoOpSink.INSTANCE;

        this.gameTimeSupplier = gameTimeSupplier;
        this.tickSupplier = tickSupplier;
    }

    public void reset() {
        this.state = NoOpSink.INSTANCE;
    }

    public ProfilerSection getState() {
        return this.state;
    }

    public void enable() {
        this.state = new ActiveTracker(this.gameTimeSupplier, this.tickSupplier, true);
    }

    public boolean isActive() {
        return this.state != NoOpSink.INSTANCE;
    }

    public ResourceStore getStore() {
        return this.state.getStore();
    }
}
