package com.prisavo.client;

/**
 * Where a walk along a mansion's walls stands: its position, the rotation it faces by, and the name
 * of the wall template it places next. The building generator moves and turns it as it goes.
 */
public final class SimpleBuilder {
    public BlockPos location;
    public Rotation3 codec;
    public String name;
}
