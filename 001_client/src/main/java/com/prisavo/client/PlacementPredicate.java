package com.prisavo.client;

/**
 * Separate checks for placing a block within a feature and for placing an entity.
 * A block that gives neither takes water as a waterloggable block does, through its WATERLOGGED
 * property.
 */
public interface PlacementPredicate
{
    /**
     * Only a block that is not yet waterlogged and only water qualify; no side effects.
     */
    default boolean canPlaceBlock(final BestPathSearch world, final BlockPos pos, final BlockState state, final Feature feature) {
        return !state.getValue(BlockStateProperties.WATERLOGGED) && feature == Fluids.water;
    }

    /**
     * Same condition as canPlaceBlock; the block is then set waterlogged (unless the reader is
     * peaceful) and the fluid tick scheduled.
     */
    default boolean canPlaceEntity(final WorldAccessor2 level, final BlockPos pos, final BlockState state, final FluidState holder) {
        if (!state.getValue(BlockStateProperties.WATERLOGGED) && holder.getBlockType() == Fluids.water) {
            if (!level.isClientSide()) {
                level.setBlock(pos, state.withProperty(BlockStateProperties.WATERLOGGED, true), 3);
                level.getFluidTicks().send(pos, holder.getBlockType(), holder.getBlockType().getTickDelay(level));
            }
            return true;
        }
        return false;
    }
}
