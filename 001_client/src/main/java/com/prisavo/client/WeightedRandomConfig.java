package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Random;

/**
 * A weighted random list whose entries each carry a value; a draw hands back the value itself.
 */
public final class WeightedRandomConfig extends WeightedRandomList<WeightedData> {
    public WeightedRandomConfig(List<? extends WeightedData> entries) {
        super(entries);
    }

    /**
     * Reads and writes the list as entries of "data" (through the element codec) and "weight".
     */
    public static Codec<WeightedRandomConfig> codec(Codec elementCodec) {
        Codec<WeightedData> entryCodec = RecordCodecBuilder.create(instance -> instance.group(
                ((Codec<Object>) elementCodec).fieldOf("data").forGetter(WeightedData::getData),
                Codec.INT.fieldOf("weight").forGetter(entry -> entry.getHandle().getValue())
        ).apply(instance, (data, weight) -> new WeightedData(data, Weight.of(weight))));
        return entryCodec.listOf().xmap(WeightedRandomConfig::new, WeightedRandomConfig::getEntries);
    }

    public Optional<?> pickRandom2(Random random) {
        return this.pickRandom(random).map(WeightedData::getData);
    }
}
