/*
 * A block whose state carries a 16-step rotation and whose shape is a fixed upright column, with
 * one instance registered per DyeColor. Each constructor call stores the new block in a shared
 * static map under its colour, and getFromCache reads it back. The block turns to air when it is
 * updated from below and the block below no longer allows it there. It counts as pathfindable only
 * over a solid block.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class RotatableBlock2 extends TileEntityBlock {
    /**
     * Raw map from DyeColor to the last block built with that colour; a second block with the same
     * colour replaces the first.
     */
    private static final Map instances = Maps.newHashMap();
    public static final IntegerProperty rotation = BlockStateProperties.ROTATION;
    private static final VoxelShape shape = CustomBlock.box(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);

    /**
     * Falls back to Blocks2.DEFAULT_BANNER for colours no block was built with.
     */
    public static CustomBlock getFromCache(DyeColor color){
        return (CustomBlock) instances.getOrDefault(color, Blocks2.DEFAULT_BANNER);
    }

    @Override
    public BlockState getCloneItemStack(PositionedState ctx) {
       // Scales the value into 16 steps: 0 becomes 8.5 before floorToInt, and a result of 16 wraps
       // to 0 through the & 15 mask.
       return this.defaultBlockState().withProperty(rotation, MathUtils.floorToInt((double)((ctx.getLightEmission() + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15);
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction3 pFacing, BlockState pFacingState, WorldAccessor2 pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        return pFacing == Direction3.DOWN && !pState.isCollisionAllowed(pLevel, pCurrentPos) ? Blocks2.AIR.defaultBlockState() : super.updateShape(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder pBuilder) {
        pBuilder.add(rotation);
    }

    @Override
    public boolean isPathfindable(BlockState pState, BlockAccess pLevel, BlockPos pPos) {
        return pLevel.getState(pPos.down()).getMaterial().isSolid();
    }

    @Override
    public BlockState rotate(BlockState pState, Mirror pRotation) {
        return pState.withProperty(rotation, pRotation.mirrorIndex((Integer) pState.getValue(rotation), 16));
    }

    @Override
    public BlockState mirror(BlockState pState, Rotation3 pMirror) {
        return pState.withProperty(rotation, pMirror.rotateIndex((Integer) pState.getValue(rotation), 16));
    }

    @Override
    public VoxelShape getShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext) {
        return shape;
    }

    public RotatableBlock2(DyeColor pColor, BehaviorBuilder pProperties) {
        super(pColor, pProperties);
        this.setDefaultState(this.stateDefinition.getBaseState().withProperty(rotation, 0));
        instances.put(pColor, this);
    }
}
