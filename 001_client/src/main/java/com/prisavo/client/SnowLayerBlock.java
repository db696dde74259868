/*
 * Defines a facing, optionally waterlogged block whose stability property moves through NONE,
 * UNSTABLE, PARTIAL and FULL. A standing entity or a projectile hit starts the cycle. Each later
 * scheduled tick advances it one step with a sound, and a redstone signal resets it to NONE. Its
 * outline joins a stability-dependent slab with a facing-dependent side shape, and these combined
 * shapes are precomputed per state in the constructor. The static helpers grow a column: cover
 * blocks below and one new layer block on top, wherever the space above is valid.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

public final class SnowLayerBlock extends FacingBlockBase implements Fertile, TrapdoorBehavior {

    private static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    private static final EnumProperty STABILITY = BlockStateProperties.TILT;
    private static final int MIN_LAYERS = 5;
    private static final int MAX_LAYERS = 6;
    private static final int NO_DELAY = -1;
    private static final int SNOW_SLOT = 11;
    private static final int TOP_SHAPE_MIN_Y = 13;
    /**
     * Delay in ticks before the next step after entering a stability. NONE is absent, so it gets
     * NO_DELAY and no tick is scheduled, which ends the cycle.
     */
    private static final Object2IntMap DELAYS = Util.make(new Object2IntArrayMap(), delays -> {
        delays.defaultReturnValue(NO_DELAY);
        delays.put(Stability.UNSTABLE, 10);
        delays.put(Stability.PARTIAL, 10);
        delays.put(Stability.FULL, 100);
    });

    private static final VoxelShape TOP_SHAPE = box(0, 13, 0, 16, 16, 16);
    /**
     * Heights are in sixteenths. NONE and UNSTABLE span y 11 to 15, PARTIAL shrinks to 11 to 13,
     * and FULL has no shape, so nothing stands on the block at full stability.
     */
    private static final Map SHAPES_BY_STABILITY = ImmutableMap.of(
        Stability.NONE, box(0.0, SNOW_SLOT, 0.0, 16.0, 15.0, 16.0),
        Stability.UNSTABLE, box(0.0, SNOW_SLOT, 0.0, 16.0, 15.0, 16.0),
        Stability.PARTIAL, box(0.0, SNOW_SLOT, 0.0, 16.0, 13.0, 16.0),
        Stability.FULL, RegionOps.zero());
    /**
     * Each side shape has its part from y 13 upward (TOP_SHAPE) cut away by ONLY_FIRST, so it
     * never overlaps the slab region.
     */
    private static final Map HORIZONTAL_SHAPES = ImmutableMap.of(
        Direction3.NORTH, RegionOps.combine(DirectionalCoverBlock.NORTH_SHAPE, TOP_SHAPE, BoolOp.ONLY_FIRST),
        Direction3.SOUTH, RegionOps.combine(DirectionalCoverBlock.SOUTH_SHAPE, TOP_SHAPE, BoolOp.ONLY_FIRST),
        Direction3.EAST, RegionOps.combine(DirectionalCoverBlock.EAST_SHAPE, TOP_SHAPE, BoolOp.ONLY_FIRST),
        Direction3.WEST, RegionOps.combine(DirectionalCoverBlock.WEST_SHAPE, TOP_SHAPE, BoolOp.ONLY_FIRST));

    /**
     * Filled once in the constructor by running buildShape over every state, so getShape only does
     * a map lookup.
     */
    private final Map shapes;

    /**
     * Decides what may occupy the space above for growth and placement: non-occluding states,
     * water, or small plants.
     */
    private static boolean isSupportBlock(BlockState state) {
        return state.isNoOcclusion() || state.isBehaviour(Blocks2.WATER) || state.isBehaviour(Blocks2.SMALL_PLANT);
    }

    public SnowLayerBlock(BehaviorBuilder settings) {
        super(settings);
        setDefaultState(this.stateDefinition.any().withProperty(WATERLOGGED, false).withProperty(facingProperty, Direction3.NORTH).withProperty(STABILITY, Stability.NONE));
        this.shapes = propertyMap((state) -> SnowLayerBlock.buildShape((BlockState) state));
    }

    @Override
    public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    /**
     * Advances one stability step per call. A powered block resets first. UNSTABLE goes to
     * PARTIAL, PARTIAL goes to FULL, and FULL goes back to NONE. Because updateStability schedules
     * the next tick, a cycle that starts at UNSTABLE runs 10, 10 and then 100 ticks before it
     * clears.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        if (level.hasNeighborSignal(pos)) {
            clearLayer(state, level, pos);
            return;
        }
        Stability stability;
        if ((stability = (Stability) state.getValue(STABILITY)) == Stability.UNSTABLE) {
            updateStability(state, level, pos, Stability.PARTIAL, SoundEventKeys.BLOCK_BIG_DRIPLEAF_TILT_DOWN);
            return;
        }
        if (stability == Stability.PARTIAL) {
            updateStability(state, level, pos, Stability.FULL, SoundEventKeys.BLOCK_BIG_DRIPLEAF_TILT_DOWN);
            return;
        }
        if (stability == Stability.FULL) {
            clearLayer(state, level, pos);
        }
    }

    /**
     * Growth step: when the position above is inside the level and holds a support block, the
     * current block becomes a cover block and a new layer block with the same facing is placed
     * above.
     */
    @Override
    public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        BlockPos worldState= pos.up();
        BlockState abovePos = level.getState(worldState);
        if (isValidBase(level, worldState, abovePos)) {
            Direction3 facing = state.getValue(facingProperty);
            DirectionalCoverBlock.connectToNeighbors(level, pos, state.getMapColor(), facing);
            connectToNeighbors(level, worldState, abovePos.getMapColor(), facing);
        }
    }

    /**
     * Grows a column of up to the random layer count, stopping at the first invalid position.
     */
    public static void fillColumn(WorldAccessor2 level, Random random, BlockPos pos, Direction3 direction) {
        int layers = MathUtils.randomIntOrMin(random, 2, 5);
        MutableVec3 mutable = pos.mutable();
        int connected = 0;

        while(connected < layers && isValidBase(level, mutable, level.getState(mutable))) {
            ++connected;
            mutable.offsetBy(Direction3.UP);
        }
        // Y of the top position reached. For example, pos.y 64 with 3 valid positions gives 66, so
        // y 64 and 65 get cover blocks and y 66 gets the layer. With 0 valid positions the value
        // is 63, the loop is skipped, and a layer is still placed at y 64.
        int distance = pos.getY() + connected - 1;
        mutable.withY(pos.getY());
        while(mutable.getY() < distance) {
            DirectionalCoverBlock.connectToNeighbors(level, mutable, level.getSnapshot(mutable), direction);
            mutable.offsetBy(Direction3.UP);
        }
        connectToNeighbors(level, mutable, level.getSnapshot(mutable), direction);
    }

    /**
     * Valid when the position is inside the level and its state qualifies as a support block.
     */
    public static boolean isValidBase(SegmentRange level, BlockPos worldState, BlockState abovePos) {
        return !level.isOutside(worldState) && isSupportBlock(abovePos);
    }

    /**
     * Below must be a stem block, this block, or a block whose upward face passes canPlaceDefault.
     */
    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        BlockState blockState;
        return (blockState = level.getState(pos.down())).isBehaviour(Blocks2.SNOW_STEM) || blockState.isBehaviour(this) || blockState.canPlaceDefault(level, pos.down(), Direction3.UP);
    }

    /**
     * Places a default layer block with the given facing. It is waterlogged only when the fluid
     * state matches water. Flag 3 is passed to setBlock.
     */
    public static boolean connectToNeighbors(WorldAccessor2 level, BlockPos blockPos, FluidState blockStateBase, Direction3 direction) {
        BlockState blockState = Blocks2.SNOW_LAYER.defaultBlockState()
            .withProperty(WATERLOGGED, blockStateBase.matchesBlock(Fluids.water))
            .withProperty(facingProperty, direction);
        return level.setBlock(blockPos, blockState, 3);
    }

    /**
     * Placement needs a support block directly above.
     */
    @Override
    public boolean canPlace(BestPathSearch level, BlockPos pos, BlockState state, boolean moving) {
        return isSupportBlock(level.getState(pos.up()));
    }

    /**
     * Starts the cycle with no sound, only on the server, only from NONE, and only while
     * unpowered, so an entity inside the block does not restart a cycle already running.
     */
    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.isClientSide && state.getValue(STABILITY) == Stability.NONE && isEntityAboveLayer(pos, entity) && !level.hasNeighborSignal(pos)) {
            updateStability(state, level, pos, Stability.UNSTABLE, null);
        }
    }

    private static boolean isEntityAboveLayer(BlockPos pos, Entity entity) {
        // 0.6875 is 11/16, the bottom of the slab shapes, so the entity must be on the ground and
        // resting above the slab's base.
        return entity.isOnGround() && entity.getBoundingBox().minY > (double)((float)pos.getY() + 0.6875f);
    }

    /**
     * A projectile hit skips the first two steps and goes straight to FULL, which schedules the
     * 100-tick return to NONE.
     */
    @Override
    public void spawnAfterBreak(Level level, BlockState state, BlockHitResult blockHit, AbstractProjectile projectile) {
        updateStability(state, level, blockHit.getPos(), Stability.FULL, SoundEventKeys.BLOCK_BIG_DRIPLEAF_TILT_DOWN);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, CustomBlock block, BlockPos fromPos, boolean moving) {
        if (level.hasNeighborSignal(pos)) {
            clearLayer(state, level, pos);
        }
    }

    /**
     * The sound check reads the state that was passed in, so the sound plays only when the block
     * was in some stability other than NONE before this reset.
     */
    private static void clearLayer(BlockState state, Level level, BlockPos pos) {
        setStability(state, level, pos, Stability.NONE);
        if (state.getValue(STABILITY) != Stability.NONE) {
            playLayerSound(level, pos, SoundEventKeys.BLOCK_BIG_DRIPLEAF_TILT_UP);
        }
    }
    /**
     * Sets the stability, plays the optional sound, then schedules the next tick from DELAYS. A
     * null sound is used by onExplode's silent start.
     */
    private void updateStability(BlockState state, Level level, BlockPos pos, Stability stability, @Nullable ConfigHolder soundEvent) {
        setStability(state, level, pos, stability);
        if (soundEvent != null) {
            playLayerSound(level, pos, soundEvent);
        }
        int stabilityDelay;
        if ((stabilityDelay = DELAYS.getInt(stability)) != NO_DELAY) {
            level.getBlockTicks().schedule(pos, this, stabilityDelay);
        }
    }
    private static void playLayerSound(Level level, BlockPos pos, ConfigHolder soundEvent) {
        float pitch = MathUtils.randomFloatRange(level.random, 0.8f, 1.2f);
        level.playSoundAt(null, pos, soundEvent, MobType.BLOCKS, 1, pitch);
    }

    /**
     * Flag 2 is passed to setBlock. A game event is emitted only for stabilities whose causesEvent
     * is true.
     */
    private static void setStability(BlockState state, Level level, BlockPos pos, Stability stability) {
        level.setBlock(pos, state.withProperty(STABILITY, stability), 2);
        if (stability.causesEvent()) {
            level.gameEvent(Hand.BLOCK_CHANGE, pos);
        }
    }

    /**
     * Losing support below turns the block into air. A waterlogged block schedules a water tick
     * first. The same block placed above turns this one into a stem state built from the current
     * state.
     */
    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState facingState, WorldAccessor2 level, BlockPos currentPos, BlockPos facingPos) {
        if (direction == Direction3.DOWN && !state.isCollisionAllowed(level, currentPos)) {
            return Blocks2.AIR.defaultBlockState();
        } else {
            if (state.getValue(WATERLOGGED)) {
                level.getFluidTicks().schedule(currentPos, Fluids.water, Fluids.water.getTickDelay(level));
            }
            return direction == Direction3.UP && facingState.isBehaviour(SnowLayerBlock.this)
                ? Blocks2.SNOW_STEM.rotate(state)
                : super.updateShape(state, direction, facingState, level, currentPos, facingPos);
        }
    }

    /**
     * A waterlogged block reports a still water source.
     */
    @Override
    public FluidState getBlockSupportShape(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
    }

    private static VoxelShape buildShape(BlockState state) {
        return RegionOps.union((VoxelShape) SHAPES_BY_STABILITY.get(state.getValue(STABILITY)), (VoxelShape) HORIZONTAL_SHAPES.get(state.getValue(facingProperty)));
    }

    /**
     * Occlusion uses only the stability slab and leaves out the facing side shape.
     */
    @Override
    public VoxelShape getOcclusionShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return (VoxelShape) SHAPES_BY_STABILITY.get(state.getValue(STABILITY));
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return (VoxelShape) shapes.get(state);
    }

    /**
     * Builds the state to place. The facing is copied from a layer or stem block directly below so
     * a column stays aligned; otherwise it faces away from the horizontal direction of the
     * context.
     */
    @Override
    public BlockState getCloneItemStack(PositionedState a) {
        BlockState blockState = a.getLevel().getState(a.getBlockPos().down());
        FluidState fluidState = a.getLevel().getSnapshot(a.getBlockPos());
        boolean sameBlock = blockState.isBehaviour(Blocks2.SNOW_LAYER) || blockState.isBehaviour(Blocks2.SNOW_STEM);
        return defaultBlockState()
            .withProperty(WATERLOGGED, fluidState.matchesBlock(Fluids.water))
            .withProperty(facingProperty, sameBlock ? blockState.getValue(facingProperty) : a.getHorizontalDirection().getOpposite());
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(WATERLOGGED, facingProperty, STABILITY);
    }
}
