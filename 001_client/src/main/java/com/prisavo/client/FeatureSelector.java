package com.prisavo.client;

import java.util.Random;

/**
 * A feature kind that picks which block state it places at a position from its configuration
 * (VegetationSpreadBlock asks the biome's first feature for the plant to grow).
 */
public interface FeatureSelector {
    BlockState getPickedState(Random random, BlockPos pos, DefaultedElements config);
}
