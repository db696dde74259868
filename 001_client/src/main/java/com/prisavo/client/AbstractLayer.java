/*
 * Base for block generators that take a Random and coordinates; the stored block state defaults to
 * air.
 */
package com.prisavo.client;

import java.util.Random;

public abstract class AbstractLayer {
    public BlockState blockState = Blocks2.AIR.defaultBlockState();
    public BlockState getBlockState() {
        return blockState;
    }
    public abstract void generate(Random random,int x,int y,int z,boolean flag);
}
