/*
 * Wall-attached plant that faces one of the four horizontal directions and ages from 0 to 2.
 * getCloneItemStack builds a state from the first horizontal direction in the context's ordered
 * list whose state passes isCollisionAllowed. updateShape turns the block into air when an update
 * from its facing side finds that the check fails. Age rises by one in tick, with one chance in
 * five and stopping at 2, and in randomTick. getShape picks a box from per-direction arrays
 * indexed by age.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class GrowingPlantBlock extends FacingBlockBase implements Fertile {
    public static final IntegerProperty AGE;
    public static final int MAX_HEIGHT = 9;
    public static final int SIZE_8 = 8;
    public static final int SIZE_6 = 6;
    public static final int SIZE_5 = 5;
    public static final int SIZE_4 = 4;
    public static final int SIZE_4_ALT = 4;
    public static final int SIZE_3 = 3;
    public static final int SIZE_2 = 2;
    public static final int SIZE_2_ALT = 2;
    public static final int SIZE_7 = 7;
    public static final VoxelShape[] WEST_SHAPES;
    public static final VoxelShape[] EAST_SHAPES;
    public static final VoxelShape[] NORTH_SHAPES;
    public static final VoxelShape[] SOUTH_SHAPES;

    public GrowingPlantBlock(BehaviorBuilder properties) {
        super(properties);
        // The default state faces north at age 0.
        this.setDefaultState(this.stateDefinition.defaultState().withProperty(facingProperty, Direction3.NORTH).withProperty(AGE, 0));
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 facing, BlockState facingState, WorldAccessor2 world, BlockPos currentPos, BlockPos facingPos) {
        // Only an update from the faced side can remove the block; updates from other sides fall
        // through to the parent.
        return facing == state.getValue(facingProperty) && !state.isCollisionAllowed(world, currentPos) ? Blocks.AIR.defaultBlockState() : super.updateShape(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder container) {
        container.add(facingProperty, AGE);
    }

    /**
     * True for ages 0 and 1 and false at 2, the same test hasBlockEntity uses.
     */
    @Override
    public boolean canPlace(BestPathSearch reader, BlockPos pos, BlockState state, boolean isClient) {
        int age = state.getValue(AGE);
        return age < 2;
    }

    @Override
    public void tick(BlockState state, ServerLevel world, BlockPos pos, Random rand) {
        // On average one call in five advances the age, which stops at 2.
        if (world.random.nextInt(5) == 0) {
            int age = state.getValue(AGE);
            if (age < 2) {
                world.setBlock(pos, state.withProperty(AGE, age + 1), 2);
            }
        }
    }

    @Override
    @Nullable
    public BlockState getCloneItemStack(PositionedState ctx) {
        BlockState blockstate = this.defaultBlockState();
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getBlockPos();
        Direction3[] directions = ctx.getOrderedDirections();
        int length = directions.length;

        // Vertical directions are skipped, and null is returned when no horizontal direction
        // passes.
        for(int i = 0; i < length; ++i) {
            Direction3 direction = directions[i];
            if (direction.getAxis().isHorizontal()) {
                blockstate = blockstate.withProperty(facingProperty, direction);
                if (blockstate.isCollisionAllowed(level, pos)) {
                    return blockstate;
                }
            }
        }

        return null;
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess reader, BlockPos pos) {
        // Checks the block on the faced side for the PATH_BLOCKING tag.
        return reader.getState(pos.offset(state.getValue(facingProperty))).hasFlag(BlockTags.PATH_BLOCKING);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch reader, BlockPos pos, PredicateHolder context) {
        // Age indexes the arrays directly, so it must stay within 0..2. Any facing other than
        // east, south or west uses the north shapes.
        int age = state.getValue(AGE);
        switch (state.getValue(facingProperty)) {
            case EAST -> {
                return EAST_SHAPES[age];
            }
            case SOUTH -> {
                return SOUTH_SHAPES[age];
            }
            case WEST -> {
                return WEST_SHAPES[age];
            }
            default -> {
                return NORTH_SHAPES[age];
            }
        }
    }

    @Override
    public void randomTick(ServerLevel world, Random r, BlockPos pos, BlockState state) {
        world.setBlock(pos, state.withProperty(AGE, state.getValue(AGE) + 1), 2);
    }

    @Override
    public boolean hasBlockEntity(BlockState state) {
        return state.getValue(AGE) < 2;
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch reader, BlockPos pos, TravelMedium path) {
        return false;
    }

    @Override
    public boolean canSpread(Level world, Random r, BlockPos pos, BlockState state) {
        return true;
    }

    static {
        AGE = BlockStateProperties.AGE_2;
        // The boxes are on the 16-unit grid, one unit in from the faced side, with the top fixed
        // at 12 and growing downward and outward: age 0 spans 4×5×4, age 1 6×7×6, age 2 8×9×8.
        WEST_SHAPES = new VoxelShape[]{CustomBlock.box(1.0, 7.0, 6.0, 5.0, 12.0, 10.0), CustomBlock.box(1.0, 5.0, 5.0, 7.0, 12.0, 11.0), CustomBlock.box(1.0, 3.0, 4.0, 9.0, 12.0, 12.0)};
        EAST_SHAPES = new VoxelShape[]{CustomBlock.box(11.0, 7.0, 6.0, 15.0, 12.0, 10.0), CustomBlock.box(9.0, 5.0, 5.0, 15.0, 12.0, 11.0), CustomBlock.box(7.0, 3.0, 4.0, 15.0, 12.0, 12.0)};
        NORTH_SHAPES = new VoxelShape[]{CustomBlock.box(6.0, 7.0, 1.0, 10.0, 12.0, 5.0), CustomBlock.box(5.0, 5.0, 1.0, 11.0, 12.0, 7.0), CustomBlock.box(4.0, 3.0, 1.0, 12.0, 12.0, 9.0)};
        SOUTH_SHAPES = new VoxelShape[]{CustomBlock.box(6.0, 7.0, 11.0, 10.0, 12.0, 15.0), CustomBlock.box(5.0, 5.0, 9.0, 11.0, 12.0, 15.0), CustomBlock.box(4.0, 3.0, 7.0, 12.0, 12.0, 15.0)};
    }
}
