/*
 * Wraps a PoseProvider as a Posable whose callback updates the provider's timers, then returns
 * computeIndex's result.
 */
package com.prisavo.client;

public interface CallbackSource {
    default Posable create(PoseProvider poseProvider) {
        return () -> poseProvider.getPose((time, delta) -> {
            poseProvider.updateTimers(time, delta);
            return this.computeIndex(poseProvider, time, delta);
        });
    }

    int computeIndex(IndexedProvider provider, int time, int delta);
}
