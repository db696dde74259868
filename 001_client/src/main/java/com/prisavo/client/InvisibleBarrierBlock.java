/*
 * Block with an INVISIBLE render type, full shade opacity, a small centered collision cube, and
 * DESTROY as its push behavior.
 */
package com.prisavo.client;

public final class InvisibleBarrierBlock extends CustomBlock
{
    /**
     * Spans 5 to 11 sixteenths on every axis, a cube six sixteenths wide at the block's center.
     */
    private static final VoxelShape SHAPE = box(5.0, 5.0, 5.0, 11.0, 11.0, 11.0);
    private static final double OFFSET = 5.0;

    public InvisibleBarrierBlock(BehaviorBuilder properties)
    {
        super(properties);
    }

    @Override
    public float getShadeOpacity(BlockState state, BestPathSearch world, BlockPos pos)
    {
        return 1.0F;
    }

    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.INVISIBLE;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context)
    {
        return SHAPE;
    }

    @Override
    public PushBehavior getOffsetType(BlockState state) {
        return PushBehavior.DESTROY;
    }
}
