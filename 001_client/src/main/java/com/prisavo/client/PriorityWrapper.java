/*
 * Wraps a Goal with a fixed priority number and a running flag, forwarding every query and tick to
 * the wrapped goal. start and stop reach the delegate only when the flag changes, so repeated
 * calls have no further effect. Equality and hashing come from the delegate alone.
 */
package com.prisavo.client;

import java.util.EnumSet;

import javax.annotation.Nullable;

public class PriorityWrapper
        extends Goal {
    private final Goal delegate;
    private final int priority;
    private boolean running;

    public PriorityWrapper(int priorityIn, Goal goalIn) {
        this.priority = priorityIn;
        this.delegate = goalIn;
    }

    public boolean hasHigherPriority(PriorityWrapper other) {
        // True only when this wrapper's goal is interruptable and the other's number is smaller;
        // for example, this at 3 and other at 1 gives true, while equal numbers give false.
        return this.isInterruptable() && other.getPriority() < this.getPriority();
    }

    @Override
    public boolean canUse() {
        return this.delegate.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return this.delegate.canContinueToUse();
    }

    @Override
    public boolean isInterruptable() {
        return this.delegate.isInterruptable();
    }

    @Override
    public void start() {
        if (!this.running) {
            this.running = true;
            this.delegate.start();
        }
    }

    @Override
    public void stop() {
        if (this.running) {
            this.running = false;
            this.delegate.stop();
        }
    }

    @Override
    public void tick() {
        this.delegate.tick();
    }

    @Override
    public void setFlags(EnumSet flags) {
        this.delegate.setFlags(flags);
    }

    @Override
    public EnumSet getFlags() {
        return this.delegate.getFlags();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        PriorityWrapper wrapper = (PriorityWrapper) other;
        // Priority and running state are ignored, so two wrappers around the same goal with
        // different priorities are equal and collide in sets.
        return this.delegate.equals(wrapper.delegate);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public Goal getDelegate() {
        return this.delegate;
    }

    public boolean isRunning() {
        return this.running;
    }

    public int getPriority() {
        return this.priority;
    }
}
