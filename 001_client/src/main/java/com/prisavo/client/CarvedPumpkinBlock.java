package com.prisavo.client;

/**
 * A carved block that faces one horizontal way, the way its carved face looks (ShooterBlock sets
 * it when shears carve the block).
 */
public class CarvedPumpkinBlock extends FacingBlockBase {
    public CarvedPumpkinBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(facingProperty, Direction3.NORTH));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(facingProperty);
    }
}
