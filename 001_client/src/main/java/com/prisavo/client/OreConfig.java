/*
 * Holds the block targets an ore replaces, its size and a chance to discard blocks exposed to air;
 * CODEC reads and writes these three fields, and the shorter constructors wrap a single target in
 * a one-element immutable list or set the discard chance to 0.0.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * Ore configuration: the targets to replace, the size and the chance to discard a block exposed to air.
 */
public final class OreConfig implements DefaultedElements {
    /**
     * Decoding rejects a size outside 0 to 64 or a discard chance outside 0.0 to 1.0; the
     * constructors apply no such check, so a config built directly can hold values the codec would
     * refuse.
     */
    public static final Codec CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.list(StateTarget.CODEC).fieldOf("targets")
            .forGetter(config -> ((OreConfig) config).targets), Codec.intRange(0, 64).fieldOf("size")
            .forGetter(config -> ((OreConfig) config).size), Codec.floatRange(0.0F, 1.0F).fieldOf("discard_chance_on_air_exposure")
            .forGetter(config -> ((OreConfig) config).discardChanceOnAirExposure)).apply(instance,
            (Function3) (targets, size, discardChance) -> new OreConfig((List) targets, ((Integer) size).intValue(),
            ((Float) discardChance).floatValue())));
    /**
     * Stored as given with no copy, so the caller's list is shared with this config.
     */
    public final List<StateTarget> targets;
    /**
     * The size, between 0 and 64.
     */
    public final int size;
    public final float discardChanceOnAirExposure;

    public OreConfig(List<StateTarget> targets, int size, float discardChanceOnAirExposure) {
        this.size = size;
        this.targets = targets;
        this.discardChanceOnAirExposure = discardChanceOnAirExposure;
    }


    /**
     * Creates a target pairing the given condition with the state to place.
     */
    public static StateTarget createTarget(LootCondition target, BlockState state) {
        return new StateTarget(target, state);
    }

    public OreConfig(List<StateTarget> targets, int size) {
        this(targets, size, 0.0F);
    }

    public OreConfig(LootCondition target, BlockState state, int size, float discardChanceOnAirExposure) {
        this(ImmutableList.of(new StateTarget(target, state)), size, discardChanceOnAirExposure);
    }

    public OreConfig(LootCondition target, BlockState state, int size) {
        this(ImmutableList.of(new StateTarget(target, state)), size, 0.0F);
    }
}
