package com.prisavo.client;

/**
 * The state properties of a piston head: where it faces, whether it belongs to a sticky piston, and
 * whether its arm is drawn short while it moves.
 */
public final class PistonHeadProperties {
    public static final EnumOptionGroup FACING = BlockStateProperties.FACING;
    public static final EnumProperty TYPE = EnumProperty.createAll("type", PistonType.class);
    public static final BooleanProperty SHORT = BooleanProperty.create("short");

    private PistonHeadProperties() {
    }
}
