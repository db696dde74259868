package com.prisavo.client;

/**
 * A layer step that computes each cell from two parent layers (the biome layer and the river
 * layer, for the shore step); where it reads the parents is given by the step's own mapper.
 */
public interface TwoParentLayerStep {
    int remapBlock(IndexedProvider context, Merger first, Merger second, int x, int z);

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
                return this.remapBlock(context, firstPose, secondPose, x, z);
            }, firstPose, secondPose);
        };
    }
}
