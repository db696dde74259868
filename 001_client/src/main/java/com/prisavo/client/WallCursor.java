/*
 * Mutable holder that pairs a name with a block position and a rotation.
 */
package com.prisavo.client;

public final class WallCursor {

    public String name;

    public BlockPos location;

    public Rotation3 codec;
}
