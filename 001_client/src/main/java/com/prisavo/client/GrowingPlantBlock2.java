/*
 * Block with an AGE of 0 to 15 that grows upward as a column of itself. Random ticks advance AGE
 * while the space above is empty, adding a new block on top when AGE wraps. A neighbor update that
 * leaves it unable to survive schedules a tick one tick later, and that tick re-checks survival
 * before breaking it with drops.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.Random;

public final class GrowingPlantBlock2 extends CustomBlock {

    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;
    public static final VoxelShape SHAPE = CustomBlock.box(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);
    public static final float GROWTH_HEIGHT = 6.0f;

    @Override
    public void createBlockStateDefinition(StateBuilder sB){
        sB.add(AGE);
    }

    @Override
    public void tick(BlockState state, ServerLevel world, BlockPos pos, Random random) {
        // On a scheduled tick, a block that can no longer survive breaks and drops its items.
        if(!state.canSurvive(world, pos)){
            world.destroyBlock(pos, true);
        }
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 facing, BlockState facingState, WorldAccessor2 world, BlockPos currentPos, BlockPos facingPos) {
        if(!state.canSurvive(world, currentPos)){
            world.getBlockTicks().scheduleTick(currentPos, this, 1);
        }

        return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public VoxelShape getShape(BlockState blockState, BestPathSearch blockView, BlockPos pos, PredicateHolder entityContext) {
        return SHAPE;
    }

    @Override
    public void randomTick(BlockState blockState, ServerLevel world, BlockPos pos, Random random) {
        if(world.isEmptyBlock(pos.up())){
            int i = 1;
            ServerLevel level = world;

            // i ends as the column height counting this block. Growth needs i < 3, so a block with
            // two like blocks below (i = 3) never grows, capping columns at three.
            while (level.getBlockState(pos.down(i)).isBehaviour(this)){
                level = world;
                i ++;
            }

            if(i < 3){
                int plantAge;
                // At AGE 15 a default-state block is placed above and this one resets to 0, so
                // each new block takes 16 growth steps.
                if((plantAge = (int) blockState.getValue(AGE)) == 15){
                    world.setBlockAndUpdate(pos.up(), this.defaultBlockState());
                    world.setBlock(pos, blockState.withProperty(AGE, 0), 4);
                } else {
                    world.setBlock(pos, blockState.withProperty(AGE, plantAge + 1), 4);
                }
            }
        }
    }

    public GrowingPlantBlock2(BehaviorBuilder properties) {
        super(properties);

        this.setDefaultState(stateDefinition.getBaseState().withProperty(AGE, 0));
    }

    @Override
    public boolean isPathfindable(BlockState blockState, BlockAccess blockView, BlockPos pos) {
        BlockState blockState2 = blockView.getBlockState(pos.down());

        if(blockState2.isBehaviour(this)){
            return true;
        }
        // Otherwise the block below must be in SUPPORT_TAG or be one of the two support blocks,
        // and one of its horizontal neighbors must hold water fluid or be WATER_NEIGHBOR_BLOCK; if
        // no direction matches, the result is false.
        if(!blockState2.isInTag(BlockTags.SUPPORT_TAG) && !blockState2.isBehaviour(Blocks.GROWTH_SUPPORT) && !blockState2.isBehaviour(Blocks.GROWTH_SUPPORT_ALT)){
            return false;
        } else {
            BlockPos blockpos1 = pos.down();
            Iterator iterator = Direction2DSet.HORIZONTAL.iterator();

            Direction3 direction;
            BlockState blockState1;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                direction = (Direction3)iterator.next();
                blockState1 = blockView.getBlockState(blockpos1.offset(direction));
                if (blockView.getFluidState(blockpos1.offset(direction)).isInTag(FluidTags.water)) {
                    return true;
                }
            } while(!blockState1.isBehaviour(Blocks.WATER_NEIGHBOR_BLOCK));

            return true;
        }
    }
}
