/*
 * Feature config holding one probability, which CODEC reads and writes from a required
 * "probability" field.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class ProbabilityConfig implements DefaultedElements {
    public static final Codec CODEC;
    public final float probability;

    public ProbabilityConfig(float float1) {
        this.probability = float1;
    }

    static {
        CODEC = RecordCodecBuilder.<ProbabilityConfig>create((instance) -> {
            // Decoding rejects values outside 0 to 1, but the public constructor does no such
            // check.
            return instance.group(Codec.floatRange(0.0F, 1.0F).fieldOf("probability").forGetter((config) -> {
                return config.probability;
            })).apply(instance, ProbabilityConfig::new);
        });
    }
}
