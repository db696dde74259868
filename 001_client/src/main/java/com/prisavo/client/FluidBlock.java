package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

/**
 * Block whose behavior follows wireState and the state's fluid. AGE runs 0..15, and only age 0 can
 * be picked up.
 */
public final class FluidBlock extends CustomBlock implements BucketPickup
{
    public static final IntegerProperty AGE;
    /**
     * Index 0 is the unpowered state, indexes 1..7 hold wire levels 7 down to 1, and index 8 holds
     * level 8 with the flag set.
     */
    private final List shapesByAge;
    public static final ImmutableList propagationDirections;
    public static final VoxelShape lowShape;
    public final RedstoneWireBase wireState;
    
    @Override
    public boolean isSideSolid(final BlockState blockState, final BlockState neighborState, final Direction3 direction) {
        return neighborState.getFluidState().getBlockType().isSame(this.wireState);
    }
    
    @Override
    public VoxelShape getOcclusionShape(final BlockState state, final BestPathSearch level, final BlockPos blockPos, final PredicateHolder context) {
        // The half-height lowShape is used only at age 0, when the context accepts it and its test
        // passes for the state above against wireState. Otherwise the shape is empty.
        if (context.canSpawn(FluidBlock.lowShape, blockPos, true) && (int)state.getValue(FluidBlock.AGE) == 0 && context.test(level.getSnapshot(blockPos.up()), this.wireState)) {
            return FluidBlock.lowShape;
        }
        return RegionOps.zero();
    }
    
    @Override
    public Optional getOptionalPlaceholder() {
        return this.wireState.getFallback();
    }
    
    @Override
    public void neighborChanged(final BlockState state, final Level level, final BlockPos pos, final CustomBlock block, final BlockPos blockPos, final boolean b) {
        // A tick is scheduled only when checkSurroundingSupport left the block in place; after a
        // conversion no tick is queued.
        if (this.checkSurroundingSupport(level, pos, state)) {
            level.getFluidTicks().schedule(pos, state.getFluidState().getBlockType(), this.wireState.getTickDelay(level));
        }
    }
    
    @Override
    public void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final Random random) {
        state.getFluidState().randomTick(level, pos, random);
    }
    
    @Override
    public BlockState updateShape(final BlockState blockState, final Direction3 direction3, final BlockState neighborState, final WorldAccessor2 level, final BlockPos blockPos, final BlockPos blockPos2) {
        // Schedules a tick when either this block's fluid state or the neighbor's is
        // self-contained.
        if (blockState.getFluidState().isSelfContained() || neighborState.getFluidState().isSelfContained()) {
            level.getFluidTicks().schedule(blockPos, blockState.getFluidState().getBlockType(), this.wireState.getTickDelay(level));
        }
        return super.updateShape(blockState, direction3, neighborState, level, blockPos, blockPos2);
    }
    
    @Override
    public boolean hasBlockEntity(final BlockState blockState) {
        return blockState.getFluidState().isRandomlyTicking();
    }
    
    @Override
    public List getDropsFor(final BlockState blockState, final LootContextBuilder builder) {
        return (List)Collections.emptyList();
    }
    
    @Override
    public boolean isPathfindableBy(final BlockState blockState, final BestPathSearch level, final BlockPos blockPos, final TravelMedium medium) {
        // Pathfinding is allowed unless wireState is lava, whatever the medium.
        return !this.wireState.accept(FluidTags.lava);
    }
    
    @Override
    public RenderType getRenderType(final BlockState state) {
        return RenderType.INVISIBLE;
    }
    
    @Override
    public boolean canPlaceAt(final BlockState state, final BestPathSearch level, final BlockPos blockPos) {
        return false;
    }
    
    /**
     * Only for lava. For each direction, water at the neighbor turns the block into obsidian if
     * its own state is self-contained and cobblestone otherwise. With soul soil below and blue ice
     * beside it, the block becomes basalt. Returns false after any conversion, so callers skip
     * scheduling a tick.
     */
    private boolean checkSurroundingSupport(final Level level, final BlockPos pos, final BlockState state) {
        if (this.wireState.accept(FluidTags.lava)) {
            // Read once, before the loop.
            final boolean onSoulSoil = level.getState(pos.down()).is(Blocks2.SOUL_SOIL);
            for (final Object direction : FluidBlock.propagationDirections) {
                // Directions are flipped, so the neighbors checked are the one above and the four
                // sides, never the one below.
                final BlockPos offset = pos.offset(((Direction3) direction).getOpposite());
                if (level.getSnapshot(offset).is(FluidTags.water)) {
                    level.setBlockAndUpdate(pos, ((level.getSnapshot(pos).isSelfContained() ? Blocks2.OBSIDIAN : Blocks2.COBBLESTONE)).defaultBlockState());
                    this.playFizzEffect(level, pos);
                    return false;
                }
                if (onSoulSoil && level.getState(offset).is(Blocks2.BLUE_ICE)) {
                    level.setBlockAndUpdate(pos, Blocks2.BASALT.defaultBlockState());
                    this.playFizzEffect(level, pos);
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    public void onPlace(final BlockState state, final Level level, final BlockPos pos, final BlockState blockState, final boolean b) {
        if (this.checkSurroundingSupport(level, pos, state)) {
            level.getFluidTicks().schedule(pos, state.getFluidState().getBlockType(), this.wireState.getTickDelay(level));
        }
    }
    
    private void playFizzEffect(final WorldAccessor2 level, final BlockPos blockPos) {
        level.levelEventAt(1501, blockPos, 0);
    }
    
    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch level, final BlockPos blockPos, final PredicateHolder context) {
        return RegionOps.zero();
    }
    
    @Override
    public ItemStack use(final WorldAccessor2 level, final BlockPos pos, final BlockState blockState) {
        // Only age 0 can be picked up. The block becomes air and a bucket of wireState is
        // returned; other ages return EMPTY and leave the block in place.
        if ((int)blockState.getValue(FluidBlock.AGE) == 0) {
            level.setBlock(pos, Blocks2.AIR.defaultBlockState(), 11);
            return new ItemStack(this.wireState.getFeatureType());
        }
        return ItemStack.EMPTY;
    }
    
    @Override
    public void createBlockStateDefinition(final StateBuilder builder) {
        builder.add(FluidBlock.AGE);
    }
    
    @Override
    public FluidState getBlockSupportShape(final BlockState state) {
        final int intValue = (Integer) state.getValue(FluidBlock.AGE);
        // Ages 9..15 clamp to index 8, because shapesByAge has nine entries.
        return (FluidState) this.shapesByAge.get(Math.min(intValue, 8));
    }
    
    public FluidBlock(final RedstoneWireBase base, final BehaviorBuilder properties) {
        super(properties);
        this.wireState = base;
        this.shapesByAge = Lists.newArrayList();
        this.shapesByAge.add(base.withPoweredState(false));
        for (int v0 = 1; v0 < 8; ++v0) {
            this.shapesByAge.add(base.getWireState(8 - v0, false));
        }
        this.shapesByAge.add(base.getWireState(8, true));
        // Blocks start at age 0.
        this.setDefaultState(this.stateDefinition.any().setValue(FluidBlock.AGE, 0));
    }
    
    static {
        AGE = BlockStateProperties.LEVEL_0_15;
        // The bottom half of the block: full width and 8 of 16 units tall.
        lowShape = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
        // The order matters in checkSurroundingSupport: the first direction with water or blue ice
        // decides the result, and water is checked before blue ice at each step.
        propagationDirections = ImmutableList.of(Direction3.DOWN, Direction3.SOUTH, Direction3.NORTH, Direction3.EAST, Direction3.WEST);
    }
}
