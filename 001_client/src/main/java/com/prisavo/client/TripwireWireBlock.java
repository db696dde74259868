package com.prisavo.client;

/**
 * The wire strung between two tripwire hooks. Its state tells the hooks whether it is attached to
 * them and whether it has been disarmed; a hook adds power only through a wire that is attached and
 * not disarmed. New wire is neither.
 */
public final class TripwireWireBlock extends CustomBlock {
    public static final BooleanProperty ATTACHED = BlockStateProperties.ATTACHED;
    public static final BooleanProperty DISARMED = BooleanProperty.create("disarmed");

    public TripwireWireBlock(BehaviorBuilder properties) {
        super(properties);
        setDefaultState(stateDefinition.getDefaultState().withProperty(ATTACHED, false).withProperty(DISARMED, false));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(ATTACHED, DISARMED);
    }
}
