/*
 * Routes sent components into a shared StateRegistry, keyed by target and nesting depth, so one
 * target at different depths keeps separate StateTrackers. copy returns a sender one level deeper
 * that shares the same registry.
 */
package com.prisavo.client;

import java.util.Objects;

public final class DepthKey
implements FeedbackSender {
    private final int depth;
    public final StateRegistry cache;

    @Override
    public FeedbackSender copy() {
        StateRegistry stateRegistry = this.cache;
        Objects.requireNonNull(stateRegistry);
        return new DepthKey(stateRegistry, this.depth + 1);
    }

    public DepthKey(StateRegistry cache, int depth) {
        this.cache = cache;
        this.depth = depth;
    }

    /**
     * Creates the tracker on the first send for a target and depth. Every send, including the
     * first, then updates it with the registry's current version.
     */
    @Override
    public void sendComponent(MessageTarget target, ValueIterable value) {
        ((StateTracker) this.cache.entries.computeIfAbsent(new IndexedTarget(target, this.depth), indexedTarget -> new StateTracker())).update(this.cache.version, value);
    }
}
