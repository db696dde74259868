/*
 * Glass block whose placement check always refuses and whose light-block amount comes from the
 * level's getMaxDepth value.
 */
package com.prisavo.client;

public final class GlassBlock extends AbstractGlassBlock {

    public GlassBlock(BehaviorBuilder builder) { super(builder); }

    @Override
    public boolean canPlaceAt(BlockState state, BestPathSearch level, BlockPos pos) { return false; }

    @Override
    public int getLightBlockAmount(BlockState state, BestPathSearch level, BlockPos pos) { return level.getMaxDepth(); }

}
