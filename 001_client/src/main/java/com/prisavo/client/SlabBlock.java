package com.prisavo.client;

/**
 * A block that fills the top half, the bottom half or both halves of its space, as its TYPE says.
 */
public class SlabBlock extends CustomBlock {
    public static final EnumProperty TYPE = EnumProperty.createAll("type", SlabType.class);

    public SlabBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.getBaseState().withProperty(TYPE, SlabType.BOTTOM));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(TYPE);
    }
}
