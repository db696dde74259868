package com.prisavo.client;

/**
 * The state property of a torch on a wall: the horizontal side it faces.
 */
public final class WallTorchBlock2 {
    public static final EnumOptionGroup FACING = BlockStateProperties.HORIZONTAL_FACING;

    private WallTorchBlock2() {
    }
}
