/*
 * Default water handling for blocks with a WATERLOGGED property: while dry they take in water
 * only, and when waterlogged they give it back as a water bucket.
 */
package com.prisavo.client;

import java.util.Optional;

public interface TrapdoorBehavior extends BucketPickup, PlacementPredicate {

    @Override
    default Optional getOptionalPlaceholder() {
        return Fluids.water.getFallback();
    }

    @Override
    default boolean canPlaceEntity(final WorldAccessor2 reader, final BlockPos pos, final BlockState state, final FluidState fluid) {
        // Accepts water only into a dry block. On the server it sets WATERLOGGED and schedules a
        // water tick after the water's delay, while on a client it just returns true.
        if (!state.getValue(BlockStateProperties.WATERLOGGED) && fluid.getBlockType() == Fluids.water) {
            if (!reader.isClientSide()) {
                reader.setBlock(pos, state.withProperty(BlockStateProperties.WATERLOGGED, true), 3);
                reader.getFluidTicks().send(pos, fluid.getBlockType(), fluid.getBlockType().getTickDelay(reader));
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    default ItemStack use(final WorldAccessor2 world, final BlockPos pos, final BlockState state) {
        if (state.getValue(BlockStateProperties.WATERLOGGED)) {
            world.setBlock(pos, state.withProperty(BlockStateProperties.WATERLOGGED, false), 3);
            // After draining, a block update is sent if the state can no longer survive here.
            if (!state.canSurvive(world, pos)) {
                world.sendBlockUpdated(pos, true);
            }

            return new ItemStack(Items.WATER_BUCKET);
        } else {
            // A dry block yields nothing.
            return ItemStack.EMPTY;
        }
    }

    @Override
	default boolean canPlaceBlock(final BestPathSearch reader, final BlockPos pos, final BlockState state, final Feature fluid) {
		// Same check as canPlaceEntity, but it does not change the world.
		return !state.getValue(BlockStateProperties.WATERLOGGED) && fluid == Fluids.water;
	}

}
