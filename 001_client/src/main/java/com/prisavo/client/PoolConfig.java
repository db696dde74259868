package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Supplier;

/**
 * Settings of a jigsaw structure: the pool its first piece is drawn from, and how many jigsaw
 * steps may be taken away from that piece (0 places the first piece alone).
 */
public final class PoolConfig implements DefaultedElements {
    public static final Codec CODEC = RecordCodecBuilder.create((instance) -> instance.group(
            WeightedEntries.LIST_CODEC.xmap((pool) -> (Supplier) () -> pool, (supplier) -> ((Supplier) supplier).get()).fieldOf("start_pool").forGetter((config) -> ((PoolConfig) config).startPool),
            Codec.intRange(0, 7).fieldOf("size").forGetter((config) -> ((PoolConfig) config).size))
            .apply(instance, (BiFunction<Supplier, Integer, PoolConfig>) PoolConfig::new));
    private final Supplier startPool;
    private final int size;

    public PoolConfig(Supplier startPool, int size) {
        this.startPool = startPool;
        this.size = size;
    }

    public Supplier getStartPool() {
        return this.startPool;
    }

    public int getSize() {
        return this.size;
    }
}
