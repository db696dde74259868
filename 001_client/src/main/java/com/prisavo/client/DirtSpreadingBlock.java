/*
 * Turns a block back into dirt when the block above stops it surviving, and otherwise, in enough
 * light, spreads it onto nearby dirt during the random tick; canSpreadTo adds a no-water-above
 * test to canSurviveAt.
 */
package com.prisavo.client;

import java.util.Random;

public abstract class DirtSpreadingBlock extends ToggleableBlock
{
    public DirtSpreadingBlock(final BehaviorBuilder properties)
    {
        super(properties);
    }
    
    /**
     * A target needs the survival test and no water-tagged fluid above it; tick checks separately
     * that the target is dirt.
     */
    private static boolean canSpreadTo(final BlockState state, final BlockAccess world, final BlockPos pos) {
        final BlockPos above = pos.up();
        return canSurviveAt(state, world, pos) && !world.getSnapshot(above).isInTag(FluidTags.water);
    }

    /**
     * Thin snow with AGE 1 above always survives and a full fluid above (the fluid state
     * BlockBase.getMapColor gives, amount 8) never does; otherwise
     * the face light must stay under getMaxDepth().
     */
    private static boolean canSurviveAt(final BlockState state, final BlockAccess world, final BlockPos pos) {
        final BlockPos above = pos.up();
        final BlockState aboveState = world.getState(above);
        final boolean thinSnow = aboveState.isBehaviour(Blocks2.SNOW) && aboveState.<Integer>getValue(CropBlock.AGE) == 1;
        return thinSnow ? true : ((aboveState.getMapColor().getAmount() == 8) ? false : (CachedLightEngine.computeFaceLight(world, state, pos, aboveState, above, Direction3.UP, aboveState.getLightBlock(world, above)) < world.getMaxDepth()));
    }
    
    @Override
    public void tick(BlockState state, final ServerLevel world, final BlockPos pos, final Random random) {
        if (!canSurviveAt(state, world, pos))
            world.setBlockAndUpdate(pos, Blocks2.DIRT.defaultBlockState());
        else if (world.getLightAt(pos.up()) >= 9) {
            state = this.defaultBlockState();
            for(int i = 0; i < 4; ++i) {
                // x and z fall in -1..1 and y in -3..1, so nextInt(5) returning 0 picks a spot
                // three blocks down.
                BlockPos blockpos = pos.offsetBy(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
                // The placed state is this block's default state, with snowyProperty true when
                // snow sits above the target.
                if (world.getState(blockpos).isBehaviour(Blocks2.DIRT) && canSpreadTo(state, world, blockpos))
                    world.setBlockAndUpdate(blockpos, state.withProperty(DirtSpreadingBlock.snowyProperty, world.getState(blockpos.up()).isBehaviour(Blocks2.SNOW)));
            }
        }
    }
}
