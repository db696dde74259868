package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiFunction;

public final class ProbabilityBlockFilter extends LootCondition {

    private final CustomBlock block;
    private final float probability;
    /**
     * The "block" and "probability" fields map to the constructor's two arguments in that order.
     */
    public static final Codec CODEC = RecordCodecBuilder.create((builder) -> builder
            .group(
                    Registries.BLOCK.
                            fieldOf("block").
                            forGetter((pbf) -> ((ProbabilityBlockFilter) pbf).block),
                    Codec.FLOAT.
                            fieldOf("probability").
                            forGetter((pbf) -> ((ProbabilityBlockFilter) pbf).probability)).
                            apply(builder, (BiFunction<CustomBlock, Float, ProbabilityBlockFilter>) ProbabilityBlockFilter::new));

    public ProbabilityBlockFilter(CustomBlock block, float probability) {
        this.block = block;
        this.probability = probability;
    }

    @Override
    public LootConditionType getType() {
        return LootConditionType.BLOCK_FILTER;
    }

    @Override
    public boolean test(BlockState state, Random random) {
        // Random is drawn only for matching states. nextFloat is in [0, 1), so 0.25 passes about a
        // quarter of matches, 0 never passes and 1 always does.
        return state.isOf(this.block) && random.nextFloat() < this.probability;
    }
}
