/*
 * Queries over points of interest: presence at or near a position, the nearest one for a
 * heightmap, and the type found at a position.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.Predicate;

public interface PoiManager {
    boolean hasPoiAt(BlockPos pos, Predicate predicate);
    boolean hasPoiInRange(BlockPos pos, Predicate predicate);
    BlockPos findNearestPoi(Heightmap heightmap, BlockPos pos);
    Optional getPoiTypeAt(BlockPos pos, BlockEntityType type);
}
