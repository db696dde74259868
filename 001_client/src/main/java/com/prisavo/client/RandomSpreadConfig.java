/*
 * Config of three ints, spacing, separation and salt, with a codec that reads and writes them
 * under the field names spacing, separation and salt.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class RandomSpreadConfig {
    public final int salt;
    public final int spacing;
    /**
     * The constructor lambda receives the decoded values in group order (spacing, then separation,
     * then salt), which matches the constructor's parameter order; reordering either side would
     * swap fields without any error.
     */
    public static final Codec CODEC = RecordCodecBuilder.<RandomSpreadConfig>create(
        instance -> instance.group(
                Codec.INT.fieldOf("spacing").forGetter(config -> config.spacing),
                Codec.INT.fieldOf("separation").forGetter(config -> config.separation),
                Codec.INT.fieldOf("salt").forGetter(config -> config.salt)
        )
        .apply(instance, (Function3) (spacing, separation, salt) -> new RandomSpreadConfig(
                (Integer) spacing,
                (Integer) separation,
                (Integer) salt
            )
        )
    );
    public final int separation;

    public RandomSpreadConfig(int spacing, int separation, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }

    /**
     * Falls back to an empty map from ops when encoding gives no result, so a failure yields an
     * empty Dynamic rather than an exception.
     */
    public Dynamic encodeDynamic(DynamicOps ops) {
        return new Dynamic(ops, CODEC.encodeStart(ops, this).result().orElse(ops.emptyMap()));
    }
}
