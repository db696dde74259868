package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The configuration of the flora a fertile block grows over itself (FloraFeatures): the plant's
 * state, how many spots are tried, and how far each try strays sideways from the origin.
 */
public final class FloraFeatureConfig implements DefaultedElements {
    public static final Codec<FloraFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.CODEC.fieldOf("state").forGetter(config -> config.state),
            Codec.intRange(0, 256).fieldOf("tries").forGetter(config -> config.tries),
            Codec.intRange(0, 16).fieldOf("spread").forGetter(config -> config.spread)
    ).apply(instance, FloraFeatureConfig::new));

    public final BlockState state;
    public final int tries;
    public final int spread;

    public FloraFeatureConfig(BlockState state, int tries, int spread) {
        this.state = state;
        this.tries = tries;
        this.spread = spread;
    }
}
