/*
 * Block behaviour tied to a second block, powerSource, that replaces it once hasPowerSource fails.
 * Shape updates and placement both run checkPowerSource, and a tick swaps in powerSource's default
 * state with the same facing and waterlogging turned off.
 */
package com.prisavo.client;

import java.util.Random;

public final class PoweredStateRule extends FacingBlock
{
    private final CustomBlock powerSource;

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
        // A neighbour change on the side opposite the facing that leaves the state unable to
        // survive removes the block by returning air, so neither the water tick nor the power
        // check runs.
        if (direction.getOpposite() == state.getValue(Facing) && !state.canSurvive(level, pos)) {
            return Blocks2.AIR.defaultBlockState();
        } else {
            if ((Boolean) state.getValue(WATERLOGGED)) {
                level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
            }

            this.checkPowerSource(state, level, pos);
            return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        if (!this.hasPowerSource(state, level, pos)) {
            level.setBlock(pos, this.powerSource.defaultBlockState().withProperty(WATERLOGGED, false).withProperty(Facing, (Direction3) state.getValue(Facing)), 2);
        }

    }

    public PoweredStateRule(CustomBlock powerSource, BlockBehaviour properties) {
        super(properties);
        this.powerSource = powerSource;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState neighborState, boolean moving) {
        this.checkPowerSource(state, level, pos);
    }
}
