/*
 * Block attached in the DOWN direction that reports Blocks2.SOLID_BLOCK as its solid state.
 */
package com.prisavo.client;

public final class SmallHangingBlock extends AbstractAttachedBlock {
    /**
     * Spans 1 to 15 on x and z and the full 0 to 16 in height.
     */
    public static final VoxelShape SHAPE = CustomBlock.box(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    public SmallHangingBlock(BehaviorBuilder properties) {
        super(properties, Direction3.DOWN, SHAPE, false);
    }

    @Override
    public AgeBasedBlock getSolidState() {
        return (AgeBasedBlock) Blocks2.SOLID_BLOCK;
    }
}
