/*
 * Names dimension presets and registers each one in a shared map when it is built. create passes
 * the preset itself, the registries and a seed to the stored factory. The nether preset's factory
 * turns these into a biome source that pairs noise parameters with biome suppliers.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public final class WorldPreset {
	/**
	 * Keyed by preset name; building a second preset with an existing key replaces the first
	 * entry.
	 */
	public static final Map REGISTRY = Maps.newHashMap();
	/**
	 * Five noise-parameter points map to five nether biomes. Each supplier reads its biome from
	 * the registries only when called. The optional pair carries the registries and the preset
	 * back to the source.
	 */
	public static final WorldPreset NETHER = new WorldPreset(new ResourceLocation("nether"),
			(type, spawns, seed) -> new DimensionSource((Long) seed, ImmutableList.of(Pair.of(new NoiseParameters(0.0F, 0.0F, 0.0F, 0.0F, 0.0F), (Supplier<Biome>) () -> {
				return (Biome)((Registries) spawns).get(BiomeKeys.NETHER_WASTES);
	        }), Pair.of(new NoiseParameters(0.0F, -0.5F, 0.0F, 0.0F, 0.0F), (Supplier<Biome>) () -> {
	            return (Biome)((Registries) spawns).get(BiomeKeys.SOUL_SAND_VALLEY);
	        }), Pair.of(new NoiseParameters(0.4F, 0.0F, 0.0F, 0.0F, 0.0F), (Supplier<Biome>) () -> {
	            return (Biome)((Registries) spawns).get(BiomeKeys.CRIMSON_FOREST);
	        }), Pair.of(new NoiseParameters(0.0F, 0.5F, 0.0F, 0.0F, 0.375F), (Supplier<Biome>) () -> {
	            return (Biome)((Registries) spawns).get(BiomeKeys.WARPED_FOREST);
	        }), Pair.of(new NoiseParameters(-0.5F, 0.0F, 0.0F, 0.0F, 0.175F), (Supplier<Biome>) () -> {
	            return (Biome)((Registries) spawns).get(BiomeKeys.BASALT_DELTAS);
        })), Optional.of(Pair.of(spawns, type))));
	private final Function3 factory;
	public final ResourceLocation name;
	
	public WorldPreset(final ResourceLocation key, final Function3 values) {
		this.name = key;
		this.factory = values;
		// Registration happens during construction, so every preset is in the map as soon as it
		// exists.
		REGISTRY.put(key, this);
	}
	
	public DimensionSource create(final Registries spawns, final long sand) {
		// The factory's arguments arrive in this order: the preset, the registries, then the seed.
		return (DimensionSource)this.factory.apply(this, spawns, sand);
	}
}
