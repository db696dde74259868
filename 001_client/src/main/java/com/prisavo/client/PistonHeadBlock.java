package com.prisavo.client;

/**
 * The piston head's properties as a moving piston shares them: FACING is the direction the head
 * faces, HALF the piston type (normal or sticky). Both are the objects of Properties2, not copies.
 */
public final class PistonHeadBlock {
    public static final EnumOptionGroup FACING = Properties2.FACING;
    public static final EnumProperty HALF = Properties2.TYPE;

    private PistonHeadBlock() {
    }
}
