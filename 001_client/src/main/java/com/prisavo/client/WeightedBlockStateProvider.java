/*
 * Picks a block state at random, by weight, from a list of entries. Decoding reads the "entries"
 * field and rejects an empty list, and encoding writes the held list back out.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Random;

/**
 * Weighted block-state provider backed by a validated weighted state list.
 */
public final class WeightedBlockStateProvider extends FeatureType {
    /**
     * Decoded lists go through validate, while encoding simply takes the provider's states list.
     */
    public static final Codec CODEC15 = WeightedRandomConfig.codec(BlockState.CODEC)
            .comapFlatMap(WeightedBlockStateProvider::validate, feature -> ((WeightedBlockStateProvider)feature).states)
            .fieldOf("entries").codec();
    private final WeightedRandomConfig states;

    public WeightedBlockStateProvider(WeightedRandomConfig list) {
        this.states = list;
    }

    /**
     * An empty list becomes a DataResult error rather than a provider that could never pick a
     * state.
     */
    private static DataResult validate(WeightedRandomConfig list) {
        return list.isEmpty()
                ? DataResult.error("WeightedStateProvider with no states")
                : DataResult.success(new WeightedBlockStateProvider(list));
    }

    public WeightedBlockStateProvider(EntryListBuilder2 builder) {
        this(builder.build());
    }

    @Override
    public BlockState getState(Random random, BlockPos pos) {
        // An empty result from pickRandom2 is turned into an IllegalStateException.
        return (BlockState) this.states.pickRandom2(random).orElseThrow(IllegalStateException::new);
    }

    @Override
    public BiomeSourceType getType() {
        return BiomeSourceType.WEIGHTED_BLOCK_STATE;
    }
}
