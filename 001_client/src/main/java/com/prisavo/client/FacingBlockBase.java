/*
 * Abstract block base whose state carries a horizontal facing; rotate and mirror each read the
 * current facing and rebuild the state from it.
 */
package com.prisavo.client;

public abstract class FacingBlockBase extends CustomBlock {

    public static final EnumOptionGroup facingProperty = BlockStateProperties.HORIZONTAL_FACING;

    @Override
    public BlockState rotate(BlockState stateIn, Mirror rot) {
        return stateIn.rotate(rot.rotationFor((Direction3) stateIn.getValue(facingProperty)));
    }

    public FacingBlockBase(BehaviorBuilder propertiesIn) {
        super(propertiesIn);
    }

    @Override
    public BlockState mirror(BlockState stateIn, Rotation3 mirrorIn) {
        // mirror replaces only the facing property, while rotate applies the derived rotation to
        // the whole state.
        return stateIn.withProperty(facingProperty, mirrorIn.rotate((Direction3) stateIn.getValue(facingProperty)));
    }

}
