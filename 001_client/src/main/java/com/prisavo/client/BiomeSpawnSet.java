package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * What a biome spawns: per mob category a weighted list of spawn entries, the chance per roll of
 * a creature group during chunk generation, and the spawn cost of single entity types. Built by
 * BiomeSpawnSetBuilder.
 */
public final class BiomeSpawnSet {
    private static final Codec CATEGORY_CODEC = Codec.STRING.xmap(MobCategory::valueOf, (category) -> category.name());
    public static final BiomeSpawnSet EMPTY = new BiomeSpawnSetBuilder().build();
    public static final MapCodec CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
            Codec.FLOAT.fieldOf("creature_spawn_probability").orElse(0.1F).forGetter((set) -> ((BiomeSpawnSet)set).creatureProbability),
            Codec.unboundedMap(CATEGORY_CODEC, WeightedRandomList.createCodec(WeightedSpawnEntry.CODEC)).fieldOf("spawners").forGetter((set) -> ((BiomeSpawnSet)set).spawners),
            Codec.unboundedMap(Registries.ENTITY_TYPE, EnergyChargeState.CODEC).fieldOf("spawn_costs").forGetter((set) -> ((BiomeSpawnSet)set).mobSpawnCosts),
            Codec.BOOL.fieldOf("player_spawn_friendly").orElse(false).forGetter((set) -> ((BiomeSpawnSet)set).playerSpawnFriendly))
            .apply(instance, (Function4<Float, Map, Map, Boolean, BiomeSpawnSet>) BiomeSpawnSet::new));
    private final float creatureProbability;
    private final Map spawners;
    private final Map mobSpawnCosts;
    private final boolean playerSpawnFriendly;

    public BiomeSpawnSet(float creatureProbability, Map spawners, Map mobSpawnCosts, boolean playerSpawnFriendly) {
        this.creatureProbability = creatureProbability;
        this.spawners = spawners;
        this.mobSpawnCosts = mobSpawnCosts;
        this.playerSpawnFriendly = playerSpawnFriendly;
    }

    /**
     * A category without entries gives the empty list.
     */
    public WeightedRandomList getMobs(MobCategory category) {
        return (WeightedRandomList)this.spawners.getOrDefault(category, WeightedRandomList.empty());
    }

    /**
     * Null for a type without a spawn cost.
     */
    @Nullable
    public EnergyChargeState getMobSpawnCost(EntityType type) {
        return (EnergyChargeState)this.mobSpawnCosts.get(type);
    }

    public float getCreatureProbability() {
        return this.creatureProbability;
    }

    /**
     * Whether a new world's spawn may be searched for in the biome.
     */
    public boolean isPlayerSpawnFriendly() {
        return this.playerSpawnFriendly;
    }
}
