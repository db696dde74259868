package com.prisavo.client;

import com.mojang.serialization.Codec;

public class DualFlagConfig extends Feature3 {
    public final boolean flagA;
    public final int size;
    public final boolean flagB;
    /**
     * Parameter order is size, flagB, flagA, which differs from the field declaration order.
     */
    public DualFlagConfig(Codec codec, int size, boolean flagB, boolean flagA) {
        super(codec);
        this.size = size;
        this.flagB = flagB;
        this.flagA = flagA;
    }
    @Override
    public ChunkEntityFactory getFactory() {
        // The first factory argument is ignored, and this config is passed in its place.
        return (first,second,third,fourth) -> new EntitySpawnBehavior(this, second, third, fourth);
    }
}
