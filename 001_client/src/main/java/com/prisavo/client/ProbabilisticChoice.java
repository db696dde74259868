/*
 * Pairs a particle source with a probability that roll tests against, and defines a codec mapping
 * the fields "options" and "probability" to them.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiFunction;

public final class ProbabilisticChoice {

    private final Source option;
    private final float probability;

    public ProbabilisticChoice(Source option, float probability) {
        this.option = option;
        this.probability = probability;
    }

    public Source getOption() {
        return this.option;
    }

    public boolean roll(Random random) {
        // nextFloat lies in [0, 1), so probability 0.25 passes about a quarter of the time, 1 or
        // more always passes and negative values never do.
        if(random.nextFloat() <= this.probability)
            return true;
        else
            return false;
    }

    public static final Codec CODEC = RecordCodecBuilder.create(instance -> {
        return instance.group(ParticleTypes.sourceCodec.fieldOf("options").forGetter(choice -> {
            return ((ProbabilisticChoice) choice).option;
        }), Codec.FLOAT.fieldOf("probability").forGetter(choice -> {
            return ((ProbabilisticChoice) choice).probability;
        })).apply(instance, (BiFunction<Source, Float, ProbabilisticChoice>) ProbabilisticChoice::new);
    });
}
