/*
 * A facing block placed facing opposite the side reported by the placement context. Its state
 * definition declares only facing, and every state reports the PUSH_ONLY offset type.
 */
package com.prisavo.client;

public final class PushOnlyBehavior extends FacingBlockBase
{
    @Override
    public BlockState getCloneItemStack(PositionedState context) 
    {
        return this.defaultBlockState().withProperty(facingProperty, context.getSideFacing().getOpposite());
    }

    public PushOnlyBehavior(BehaviorBuilder properties) 
    {
        super(properties);
    }

    @Override
    public PushBehavior getOffsetType(BlockState state) 
    {
        return PushBehavior.PUSH_ONLY;
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) 
    {
        builder.add(facingProperty);
    }
}
