package com.prisavo.client;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;

/**
 * A float a carver draws for each cave: one constant, or uniform from a minimum (inclusive) up to a
 * maximum (exclusive).
 */
public final class VerticalRotation implements BlockProvider {
    // The code gives no written form; it takes the plainest: a bare number, or "min" and "max".
    private static final Codec<VerticalRotation> RANGE_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("min").forGetter(provider -> provider.min),
            Codec.FLOAT.fieldOf("max").forGetter(provider -> provider.max)
    ).apply(instance, VerticalRotation::new));
    public static final Codec<VerticalRotation> CODEC = Codec.either(Codec.FLOAT, RANGE_CODEC).xmap(
            either -> either.map(value -> new VerticalRotation(value, value), provider -> provider),
            provider -> provider.min == provider.max ? Either.left(provider.min) : Either.right(provider));
    private final float min;
    private final float max;

    public VerticalRotation(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float sample(Random random) {
        return this.min == this.max ? this.min : this.min + random.nextFloat() * (this.max - this.min);
    }
}
