package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public abstract class FeatureType
{
    public static final Codec<FeatureType> CODEC;
    
    public abstract BiomeSourceType getType();
    
    public abstract BlockState getState(final Random p0, final BlockPos p1);

    /** The state for pos, under the name the terrain features ask by; as getState. */
    public BlockState pick(Random random, BlockPos pos) {
        return this.getState(random, pos);
    }

    /** The state for pos, under the name the patch features ask by; as getState. */
    public BlockState provideState(Random random, BlockPos pos) {
        return this.getState(random, pos);
    }
    
    static {
        // Dispatches on getType(), so each instance is encoded through the codec of its own type.
        CODEC = Registries.PROVIDER_TYPE.dispatch(FeatureType::getType, BiomeSourceType::codec);
    }
}
