/*
 * A small plant block that can always be placed and spread. On a random tick it turns into a
 * two-block-tall plant when the taller form can survive there and the space above is air.
 */
package com.prisavo.client;

import java.util.Random;

public final class FlowerBlock extends SoilPlant implements Fertile {
    public static final VoxelShape SHAPE = CustomBlock.box(2.0D, 0.0D, 2.0D, 14.0D, 13.0D, 14.0D);
    public static final float HEIGHT = 6.0F;

    @Override
    public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        // A soil state grows into DOUBLE_PLANT and anything else into PLANT; the cast throws
        // ClassCastException if the chosen block is not a DoubleHeightBlock.
        DoubleHeightBlock block = (DoubleHeightBlock) (state.is(Blocks.SOIL) ? Blocks.DOUBLE_PLANT : Blocks.PLANT);

        if (block.defaultBlockState().canSurvive(level, pos) && level.isAirAt(pos.up())) {
            DoubleHeightBlock.setBothHalves(level, block.defaultBlockState(), pos, 2);
        }
    }

    @Override
    public boolean canPlace(BestPathSearch level, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public AxisMode getRenderShape() {
        return AxisMode.XYZ;
    }

    @Override
    public boolean canSpread(Level level, Random rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return SHAPE;
    }

    public FlowerBlock(BehaviorBuilder properties) {
        super(properties);
    }

}
