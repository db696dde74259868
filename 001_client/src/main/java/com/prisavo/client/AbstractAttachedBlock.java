/*
 * A directional block that hands its growth logic to a separate tip block returned by
 * getSolidState. findTargetPos passes this position, the direction and the tip to
 * AreaSearch.findFirstMatch, and canPlace and randomTick act on the position it returns.
 * updateShape schedules a tick when support may be lost. It swaps in the tip's fallback state when
 * the next block along the direction is neither this block nor the tip.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

public abstract class AbstractAttachedBlock extends DirectionalBlock implements Fertile
{
    public AbstractAttachedBlock(final BlockBehaviour blockBehaviour, final Direction3 direction, final VoxelShape voxelShape, final boolean b) {
        super(blockBehaviour, direction, voxelShape, b);
    }

    public AbstractAttachedBlock(final BehaviorBuilder builder, final Direction3 direction, final VoxelShape voxelShape, final boolean b) {
        super(builder, direction, voxelShape, b);
    }
    
    @Override
    public boolean canSpread(final Level level, final Random random, final BlockPos blockPos2, final BlockState blockState) {
        return true;
    }
    
    /**
     * Turns the tip's fallback state into the state that updateShape returns; here the fallback is
     * returned unchanged and the current state is ignored.
     */
    public BlockState pickState(final BlockState blockState, final BlockState blockState2) {
        return blockState2;
    }
    
    @Override
    public ItemStack getCloneItem(final BestPathSearch blockGetter, final BlockPos blockPos2, final BlockState blockState) {
        return new ItemStack(this.getSolidState());
    }
    
    private Optional findTargetPos(final BestPathSearch blockGetter, final BlockPos blockPos2, final CustomBlock block) {
        return AreaSearch.findFirstMatch(blockGetter, blockPos2, block, this.direction, this.getSolidState());
    }
    
    @Override
    public boolean canEntitySpawn(final BlockState blockState, final PositionedState blockPlaceContext) {
        // Placement is refused when the held item is the tip block's own type, on top of whatever
        // the parent checks.
        return super.canEntitySpawn(blockState, blockPlaceContext) && !blockPlaceContext.getItemStack().isItem(this.getSolidState().getBlockType());
    }
    
    @Override
    public BlockState updateShape(final BlockState blockState, final Direction3 direction, final BlockState blockState2, final WorldAccessor2 level7, final BlockPos blockPos2, final BlockPos blockPos3) {
        // A change on the side opposite the growth direction may remove support, so a tick is
        // scheduled one tick later rather than acting at once.
        if (direction == this.direction.getOpposite() && !blockState.canSurvive(level7, blockPos2)) {
            level7.getBlockTicks().scheduleTick(blockPos2, this, 1);
        }
        final AgeBasedBlock solidState = this.getSolidState();
        // When nothing of this plant continues along the direction, this block takes the tip's
        // fallback state, and the parent update is skipped.
        if (direction == this.direction && !blockState2.is(this) && !blockState2.is(solidState)) {
            return this.pickState(blockState, solidState.getFallbackState(level7));
        }
        if (this.requiresSupport) {
            // When requiresSupport is set, the water fluid is scheduled at its own tick delay
            // before the normal update.
            level7.getBounds().scheduleTick(blockPos2, Fluids.water, Fluids.water.getTickDelay(level7));
        }
        return super.updateShape(blockState, direction, blockState2, level7, blockPos2, blockPos3);
    }
    
    @Override
    public CustomBlock getAlternateType() {
        return this;
    }

    /** Whether the state is a part of this plant, as its tip tells (AgeBasedBlock.isValidState). */
    public boolean isValidState(final BlockState state) {
        return this.getSolidState().isValidState(state);
    }
    
    @Override
    public boolean canPlace(final BestPathSearch blockGetter, final BlockPos blockPos2, final BlockState blockState, final boolean b) {
        final Optional targetPos;
        // Needs a found target, plus a block one step past that target along the direction that
        // the tip can grow on; an empty result fails at once.
        return (targetPos = this.findTargetPos(blockGetter, blockPos2, blockState.getBlock())).isPresent() && this.getSolidState().canGrowOn(blockGetter.getBlockState(((BlockPos)targetPos.get()).offset(this.direction)));
    }
    
    @Override
    public void randomTick(final ServerLevel serverLevel, final Random random, final BlockPos blockPos2, final BlockState blockState) {
        final Optional targetPos;
        // Random growth is forwarded to the block at the target position, cast to AgeBasedBlock,
        // so that block does the ticking; with no target nothing happens.
        if ((targetPos = this.findTargetPos(serverLevel, blockPos2, blockState.getBlock())).isPresent()) {
            final BlockState wa;
            ((AgeBasedBlock)(wa = serverLevel.getBlockState((BlockPos)targetPos.get())).getBlock()).randomTick(serverLevel, random, (BlockPos)targetPos.get(), wa);
        }
    }
}
