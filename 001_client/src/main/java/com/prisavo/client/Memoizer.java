package com.prisavo.client;

/**
 * A layer step that computes each cell from one parent layer.
 */
public interface Memoizer {
    int compute(PoseProvider context, Merger parent, int x, int z);

    /**
     * Wraps the parent in this step. Each cell first reseeds the context from its coordinates, so
     * the same cell always gets the same random draws, and the result is cached by the context.
     */
    default Posable memoize(PoseProvider context, Posable parent) {
        return () -> {
            Merger parentPose = parent.getPose();
            return context.getPoseOr((x, z) -> {
                context.updateTimers((long)x, (long)z);
                return this.compute(context, parentPose, x, z);
            }, parentPose);
        };
    }
}
