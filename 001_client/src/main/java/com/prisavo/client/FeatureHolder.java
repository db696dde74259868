package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

/**
 * A block that ages by stages (CompostableBlock, GrowingBlock): it holds the stage (OxidationState)
 * it is at, find gives the block the given one ages into next, and grow turns it into that block.
 */
public interface FeatureHolder {
    OxidationState getFeature();

    /**
     * The next stage of the block: the registered block of the same class whose stage follows
     * the block's own. Empty when the block holds no stage or none follows it. The code keeps no
     * table of stages, so the next one is looked up among the registered blocks.
     */
    static Optional<CustomBlock> find(CustomBlock block) {
        if (!(block instanceof FeatureHolder holder) || holder.getFeature() == null) {
            return Optional.empty();
        }
        int next = holder.getFeature().ordinal() + 1;
        for (Object entry : Registries.BLOCK) {
            if (entry.getClass() == block.getClass()) {
                OxidationState stage = ((FeatureHolder) entry).getFeature();
                if (stage != null && stage.ordinal() == next) {
                    return Optional.of((CustomBlock) entry);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Ages the block at pos one stage: it becomes the next stage's block, keeping the properties
     * the two share. Nothing happens at the last stage. The random is not used: a caller that
     * wants a chance rolls it first.
     */
    default void grow(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        find(state.getBehaviour()).ifPresent(next -> level.setBlockAndUpdate(pos, next.rotate(state)));
    }
}
