/*
 * A plant block that can stand on farmland as well as on whatever its parent accepts. It can be
 * placed only where the block above is empty, and each random tick is handed to a shared
 * RandomPackagePicker's placeTrunk. Its outline is a full-width upper half set on a narrow stem.
 */
package com.prisavo.client;

import java.util.Random;

public final class DecorativePlantBlock extends SoilPlant implements Fertile
{
    private final static VoxelShape shape;
    private static final RandomPackagePicker bonemealBehavior;

    public DecorativePlantBlock(final BlockBehaviour properties) {
        super(properties);
    }

    @Override
    public boolean isSupportedBy(final BlockState state, final BestPathSearch world, final BlockPos pos) {
        return state.isBehaviour(Blocks.FARMLAND) || super.isSupportedBy(state, world, pos);
    }

    @Override
    public boolean canSpread(final Level world, final Random rand, final BlockPos pos, final BlockState state) {
        // Ignores the passed Random and draws from the world's own random instead, passing in
        // about 45% of calls.
        return world.random.nextFloat() < 0.45;
    }

    @Override
    public boolean canPlace(final BestPathSearch world, final BlockPos pos, final BlockState state, final boolean side) {
        return world.getSnapshot(pos.up()).isEmpty();
    }

    @Override
    public void randomTick(final ServerLevel world, final Random rand, final BlockPos pos, final BlockState state) {
        // Passes both the world's server random source and the tick's Random on to placeTrunk.
        DecorativePlantBlock.bonemealBehavior.placeTrunk(world, world.getServerData().getRandomSource(), pos, state, rand);
    }

    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch world, final BlockPos pos, final PredicateHolder context) {
        return DecorativePlantBlock.shape;
    }

    static {
        // Box coordinates run from 0 to 16 across the block. The top half is full width, and the
        // stem below it runs from 6 to 10, so it is 4 wide and centred.
        shape = RegionOps.union(CustomBlock.box(0.0, 8.0, 0.0, 16.0, 16.0, 16.0), CustomBlock.box(6.0, 0.0, 6.0, 10.0, 8.0, 10.0));
        bonemealBehavior = new RandomPackagePicker();
    }
}
