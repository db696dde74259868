/*
 * Wrapper block with a single FACING axis property, which defaults to Y. getCloneItemStack picks
 * the axis of the clicked face, and createBlockStateDefinition registers the property that both
 * methods set.
 */
package com.prisavo.client;

public final class FacingStateDefinition extends WrapperBlock {
    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // Clicking a north or south face, for instance, yields the Z axis.
        return this.defaultBlockState().withProperty(AxisBlock.FACING, context.getClickedFace().getAxis());
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 mirror) {
        // Rotation is delegated entirely to AxisBlock.rotateState.
        return AxisBlock.rotateState(state, mirror);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AxisBlock.FACING);
    }
    
    public FacingStateDefinition(CustomBlock base, BehaviorBuilder behavior) {
        super(base, behavior);
        this.setDefaultState(this.defaultBlockState().withProperty(AxisBlock.FACING, Axis.Y));
    }
}
