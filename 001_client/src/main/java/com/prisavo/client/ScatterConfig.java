/*
 * Holds three integer settings, distance, spread and count, read and written through CODEC.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class ScatterConfig
{
    private final int spread;
    private final int count;
    private final int distance;

    public int getCount()
    {
        return this.count;
    }

    public int getSpread()
    {
        return this.spread;
    }

    public ScatterConfig(final int distance, final int spread, final int count)
    {
        this.distance = distance;
        this.spread = spread;
        this.count = count;
    }

    public int getDistance()
    {
        return this.distance;
    }

    /**
     * Decoding enforces distance and spread in 0 to 1023 and count in 1 to 4095, so a count of 0
     * fails to decode; the constructor itself checks nothing. The fields are grouped in the
     * constructor's parameter order, which apply relies on.
     */
    public static final Codec<ScatterConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.intRange(0, 1023).fieldOf("distance").forGetter(ScatterConfig::getDistance), Codec.intRange(0, 1023).fieldOf("spread").forGetter(ScatterConfig::getSpread), Codec.intRange(1, 4095).fieldOf("count").forGetter(ScatterConfig::getCount)).apply(instance, ScatterConfig::new));
}
