/*
 * Immutable world-generation settings made of a preset, registries and a seed, with a MapCodec for
 * saving and loading them. createGenerator passes the registries and seed to the preset's create
 * method.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public final class WorldSettings2
{
    private final WorldPreset preset;
    public static final MapCodec CODEC;
    private final Registries registries;
    private final long seed;

    public WorldPreset getPreset() {
        return this.preset;
    }

    public Registries getRegistries() {
        return this.registries;
    }

    public long getSeed() {
        return this.seed;
    }

    public DimensionSource createGenerator() {
        // Builds a new generator (the preset's biome source) on every call.
        return this.preset.create(this.registries, this.seed);
    }

    public WorldSettings2(final WorldPreset preset, final Registries iRegistryCustom, final long seed) {
        this.preset = preset;
        this.registries = iRegistryCustom;
        this.seed = seed;
    }

    static {
        // The preset is stored as a resource location: decoding looks it up in
        // WorldPreset.REGISTRY and fails with an Unknown preset error when it is absent, while
        // encoding writes preset.name. Registries come from RegistryLookupCodec with
        // Registries.LOOKUP_KEY, and the seed is a plain long.
        CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(ResourceLocation.CODEC.flatXmap(resourceLocation -> Optional.ofNullable((WorldPreset) WorldPreset.REGISTRY.get(resourceLocation)).map(DataResult::success).orElseGet(() -> DataResult.error("Unknown preset: " + resourceLocation)), worldPreset -> DataResult.success(worldPreset.name)).fieldOf("preset").stable().forGetter(WorldSettings2::getPreset), RegistryLookupCodec.create(Registries.LOOKUP_KEY).forGetter(WorldSettings2::getRegistries), Codec.LONG.fieldOf("seed").stable().forGetter(WorldSettings2::getSeed)).apply(instance, instance.stable((Function3) (preset, registries, seed) -> new WorldSettings2((WorldPreset) preset, (Registries) registries, ((Long) seed).longValue()))));
    }
}
