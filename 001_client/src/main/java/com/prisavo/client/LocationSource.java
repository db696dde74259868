/*
 * Reports a named location's x, y, z, BlockPos and Biome-typed level.
 */
package com.prisavo.client;

public interface LocationSource {
    String getName();

    int getX();

    int getY();

    Biome getLevel();

    BlockPos getPosition();

    int getZ();
}
