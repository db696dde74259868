package com.prisavo.client;

/**
 * A layer step that computes each cell from two parent layers lined up cell for cell (the river
 * layer laid over the biome layer).
 */
public interface VectorUtil6 {
    int resolveColor(LayerContext context, Merger first, Merger second, int x, int z);

    /** The parents line up with this layer cell for cell, so a coordinate stays as it is. */
    default int toLocalX(int x) {
        return x;
    }

    default int toLocalZ(int z) {
        return z;
    }

    /**
     * Wraps both parents in this step. As in Memoizer.memoize, each cell first reseeds the context
     * from its coordinates, and the context caches the result.
     */
    default Posable merge(PoseProvider context, Posable first, Posable second) {
        return () -> {
            Merger firstPose = first.getPose();
            Merger secondPose = second.getPose();
            return context.getPoseWithFallback((x, z) -> {
                context.updateTimers((long)x, (long)z);
                return this.resolveColor(context, firstPose, secondPose, x, z);
            }, firstPose, secondPose);
        };
    }
}
