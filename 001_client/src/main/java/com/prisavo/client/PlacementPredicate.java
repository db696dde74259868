package com.prisavo.client;

/**
 * Separate checks for placing a block within a feature and for placing an entity.
 */
public interface PlacementPredicate
{
    boolean canPlaceBlock(final BestPathSearch world, final BlockPos pos, final BlockState state, final Feature feature);

    boolean canPlaceEntity(final WorldAccessor2 level, final BlockPos pos, final BlockState state, final FluidState holder);
}
