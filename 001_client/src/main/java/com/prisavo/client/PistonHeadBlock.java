package com.prisavo.client;

/**
 * The piston head's block. Its properties are the ones a moving piston shares: FACING is the
 * direction the head faces, HALF the piston type (normal or sticky), and SHORT whether the head is
 * drawn short while moving. All are the objects of PistonHeadProperties, not copies.
 */
public final class PistonHeadBlock extends CustomBlock {
    public static final EnumOptionGroup FACING = PistonHeadProperties.FACING;
    public static final EnumProperty HALF = PistonHeadProperties.TYPE;

    public PistonHeadBlock(BehaviorBuilder properties) {
        super(properties);
    }

    /**
     * The states PistonBlock and MovingPistonEntity set on the head: facing, type and short.
     */
    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING, HALF, PistonHeadProperties.SHORT);
    }
}
