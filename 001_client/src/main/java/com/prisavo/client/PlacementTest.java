/*
 * Tests whether an entity type fits at a position, given the chunk data.
 */
package com.prisavo.client;

@FunctionalInterface
public interface PlacementTest
{
    boolean test(EntityType type, BlockPos pos, ChunkData2 chunk);
}
