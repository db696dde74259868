package com.prisavo.client;

/**
 * The state property of a torch on a wall: the horizontal side it faces.
 */
public final class WallTorchProperties {
    public static final EnumOptionGroup FACING = BlockStateProperties.HORIZONTAL_FACING;

    private WallTorchProperties() {
    }
}
