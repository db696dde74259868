/*
 * Defines a block whose state carries an AGE count from 1 to 4 and two flags, POWERED and BOTTOM.
 * AGE selects the collision box, the particle positions and, while POWERED is set, the light
 * level. BOTTOM marks water inside the block: it makes the block report a water fluid state, keeps
 * water ticks scheduled, and is set when the block is placed into water. Placing the same item on
 * an existing block raises AGE.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.function.ToIntFunction;

public final class CropBlock4 extends SpreadingBlock implements TrapdoorBehavior {
    /**
     * Assigned in the static block from shared property constants; the lambdas below read these
     * fields only when they run, after that assignment.
     */
    public static final IntegerProperty AGE;
    public static final ToIntFunction LIGHT_EMISSION;
    private static final VoxelShape SHAPE_SMALL;
    private static final VoxelShape SHAPE_MEDIUM;
    public static final BooleanProperty POWERED;
    public static final int MAX_AGE = 4;
    private static final VoxelShape SHAPE_TALL;
    private static final Int2ObjectMap PARTICLE_OFFSETS;
    public static final int INITIAL_AGE = 1;
    public static final BooleanProperty BOTTOM;
    private static final VoxelShape SHAPE_LARGE;

    /**
     * Accepts water only while BOTTOM is clear, and returns true only in that case. With POWERED
     * set, the new state goes to spawnDestroyParticles instead of being written with setBlock flag
     * 3. Either way a tick for the fluid is scheduled.
     */
    @Override
    public boolean canPlaceEntity(WorldAccessor2 level, BlockPos pos, BlockState state, FluidState fluid) {
        if (!(Boolean)state.getValue(BOTTOM) && fluid.getBlockType() == Fluids.water) {
            BlockState newState = state.withProperty(BOTTOM, true);
            if ((Boolean)state.getValue(POWERED)) {
                spawnDestroyParticles((Player)null, newState, level, pos);
            } else {
                level.setBlock(pos, newState, 3);
            }

            level.getBounds().scheduleTick(pos, fluid.getBlockType(), fluid.getBlockType().getTickDelay(level));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        VoxelShape shape;
        switch ((Integer)state.getValue(AGE)) {
            case 2:
                shape = SHAPE_TALL;
                if (0 == 0) {
                    return shape;
                }
            case 3:
                return SHAPE_MEDIUM;
            case 4:
                return SHAPE_LARGE;
            default:
                return SHAPE_SMALL;
        }
    }

    /**
     * True only when the state matches the NEIGHBORS tag under a check that both flag properties
     * exist, and both POWERED and BOTTOM are clear.
     */
    public static boolean canGrow(BlockState state) {
        return state.matchesPredicate(BlockTags.NEIGHBORS, (neighbor) -> {
            return ((BlockState) neighbor).hasProperty(POWERED) && ((BlockState) neighbor).hasProperty(BOTTOM);
        }) && !(Boolean)state.getValue(POWERED) && !(Boolean)state.getValue(BOTTOM);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AGE, POWERED, BOTTOM);
    }

    /**
     * When the target position already holds this block, AGE moves to its next value. Otherwise
     * the default state is used, with BOTTOM set when the fluid there is water.
     */
    @Override
    public BlockState getCloneItemStack(PositionedState a) {
        BlockState state;
        if ((state = a.getLevel().getState(a.getBlockPos())).isBehaviour(this)) {
            return state.cycleProperty(AGE);
        } else {
            boolean z = a.getLevel().getSnapshot(a.getBlockPos()).getBlockType() == Fluids.water;
            return super.getCloneItemStack(a).withProperty(BOTTOM, z);
        }
    }

    /**
     * Only needs the block below to support the centre of its upward face.
     */
    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        return CustomBlock.canSupportCenter(level, pos.down(), Direction3.UP);
    }

    /**
     * A state with BOTTOM set is never inactive, whatever the parent says.
     */
    @Override
    public boolean isInactive(BlockState state) {
        if (!(Boolean)state.getValue(BOTTOM) && super.isInactive(state)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public FluidState getBlockSupportShape(BlockState state) {
        // A state with BOTTOM set reports a water source, which is what lets the scheduled water
        // ticks act on it.
        if ((Boolean)state.getValue(BOTTOM)) {
            return Fluids.water.getSource(false);
        } else {
            return super.getBlockSupportShape(state);
        }
    }

    @Override
    public boolean canEntitySpawn(BlockState state, PositionedState context) {
        // Lets another item of this block be added to the same position only while AGE is below 4.
        // At AGE 4 the parent decides.
        if (!context.isMaterialSolid() && context.getItemStack().getItem() == this.getBlockType() && (Integer)state.getValue(AGE) < 4) {
            return true;
        } else {
            return super.canEntitySpawn(state, context);
        }
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        // Needs build permission, an empty hand and POWERED set; otherwise the use passes through
        // untouched.
        if (player.getAbilities().mayBuild && player.getItemInHand(hand).isEmpty6() && (Boolean)state.getValue(POWERED)) {
            spawnDestroyParticles(player, state, level, pos);
            return ActionResult.fromBoolean(level.isClientSide);
        } else {
            return ActionResult.PASS;
        }
    }

    public CropBlock4(BlockBehaviour properties) {
        super(properties);
        // New blocks start at AGE 1 with both flags clear.
        this.setDefaultState(this.stateDefinition.any().withProperty(AGE, 1).withProperty(POWERED, false).withProperty(BOTTOM, false));
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
        // Keeps water in a BOTTOM block flowing after neighbour changes by scheduling a water tick
        // before the parent's shape update.
        if ((Boolean)state.getValue(BOTTOM)) {
            level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
        }

        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public Iterable getSpreadPositions(BlockState state) {
        // An AGE with no entry yields the empty default list rather than null.
        return (Iterable)PARTICLE_OFFSETS.get((Integer)state.getValue(AGE));
    }

    static {
        AGE = BlockStateProperties.CANDLES;
        POWERED = SpreadingBlock.SPREADING;
        BOTTOM = BlockStateProperties.WATERLOGGED;
        LIGHT_EMISSION = (ToIntFunction<BlockState>) state -> {
            if ((Boolean) state.getValue(POWERED)) {
                // For example a POWERED state with AGE 4 emits 3 * 4 = 12.
                return 3 * (Integer)state.getValue(AGE);
            } else {
                return 0;
            }
        };
        // Each AGE n maps to exactly n fixed offsets, and the map is wrapped unmodifiable so the
        // shared lists cannot change.
        PARTICLE_OFFSETS = (Int2ObjectMap)Util.make(() -> {
            Int2ObjectMap int2ObjectMap = new Int2ObjectOpenHashMap();
            int2ObjectMap.defaultReturnValue(ImmutableList.of());
            int2ObjectMap.put(1, ImmutableList.of(new Vector3(0.5, 0.5, 0.5)));
            int2ObjectMap.put(2, ImmutableList.of(new Vector3(0.375, 0.44, 0.5), new Vector3(0.625, 0.5, 0.44)));
            int2ObjectMap.put(3, ImmutableList.of(new Vector3(0.5, 0.313, 0.625), new Vector3(0.375, 0.44, 0.5), new Vector3(0.56, 0.5, 0.44)));
            int2ObjectMap.put(4, ImmutableList.of( new Vector3(0.44, 0.313, 0.56), new Vector3(0.625, 0.44, 0.56), new Vector3(0.375, 0.44, 0.375), new Vector3(0.56, 0.5, 0.375)));
            return Int2ObjectMaps.unmodifiable(int2ObjectMap);
        });
        SHAPE_SMALL = CustomBlock.box(7.0, 0.0, 7.0, 9.0, 6.0, 9.0);
        SHAPE_TALL = CustomBlock.box(5.0, 0.0, 6.0, 11.0, 6.0, 9.0);
        SHAPE_MEDIUM = CustomBlock.box(5.0, 0.0, 6.0, 10.0, 6.0, 11.0);
        SHAPE_LARGE = CustomBlock.box(5.0, 0.0, 5.0, 11.0, 6.0, 10.0);
    }
}
