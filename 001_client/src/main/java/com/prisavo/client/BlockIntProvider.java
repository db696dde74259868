package com.prisavo.client;

/**
 * A falling block whose dust colour (getMapColor, as FallingBlock names it) the subclass gives by
 * state and position. It takes the properties of the block it is made from.
 */
public abstract class BlockIntProvider extends FallingBlock {

    protected BlockIntProvider(BlockBehaviour behaviour) {
        super(BehaviorBuilder.copyOf(behaviour));
    }

    @Override
    public abstract int getMapColor(BlockState state, BestPathSearch getter, BlockPos pos);
}
