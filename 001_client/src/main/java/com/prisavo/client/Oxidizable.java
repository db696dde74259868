package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

/**
 * FeatureHolder (a block that ages by stages) under the names ThrownEntityItem uses: getEntityType
 * is the stage the block holds, getNext the block it ages into next and performTick the step that
 * turns it into that block.
 */
public interface Oxidizable extends FeatureHolder {
    OxidationState getEntityType();

    @Override
    default OxidationState getFeature() {
        return this.getEntityType();
    }

    static Optional<CustomBlock> getNext(CustomBlock block) {
        return FeatureHolder.find(block);
    }

    default void performTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        this.grow(state, level, pos, random);
    }
}
