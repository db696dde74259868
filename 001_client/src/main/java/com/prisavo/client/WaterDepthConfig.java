/*
 * Holds one integer, the maximum water depth, as a public final field with a codec.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class WaterDepthConfig
    implements Defaults
{
    public final int maxWaterDepth;

    public WaterDepthConfig(final int maxWaterDepth)
    {
        this.maxWaterDepth = maxWaterDepth;
    }

    /**
     * Codec.INT puts no range on "max_water_depth", so negative values decode as they are.
     */
    public static final Codec<WaterDepthConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.INT.fieldOf("max_water_depth").forGetter(config -> config.maxWaterDepth)).apply(instance, WaterDepthConfig::new));
}
