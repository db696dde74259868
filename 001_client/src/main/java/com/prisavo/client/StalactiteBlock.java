/*
 * Implements a vertical spike block whose state records which way its tip points, how thick each
 * segment is and whether it holds water. Placement and neighbour updates work out thickness from
 * the blocks directly above and below. Unsupported pieces are destroyed, scheduled to tick or
 * turned into falling entities. Scheduled ticks read the fluid sitting above a hanging column and,
 * by random chance, schedule a tick on a matching block below or extend the column or a floor
 * spike. Most searches walk one vertical column through searchTarget.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;

import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class StalactiteBlock extends CustomBlock implements Fallable, TrapdoorBehavior {

    public static final EnumProperty THICKNESS = BlockStateProperties.THICKNESS;
    public static final EnumOptionGroup TIP_DIRECTION = BlockStateProperties.VERTICAL_DIRECTION;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Shapes narrow from BASE (12 wide) through MIDDLE (10) and FRUSTUM (8) to the 6-wide tips. A
     * TIP covers only the 11 units at its attached end: the hanging one spans 5 to 16 and the
     * standing one spans 0 to 11.
     */
    private static final VoxelShape TIP_MERGE_SHAPE = box(5.0, 0.0, 5.0, 11.0, 16.0, 11.0);
    private static final VoxelShape STALAGMITE_SHAPE = box(5.0, 0.0, 5.0, 11.0, 11.0, 11.0);
    private static final VoxelShape STALACTITE_SHAPE = box(5.0, 5.0, 5.0, 11.0, 16.0, 11.0);
    private static final VoxelShape FRUSTUM_SHAPE = box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);
    private static final VoxelShape MIDDLE_SHAPE = box(3.0, 0.0, 3.0, 13.0, 16.0, 13.0);
    private static final VoxelShape BASE_SHAPE = box(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);
    private static final float SHAPE_INSET = 5.0F;
    private static final int TICK_DELAY = 2;
    private static final float DRIP_OFFSET = 0.6875F;
    private static final float SPEED_FACTOR = 0.125F;
    private static final float FALL_DAMAGE_PER_TIP = 1.0F;
    private static final float FALL_DAMAGE_OFFSET = 2.0F;
    private static final int MAX_FALL_DAMAGE = 40;
    private static final double MIN_FALL_SPEED = 0.6;
    private static final int UNLIMITED_DISTANCE = Integer.MAX_VALUE;
    /**
     * These are passed as n to searchTarget, whose loop starts at 1. So MAX_GROWTH_SEARCH and
     * MAX_SEARCH_DISTANCE each examine at most 10 blocks, and MAX_TIP_SEARCH at most 6.
     */
    private static final int MAX_GROWTH_SEARCH = 11;
    /**
     * countTipsBelow stops once its count reaches this value, so a falling tip's damage factor
     * never exceeds 6.
     */
    private static final int MAX_CHAIN_LENGTH = 6;
    private static final int MAX_SEARCH_DISTANCE = 11;
    private static final int MAX_SEARCH_STEPS = 10;
    private static final int MAX_TIP_SEARCH = 7;
    private static final int MIN_TIP_HEIGHT = 2;
    /**
     * tick compares a fresh random float against this, so about 1.14% of scheduled ticks on an
     * attached hanging piece try tryCreateStalactite.
     */
    private static final float GROW_CHANCE = 0.011377778F;
    private static final float DRIP_PARTICLE_CHANCE = 0.02F;
    private static final float PARTICLE_CHANCE = 0.12F;
    /**
     * tryGrowOrDrip goes on only when its roll is strictly below the limit for the fluid it found:
     * THRESHOLD_LARGE for water, THRESHOLD_SMALL for lava.
     */
    private static final float THRESHOLD_LARGE = 0.17578125F;
    private static final float THRESHOLD_SMALL = 0.05859375F;

    /**
     * Looks at the neighbour in the tip direction. If it points back at this block, the pair
     * merges: TIP_MERGE when b is set or the neighbour has already merged, otherwise TIP. If it
     * points the same way, this block is FRUSTUM when the neighbour is a tip; otherwise it is
     * MIDDLE when another same-direction piece sits behind it and BASE when none does. Anything
     * else makes this block a TIP. A four-piece hanging column reads, bottom to top, TIP, FRUSTUM,
     * MIDDLE, BASE.
     */
    private static Thickness computeThickness(BlockAccess levelReader, BlockPos blockPosition, Direction3 direction, boolean b) {
        final Direction3 direction2;
        final BlockState blockState;
        return isTipFacing(blockState = levelReader.getState(blockPosition.offset(direction)), direction2 = direction.getOpposite()) ? (b || blockState.getValue(THICKNESS) == Thickness.TIP_MERGE ? Thickness.TIP_MERGE : Thickness.TIP) : (isTipFacing(blockState, direction) ? (((blockState.getValue(THICKNESS) != Thickness.TIP) && (blockState.getValue(THICKNESS) != Thickness.TIP_MERGE)) ? (isTipFacing(levelReader.getState(blockPosition.offset(direction2)), direction) ? Thickness.MIDDLE : Thickness.BASE) : Thickness.FRUSTUM) : Thickness.TIP);
    }

    /**
     * Nothing happens unless the block is a downward tip with a fluid found above its column.
     */
    public static void tryPlaceDrip(Level level, BlockPos blockPos, BlockState state) {
        findDripTarget(level, blockPos, state).ifPresent(feature -> spawnDripParticle(level, blockPos, state, feature));
    }

    @Override
    public Predicate getEntityPredicate() {
        return EntityPredicates.IS_VISIBLE_TARGET.and(EntityPredicates.IS_LIVING_ENTITY);
    }

    /**
     * Passing false means only a plain TIP counts, never TIP_MERGE, and it must point in
     * direction3.
     */
    private static boolean isMergingTip(BlockState state, Direction3 direction3) {
        return isTipOrMerge(state, false) && (state.getValue(TIP_DIRECTION) == direction3);
    }

    /**
     * An upward tip that has lost its support is destroyed with drops. Every other case adds a
     * falling entity carrying this state. Here isPathfindable acts as a support test through
     * canSurviveAt.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos blockPos, Random random) {
        if (isUpTip(state)) {
            if (!isPathfindable(state, level, blockPos)) {
                level.destroyBlock(blockPos, true);
                return;
            }
        }
        spawnFallingTip(state, level, blockPos);
    }

    /**
     * Prefers the requested direction and falls back to its opposite. Returns null when neither
     * side can hold the block.
     */
    @Nullable
    private static Direction3 findTipTarget(BlockAccess levelReader, BlockPos blockPos, Direction3 direction) {
        if (canSurviveAt(levelReader, blockPos, direction)) {
            return direction;
        }
        return canSurviveAt(levelReader, blockPos, direction.getOpposite()) ? direction.getOpposite() : null;
    }

    /**
     * Examines the block the tip points into. That block must have solid material and must either
     * be non-occluding or be a plain TIP pointing back, such as a facing stalagmite tip.
     */
    private static boolean canDripFrom(BlockState state, ServerLevel level, BlockPos blockPos) {
        final Direction3 direction;
        final BlockState blockState;

        return (blockState = level.getState(blockPos = blockPos.offset(direction = (Direction3) state.getValue(TIP_DIRECTION)))).getMaterial().isSolid() && (blockState.isNoOcclusion() || isMergingTip(blockState, direction.getOpposite()));
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch blockGetter, BlockPos blockPos, PredicateHolder collisionContext) {
        VoxelShape voxelShape;

        final Thickness thickness;
        final Vector3 vec3;
        if ((thickness = (Thickness) state.getValue(THICKNESS)) == Thickness.TIP_MERGE) {
            voxelShape = TIP_MERGE_SHAPE;
        } else if (thickness == Thickness.TIP) {
            voxelShape = state.getValue(TIP_DIRECTION) == Direction3.DOWN ? STALACTITE_SHAPE : STALAGMITE_SHAPE;
        } else if (thickness == Thickness.FRUSTUM) {
            voxelShape = FRUSTUM_SHAPE;
        } else if (thickness == Thickness.MIDDLE) {
            voxelShape = MIDDLE_SHAPE;
        } else {
            voxelShape = BASE_SHAPE;
        }
        // Only the horizontal part of the state's offset is applied, so the shape keeps its
        // vertical position.
        vec3 = state.getOffset(blockGetter, blockPos);
        return voxelShape.offset(vec3.x, 0.0, vec3.z);
    }

    @Override
    public boolean isSignalSource(BlockState blockState, BestPathSearch blockGetter, BlockPos blockPos) {
        return false;
    }

    /**
     * Only downward tips search. findFluidTarget returns the first non-dripstone block above the
     * column, and the fluid is read one block higher again. For a tip at y=10, dripstone at y=11
     * and stone at y=12, the fluid at y=13 decides.
     */
    private static Optional<Feature> findDripTarget(Level level, BlockPos blockPos, BlockState state) {
        if (!isDownTip(state)) {
            return Optional.empty();
        } else {
            return findFluidTarget(level, blockPos, state, MAX_SEARCH_DISTANCE).map(blockPos1 -> level.getSnapshot(blockPos1.up()).getBlockType());
        }
    }

    /**
     * TIP always qualifies; TIP_MERGE qualifies only when b is true. Non-dripstone blocks return
     * false before THICKNESS is read.
     */
    private static boolean isTipOrMerge(BlockState state, boolean b) {
        if (!state.is(Blocks.POINTED_DRIPSTONE)) {
            return false;
        }
        final Thickness thickness;
        return (thickness = (Thickness) state.getValue(THICKNESS)) == Thickness.TIP || (b && (thickness == Thickness.TIP_MERGE));
    }

    /**
     * Finds the tip at the bottom of this hanging column, with no step limit beyond build height
     * and the column itself. It then climbs back up, scheduling a tick TICK_DELAY later on each
     * downward-pointing piece, starting with the tip.
     */
    private void growDownward(final BlockState blockState, final WorldAccessor2 worldAccessor, final BlockPos blockPos) {
        final BlockPos blockPos2;
        if ((blockPos2 = findOpposingTip(blockState, worldAccessor, blockPos, UNLIMITED_DISTANCE, true)) != null) {
            MutableVec3 mutableBlockPos = blockPos2.mutable();
            while (isDownTip(worldAccessor.getState(mutableBlockPos))) {
                worldAccessor.getBlockTicks().scheduleTick(mutableBlockPos, this, TICK_DELAY);
                mutableBlockPos.offsetBy(Direction3.UP);
            }
        }
    }

    @Override
    public float getSpeedFactor() {
        return SPEED_FACTOR;
    }

    private static boolean isUpTip(BlockState blockState) {
        return isTipFacing(blockState, Direction3.UP);
    }

    /**
     * Walks down from the tip through non-occluding blocks, at most 10 of them, to a block whose
     * behaviour is an AbstractGrowingBlock that accepts the given fluid. The target test runs
     * before the path test, so the matching block itself may occlude.
     */
    @Nullable
    private static BlockPos findPlayerTarget(Level level, BlockPos blockPos, Feature feature) {
        final Predicate<BlockState> predicate = predicate2 -> {
            if (predicate2.getBehaviour() instanceof AbstractGrowingBlock && ((AbstractGrowingBlock) predicate2.getBehaviour()).canGrowOn(feature)) {
                return true;
            }
            return false;
        };
        return searchTarget(level, blockPos, Direction3.DOWN.getAxisDirection(), BlockBase::isNoOcclusion, predicate, MAX_SEARCH_DISTANCE).orElse(null);
    }

    /**
     * Walks up through non-occluding blocks, at most 10, to a dry downward TIP; returns null when
     * none is found.
     */
    @Nullable
    public static BlockPos findFloorTarget(Level level, BlockPos blockPos) {
        return searchTarget(level, blockPos, Direction3.UP.getAxisDirection(), BlockBase::isNoOcclusion, StalactiteBlock::isGrowableTip, MAX_SEARCH_DISTANCE).orElse(null);
    }

    @Override
    public void onBrokenAfterFall(Level level, BlockPos blockPos, FallingBlockEntity fallingBlockEntity) {
        // The level event is skipped for silent falling entities.
        if (!fallingBlockEntity.isSilent())
            level.levelEventAt(1045, blockPos, 0);
    }

    /**
     * About 12% of calls on a growable tip look for a drip, and the same roll is reused. Below
     * 0.02 a drip appears even over an empty fluid, which spawnDripParticle maps to water or lava
     * by dimension; above that only water or lava qualifies. So a roll of 0.05 with nothing above
     * spawns nothing.
     */
    @Override
    public void animateTick(BlockState blockState, Level level, BlockPos blockPos, Random random) {
        final float nextFloat;
        if (isGrowableTip(blockState) && ((nextFloat = random.nextFloat()) <= PARTICLE_CHANCE)) {
            findDripTarget(level, blockPos, blockState).filter(feature -> nextFloat < DRIP_PARTICLE_CHANCE || isValidDripTarget(feature)).ifPresent(feature2 -> spawnDripParticle(level, blockPos, blockState, feature2));
        }
    }

    /**
     * Acts as the support check for randomTick and updateShape: the block must be held from the
     * side opposite its tip.
     */
    @Override
    public boolean isPathfindable(BlockState blockState, BlockAccess blockGetter, BlockPos blockPos) {
        return canSurviveAt(blockGetter, blockPos, (Direction3) blockState.getValue(TIP_DIRECTION));
    }

    @Override
    public AxisMode getRenderShape() {
        return AxisMode.XZ;
    }

    /**
     * The block one step behind the tip must either accept placement on that face through
     * canPlaceDefault or be dripstone pointing the same way, which lets columns stack.
     */
    private static boolean canSurviveAt(BlockAccess levelReader, BlockPos blockPos, Direction3 direction) {
        final BlockState blockState;
        return (blockState = levelReader.getState(blockPos = blockPos.offset(direction.getOpposite()))).canPlaceDefault(levelReader, blockPos, direction) || isTipFacing(blockState, direction);
    }

    /**
     * New states start as a dry upward TIP.
     */
    public StalactiteBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(TIP_DIRECTION, Direction3.UP).withProperty(THICKNESS, Thickness.TIP)
                .withProperty(WATERLOGGED, false));
    }

    private static boolean isTipFacing(BlockState blockState, Direction3 direction) {
        return blockState.is(Blocks.POINTED_DRIPSTONE) && (blockState.getValue(TIP_DIRECTION) == direction);
    }

    /**
     * tryCreateStalactite passes the block one above as upperState and the block two above as
     * lowerState. The second must also block motion.
     */
    private static boolean isPairSupported(BlockState upperState, BlockState lowerState) {
        return upperState.is(Blocks.DRIPSTONE_TOP) && lowerState.is(Blocks.DRIPSTONE_SUPPORT) && lowerState.getMaterial().blocksMotion();
    }

    /**
     * Only direction is checked, not thickness. Any downward piece qualifies when the block above
     * it is not dripstone, meaning the piece hangs directly from its support.
     */
    private static boolean canGrowDrip(BlockState state, BlockAccess levelReader, BlockPos blockPos) {
        return isDownTip(state) && !levelReader.getState(blockPos.up()).is(Blocks.POINTED_DRIPSTONE);
    }

    /**
     * Scans up to 10 blocks below the start and stops at the first block without solid material.
     * An upward TIP that canDripFrom accepts is extended through breakTipAt. Otherwise, a new
     * upward tip is placed at the current block when the block below can hold it and
     * isSpawnableBiome is false for that lower block.
     */
    private static void searchAndBreak(ServerLevel level, BlockPos blockPos) {
        MutableVec3 mutableBlockPos = blockPos.mutable();
        int n2 = 0;
        while (n2 < 10) {
            mutableBlockPos.offsetBy(Direction3.DOWN);
            final BlockState blockState = level.getState(mutableBlockPos);
            if (!blockState.getMaterial().isSolid())
                return;
            else if (isMergingTip(blockState, Direction3.UP) && canDripFrom(blockState, level, mutableBlockPos)) {
                breakTipAt(level, mutableBlockPos, Direction3.UP);
                return;
            } else if (canSurviveAt(level, mutableBlockPos, Direction3.UP) && !level.isSpawnableBiome(mutableBlockPos.down())) {
                breakTipAt(level, mutableBlockPos.down(), Direction3.UP);
                return;
            }
            ++n2;
        }
    }

    @Override
    public BlockState updateShape(BlockState state, final Direction3 direction3, BlockState blockState, WorldAccessor2 accessor, BlockPos bp, BlockPos blockPos3) {
        final BlockState blockState2 = state;
        final BlockPos blockPos2 = bp;
        final WorldAccessor2 accessor2 = accessor;
        final Direction3 direction3_2 = direction3;
        // A waterlogged block schedules a water fluid tick on every neighbour change, before any
        // early return.
        if (((Boolean) blockState2.getValue(WATERLOGGED)).booleanValue())
            accessor2.getBounds().scheduleTick(blockPos2, Fluids.water, Fluids.water.getHeight(accessor2));
        // Only vertical neighbours affect support or thickness; horizontal changes keep the state.
        if (direction3_2 != Direction3.UP && direction3_2 != Direction3.DOWN)
            return blockState2;
        Direction3 direction3_3;
        // A downward piece that already has a tick pending stays unchanged until that tick runs.
        if ((direction3_3 = (Direction3) blockState2.getValue(TIP_DIRECTION)) == Direction3.DOWN && accessor.getBlockTicks().isTickScheduled(blockPos2, this))
            return blockState2;
        // A change on the support side that leaves the block unheld schedules ticks instead of
        // producing a new state. The whole hanging column is handled through growDownward, while
        // an upward piece schedules its own tick one later.
        if (direction3_2 == direction3_3.getOpposite() && !isPathfindable(blockState2, accessor2, blockPos2)) {
            if (direction3_3 == Direction3.DOWN)
                growDownward(blockState2, accessor2, blockPos2);
            else
                accessor.getBlockTicks().scheduleTick(blockPos2, this, 1);
            return blockState2;
        }
        // Passing true when the piece is already TIP_MERGE keeps an existing merge from reverting
        // to TIP.
        final Thickness thickness = computeThickness(accessor2, blockPos2, direction3_3, blockState2.getValue(THICKNESS) == Thickness.TIP_MERGE);
        return blockState2.withProperty(THICKNESS, thickness);
    }

    /**
     * Works out the pair from the state's direction. An upward piece is the lower half with the
     * block above as the upper; otherwise the given block is the upper and the one below is the
     * lower. The upper becomes a downward TIP_MERGE and the lower an upward one.
     */
    private static void mergeTips(BlockState blockState, WorldAccessor2 accessor, BlockPos bp) {
        final BlockPos blockPos2;
        final BlockPos blockPos3;
        if (blockState.getValue(TIP_DIRECTION) == Direction3.UP) {
            blockPos3 = bp;
            blockPos2 = bp.up();
        } else {
            blockPos2 = bp;
            blockPos3 = bp.down();
        }
        setTip(accessor, blockPos2, Direction3.DOWN, Thickness.TIP_MERGE);
        setTip(accessor, blockPos3, Direction3.UP, Thickness.TIP_MERGE);
    }

    /**
     * An empty fluid maps to lava in ultrawarm dimensions and to water elsewhere; any other fluid
     * passes through unchanged.
     */
    private static Feature adjustTargetType(Level level, Feature feature) {
        if (feature.isSame(Fluids.empty)) {
            if (level.getDimension().isUltrawarm())
                return Fluids.lava;
            else
                return Fluids.water;
        } else {
            return feature;
        }
    }

    /**
     * Builds the placement state. The tip takes the opposite of the context's getDirectionFor when
     * it can be held that way, otherwise the reverse, and null means neither side holds it.
     * Thickness merges with an opposing tip when isMaterialSolid is false. The state is
     * waterlogged exactly when water fills the position.
     */
    @Override
    @Nullable
    public BlockState getCloneItemStack(PositionedState blockPlaceContext) {
        final WorldAccessor2 levelAccessor;
        final BlockPos blockPos2;
        final Direction3 direction3;
        final Thickness thickness;
        if ((direction3 = findTipTarget(levelAccessor = blockPlaceContext.getLevel(), blockPos2 = blockPlaceContext.getBlockPos(), blockPlaceContext.getDirectionFor().getOpposite())) == null) {
            return null;
        } else if ((thickness = computeThickness(levelAccessor, blockPos2, direction3, !blockPlaceContext.isMaterialSolid())) == null) {
            return null;
        } else {
            return this.defaultBlockState().withProperty(TIP_DIRECTION, direction3).withProperty(THICKNESS, thickness)
                    .withProperty(WATERLOGGED, levelAccessor.getSnapshot(blockPos2).getBlockType() == Fluids.water);
        }
    }

    // Walks vertically until the target matches, stopping when the world height is left or the path condition fails.
    private static Optional<BlockPos> searchTarget(WorldAccessor2 level, BlockPos blockPos, Polarity polarity, Predicate<BlockState> predicate, Predicate<BlockState> predicate2, final int n) {
        final Direction3 searchDirection = Direction3.findByDirectionAndAxis(polarity, Axis.Y);
        MutableVec3 mutableBlockPos = blockPos.mutable();
        // Starting at i = 1 moves one block before the first test, so n caps the check at n - 1
        // positions. The target test runs before the height and path checks, so a matching block
        // is returned even where the path predicate would fail.
        for (int i = 1; i < n; ++i) {
            mutableBlockPos.offsetBy(searchDirection);
            final BlockState blockState = level.getState(mutableBlockPos);
            if (predicate2.test(blockState))
                return Optional.of(mutableBlockPos.immutable());
            if (level.isOutsideBuildHeight(mutableBlockPos) || !predicate.test(blockState))
                return Optional.empty();
        }
        return Optional.empty();
    }

    /**
     * Landing on an upward TIP adds 2 to the fall distance and passes 2 as the multiplier, so a
     * 3-block fall is passed as 5. All other pieces use the default handling.
     */
    @Override
    public void fallOn(Level level, BlockState blockState, BlockPos blockPos, Entity entity, float v) {
        if (blockState.getValue(TIP_DIRECTION) == Direction3.UP && blockState.getValue(THICKNESS) == Thickness.TIP) {
            entity.causeFallDamage(v + 2.0F, 2.0F, DamageSource.STALAGMITE);
        } else {
            super.fallOn(level, blockState, blockPos, entity, v);
        }
    }

    /**
     * The block is destroyed with drops only on the server, and only by a ThrownTrident that may
     * interact at the hit position and moves faster than 0.6.
     */
    @Override
    public void spawnAfterBreak(Level level, BlockState blockState, BlockHitResult rayTraceResult, AbstractProjectile projectile) {
        final BlockPos pos = rayTraceResult.getPos();
        if (!level.isClientSide && projectile.mayInteract(level, pos)
                && projectile instanceof ThrownTrident && projectile.getDeltaMovement().length() > MIN_FALL_SPEED)
            level.destroyBlock(pos, true);
    }

    /**
     * Only dry, plain downward TIPs count; both particles and growth rely on this test.
     */
    public static boolean isGrowableTip(BlockState state) {
        return isDownTip(state) && state.getValue(THICKNESS) == Thickness.TIP && !((Boolean) state.getValue(WATERLOGGED)).booleanValue();
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(TIP_DIRECTION, THICKNESS, WATERLOGGED);
    }

    /**
     * The entity starts centred on the block horizontally. Tip pieces, merged or not, deal 1
     * damage per piece counted by countTipsBelow, capped at 40. A tip with two downward pieces
     * stacked above it gets 3.
     */
    private static void spawnFallingTip(BlockState blockState, ServerLevel level2, BlockPos blockPos) {
        final Vector3 vec3 = Vector3.ofBlockCenterXZ(blockPos);
        final FallingBlockEntity fallingBlockEntity = new FallingBlockEntity(level2, vec3.x, vec3.y, vec3.z, blockState);
        if (isTipOrMerge(blockState, true)) {
            fallingBlockEntity.setFallDamage(FALL_DAMAGE_PER_TIP * countTipsBelow(level2, blockPos, MAX_CHAIN_LENGTH), MAX_FALL_DAMAGE);
        }
        level2.addFreshEntity(fallingBlockEntity);
    }

    /**
     * Returns the start itself when it is already a tip, counting merged tips only when b is true.
     * Otherwise it follows the piece's own tip direction through dripstone pointing the same way
     * for at most n - 1 blocks, and returns the first tip found or null.
     */
    @Nullable
    private static BlockPos findOpposingTip(BlockState blockState, WorldAccessor2 accessor, BlockPos bp, final int n, final boolean b) {
        if (isTipOrMerge(blockState, b))
            return bp;
        else {
            final Direction3 direction3 = (Direction3) blockState.getValue(TIP_DIRECTION);
            final Predicate<BlockState> predicate = blockState2 -> {
                return blockState2.is(Blocks.POINTED_DRIPSTONE) && blockState2.getValue(TIP_DIRECTION) == direction3;
            };
            final Predicate<BlockState> predicate2 = blockState2 -> {
                return isTipOrMerge(blockState2, b);
            };
            return searchTarget(accessor, bp, direction3.getAxisDirection(), predicate, predicate2, n).orElse(null);
        }
    }

    private static boolean isDownTip(BlockState state) {
        return isTipFacing(state, Direction3.DOWN);
    }

    @Override
    public VoxelShape getVisualShape(BlockState blockState, BestPathSearch blockGetter, BlockPos blockPos) {
        return RegionOps.zero();
    }

    /**
     * Walks against the tip direction while blocks are dripstone pointing the same way, and
     * returns the first non-dripstone block. A piece pointing the other way ends the search with
     * no result.
     */
    private static Optional<BlockPos> findFluidTarget(Level level, BlockPos blockPos, BlockState state, int n) {
        final Direction3 direction = (Direction3) state.getValue(TIP_DIRECTION);
        final Predicate<BlockState> predicate = blockState -> {
            return blockState.is(Blocks.POINTED_DRIPSTONE) && blockState.getValue(TIP_DIRECTION) == direction;
        };
        return searchTarget(level, blockPos, direction.getOpposite().getAxisDirection(), predicate, blockState -> {
            return !blockState.is(Blocks.POINTED_DRIPSTONE);
        }, n);
    }

    @Override
    public PushBehavior getPistonPushReaction(BlockState blockState) {
        return PushBehavior.DESTROY;
    }

    @Override
    public DamageSource getFallDamageSource() {
        return DamageSource.FALLING_STALACTITE;
    }

    /**
     * Replaces the block outright and carries over water from the fluid already there.
     */
    private static void setTip(WorldAccessor2 accessor, BlockPos blockPos, Direction3 direction, Thickness thickness) {
        accessor.setBlock(blockPos, Blocks.POINTED_DRIPSTONE.defaultBlockState().withProperty(TIP_DIRECTION, direction).withProperty(THICKNESS, thickness)
                .withProperty(WATERLOGGED, accessor.getSnapshot(blockPos).getBlockType() == Fluids.water), 3);
    }

    private static boolean isValidDripTarget(Feature feature) {
        return feature == Fluids.lava || feature == Fluids.water;
    }

    /**
     * Returns the fluid above the block's column only when it is water or lava, else Fluids.empty.
     * The state is read from the level, not passed in.
     */
    public static Feature getDripTargetType(Level level, BlockPos blockPos) {
        return findDripTarget(level, blockPos, level.getState(blockPos)).filter(StalactiteBlock::isValidDripTarget).orElse(Fluids.empty);
    }

    /**
     * Counts this block plus the consecutive downward pieces directly above it, stopping at size.
     * Four pieces with size 6 give 4; ten give 6.
     */
    private static int countTipsBelow(ServerLevel level, BlockPos blockPos, int size) {
        int n2 = 1;
        final MutableVec3 mutableBlockPos = blockPos.mutable();
        mutableBlockPos.offsetBy(Direction3.UP);
        while (n2 < size && isDownTip(level.getState(mutableBlockPos))) {
            ++n2;
            mutableBlockPos.offsetBy(Direction3.UP);
        }
        return n2;
    }

    @VisibleForTesting
    public static void tryGrowOrDrip(BlockState blockState, ServerLevel level2, BlockPos blockPos, float threshold) {
        float threshold2;
        // THRESHOLD_SMALL is below THRESHOLD_LARGE, so this test passes exactly when threshold is
        // at most THRESHOLD_LARGE. The piece must also hang directly from its support.
        if ((threshold <= THRESHOLD_LARGE || threshold <= THRESHOLD_SMALL)
                && canGrowDrip(blockState, level2, blockPos)) {
            final Feature type;
            // The fluid above sets the limit, and anything other than water or lava stops here. A
            // roll of 0.1 goes on over water but stops over lava.
            if ((type = getDripTargetType(level2, blockPos)) == Fluids.water) {
                threshold2 = THRESHOLD_LARGE;
            } else {
                if (type != Fluids.lava)
                    return;
                threshold2 = THRESHOLD_SMALL;
            }
            if (threshold >= threshold2)
                return;
            final BlockPos blockPos2;
            // The tip must lie within 10 blocks below, and a receiving block within 10 more below
            // the tip.
            if ((blockPos2 = findOpposingTip(blockState, level2, blockPos,
                    MAX_GROWTH_SEARCH, false)) == null)
                return;
            final BlockPos findPlayerTarget;
            if ((findPlayerTarget = findPlayerTarget(level2, blockPos2, type)) == null)
                return;
            level2.levelEventAt(1504, blockPos2, 0);
            // The delay grows with the drop: a tip at y=64 over a target at y=58 schedules the
            // target's behaviour 56 ticks later.
            final int n = 50 + (blockPos2.getY() - findPlayerTarget.getY());
            final BlockState blockState2;
            level2.getBlockTicks().scheduleTick(findPlayerTarget, (blockState2 = level2.getState(findPlayerTarget)).getBehaviour(), n);
        }
    }

    /**
     * Acts on the block one step along direction. A plain TIP pointing back is merged with its
     * partner through mergeTips. Otherwise a new TIP pointing along direction is placed there if
     * that block is non-occluding or DRIPSTONE_SUPPORT.
     */
    private static void breakTipAt(ServerLevel level, BlockPos blockPos, Direction3 direction) {
        BlockState blockState;
        if (isMergingTip(blockState = level.getState(blockPos = blockPos.offset(direction)),
                direction.getOpposite()))
            mergeTips(blockState, level, blockPos);
        else if (blockState.isNoOcclusion() || blockState.is(Blocks.DRIPSTONE_SUPPORT))
            setTip(level, blockPos, direction, Thickness.TIP);
    }

    @Override
    public boolean isPathfindableBy(BlockState blockState, BestPathSearch blockGetter, BlockPos blockPos, TravelMedium pathComputationType) {
        return false;
    }

    /**
     * Each scheduled tick makes one drip-or-growth attempt with its own roll. A separate roll
     * below GROW_CHANCE on a directly attached hanging piece then tries tryCreateStalactite.
     */
    @Override
    public void tick(BlockState blockState, ServerLevel level, BlockPos blockPos, Random random) {
        tryGrowOrDrip(blockState, level, blockPos, random.nextFloat());
        if (random.nextFloat() < GROW_CHANCE && canGrowDrip(blockState, level, blockPos)) {
            tryCreateStalactite(blockState, level, blockPos, random);
        }
    }

    /**
     * A waterlogged piece reports a water source fluid state; dry ones defer to the superclass.
     */
    @Override
    public FluidState getBlockSupportShape(BlockState blockState) {
        return ((Boolean) blockState.getValue(WATERLOGGED)).booleanValue() ? Fluids.water.getSource(false)
                : super.getBlockSupportShape(blockState);
    }

    /**
     * Requires DRIPSTONE_TOP directly above, DRIPSTONE_SUPPORT two above, and a tip within 6
     * blocks below. When that tip is growable and canDripFrom accepts the block under it, a coin
     * flip either extends the hanging column by one or scans the floor below for an upward tip to
     * grow.
     */
    @VisibleForTesting
    public static void tryCreateStalactite(BlockState blockState, ServerLevel level2, BlockPos blockPos, Random random) {
        final BlockState state = level2.getState(blockPos.up(1));
        final BlockState state2 = level2.getState(blockPos.up(2));
        if (isPairSupported(state, state2)) {
            final BlockPos findOpposingTip;
            if ((findOpposingTip = findOpposingTip(blockState, level2, blockPos, MAX_TIP_SEARCH, false)) == null)
                return;
            final BlockState blockState2;
            if (isGrowableTip(blockState2 = level2.getState(findOpposingTip)) && canDripFrom(blockState2, level2, findOpposingTip)) {
                if (random.nextBoolean()) {
                    breakTipAt(level2, findOpposingTip, Direction3.DOWN);
                } else {
                    searchAndBreak(level2, findOpposingTip);
                }
            }
        }
    }

    private static void spawnDripParticle(final Level level, final BlockPos position, final BlockState blockState, final Feature feature) {
        final Vector3 offset = blockState.getOffset(level, position);
        final double dripInset = 0.0625;
        final double dripX = position.getX() + 0.5 + offset.x;
        // The drop sits 0.25 above the block's bottom (1 - 0.6875 - 0.0625), centred horizontally
        // plus the state's offset.
        final double dripY = position.getY() + 1 - 0.6875F - 0.0625;
        final double dripZ = position.getZ() + 0.5 + offset.z;
        // The particle is lava when the fluid, after adjustTargetType, is tagged lava, and water
        // otherwise. It is spawned with zero velocity.
        level.addParticle(adjustTargetType(level, feature).accept(FluidTags.lava) ? ParticleTypes.DRIPPING_LAVA : ParticleTypes.DRIPPING_WATER, dripX, dripY, dripZ, 0.0, 0.0, 0.0);
    }

}
