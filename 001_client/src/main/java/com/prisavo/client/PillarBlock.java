/*
 * A pressure-plate block whose shape ignores the state: a box from 2 to 14 on x and z, and from 0
 * to HEIGHT + 9 = 15 on y.
 */
package com.prisavo.client;

public final class PillarBlock extends PressurePlate {

    public static final float HEIGHT = 6;
    public static final VoxelShape SHAPE2 = CustomBlock.box2(2, 0, 2, 14, HEIGHT+9, 14);

    public PillarBlock(BehaviorBuilder properties) { super(properties); }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
         return SHAPE2;
    }

}
