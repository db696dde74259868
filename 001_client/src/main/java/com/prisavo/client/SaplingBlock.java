/*
 * A sapling-style block with a growth stage property. Each growth step moves stage 0 to the next
 * stage, and once the stage is no longer 0 it asks treeGrower to place a trunk. Random ticks
 * always take a growth step, while scheduled ticks take one only with enough light above and a
 * 1-in-7 roll. The fertilizer check succeeds about 45 percent of the time, and placement is always
 * allowed.
 */
package com.prisavo.client;

import java.util.Random;

public final class SaplingBlock extends SoilPlant implements Fertile {

    public static final float SIZE_FACTOR = 6.0F;
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE;
    /**
     * The shape is inset by 2 on each side and 12 high, in the units that box uses.
     */
    public static final VoxelShape SHAPE = box(2.0, 0.0, 2.0, 14.0, 12.0, 14.0);
    private final AbstractTrunkPlacer treeGrower;

    @Override
    public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        advanceGrowth(level, pos, state, random);
    }

    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch level, final BlockPos pos, final PredicateHolder context) {
        return SHAPE;
    }

    @Override
    public boolean canSpread(final Level level, final Random random, final BlockPos pos, final BlockState state) {
        // The chance comes from level.random, not from the random argument, and succeeds with
        // probability 0.45.
        if (level.random.nextFloat() < 0.45D) {
            return true;
        }
        return false;
    }

    public void advanceGrowth(final ServerLevel level, final BlockPos pos, final BlockState state, final Random random) {
        // A sapling at stage 0 only advances its stage and returns, so the first growth step never
        // places a trunk.
        if (state.getValue(STAGE) == 0) {
            level.setBlock(pos, state.cycleProperty(STAGE), 4);
            return;
        }
        // From any stage other than 0 the trunk is placed, using the level's generator.
        this.treeGrower.placeTrunk(level, level.getLevelData2().getGenerator(), pos, state, random);
    }

    public SaplingBlock(final AbstractTrunkPlacer treeGrower, final BlockBehaviour properties) {
        super(properties);
        this.treeGrower = treeGrower;
        // New blocks start at stage 0.
        this.setDefaultState(this.stateDefinition.any().withProperty(STAGE, 0));
    }

    @Override
    public void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final Random random) {
        // Growth needs light of at least 9 at the block above and a nextInt(7) result of 0, which
        // is about a 1-in-7 chance per tick.
        if (level.getLightAt(pos.up()) >= 9 && random.nextInt(7) == 0) {
            this.advanceGrowth(level, pos, state, random);
        }
    }

    @Override
    public void createBlockStateDefinition(final StateBuilder stateBuilder) {
        stateBuilder.add(STAGE);
    }

    @Override
    public boolean canPlace(final BestPathSearch levelReader, final BlockPos pos, final BlockState state, final boolean b) {
        // Placement is allowed everywhere, whatever the position or state.
        return true;
    }
}
