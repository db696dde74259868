/*
 * Attached block facing UP, with a centered box shape from 4 to 12 on x and z and 0 to 16 on y,
 * whose solid state is the wheat block.
 */
package com.prisavo.client;

public final class PedestalBlock extends AbstractAttachedBlock {
    public static final VoxelShape pedestalShape;
    
    public PedestalBlock(final BehaviorBuilder builder) {
        super(builder, Direction3.UP, PedestalBlock.pedestalShape, false);
    }
    
    @Override
    public AgeBasedBlock getSolidState() {
        return (AgeBasedBlock)Blocks.WHEAT;
    }
    
    static {
        pedestalShape = CustomBlock.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);
    }
}
