package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * The broad kind of a biome. Biomes of one kind count as one group (BiomeLayerBuilder compares
 * the ordinals), and spawning and fog look at it.
 */
public enum BiomeCategory implements StringRepresentable {
    NONE,
    TAIGA,
    EXTREME_HILLS,
    JUNGLE,
    MESA,
    BADLANDS_PLATEAU,
    PLAINS,
    SAVANNA,
    ICY,
    THEEND,
    BEACH,
    FOREST,
    OCEAN,
    DESERT,
    RIVER,
    SWAMP,
    MUSHROOM,
    NETHER,
    UNDERGROUND;

    public static final Codec<BiomeCategory> CODEC = StringRepresentable.createEnumCodec(BiomeCategory::values, BiomeCategory::byName);

    /**
     * Null for an unknown name.
     */
    public static BiomeCategory byName(String name) {
        for (BiomeCategory category : values()) {
            if (category.getSerializedName().equals(name)) {
                return category;
            }
        }
        return null;
    }

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
