/*
 * Builds a fixed table of Biome instances keyed by integer id, each paired with a ResourceKey.
 * register stores the id-to-key pair in the local registry map. It also hands the id, key and
 * biome to ToStringOverrides.registerOverride and returns that call's result, cast back to Biome.
 * byId maps an id back to its key. All entries are created once in the static initialiser, so the
 * table is complete before any caller can read it.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

public abstract class ColorEffectRegistry {
    /**
     * The Biome registered under id 1, kept for direct access.
     */
    public static final Biome sampleSprite;
    /**
     * The Biome registered under id 127, kept for direct access.
     */
    public static final Biome defaultBlockSprite;
    /**
     * Id-to-key table. An Int2ObjectArrayMap scans its entries linearly, so each byId call costs
     * time in proportion to the number of registered ids.
     */
    private static final Int2ObjectMap registry;

    /**
     * A repeated id replaces the earlier key in registry; registerOverride decides for itself how
     * it treats a repeat.
     */
    private static Biome register(int type, ResourceKey key, Biome biome) {
        ColorEffectRegistry.registry.put(type, key);
        return (Biome) ToStringOverrides.registerOverride(ToStringOverrides.overrides, type, key, biome);
    }

    /**
     * Returns null for an id that was never registered, which is the default return value of a
     * fastutil object map unless it is changed. For example, 51 and 128 both yield null.
     */
    public static ResourceKey byId(int type) {
        return (ResourceKey) ColorEffectRegistry.registry.get(type);
    }

    static {
        // Must be assigned before the first register call below, because register writes into it.
        registry = new Int2ObjectArrayMap();
        // The two public fields are registered first, and each holds the object returned by
        // register rather than the one passed in.
        sampleSprite = register(1, BiomeKeys.PLAINS, BiomeFactory.createPlainsBiome(false));
        defaultBlockSprite = register(127, BiomeKeys.STONE_BEACH, BiomeFactory.createVoidBiome());
        // The lines from here down fill ids 0 to 50 without gaps.
        register(0, BiomeKeys.OCEAN, BiomeFactory.createOceanBiome(false));
        register(2, BiomeKeys.DESERT, BiomeFactory.createDesertBiome(0.125f, 0.05f, true, true, true));
        register(3, BiomeKeys.MOUNTAINS, BiomeFactory.createExtremeHillsBiome(1.0f, 0.5f, SurfaceBuilders.GRAVEL, false));
        register(4, BiomeKeys.FOREST, BiomeFactory.createForestBiome(0.1f, 0.2f));
        // createTaigaBiome is reused for ids 5, 19, 30, 31, 133 and 158 with different flag
        // combinations.
        register(5, BiomeKeys.TAIGA, BiomeFactory.createTaigaBiome(0.2f, 0.2f, false, false, true, false));
        register(6, BiomeKeys.SWAMP, BiomeFactory.createSwampBiome(-0.2f, 0.1f, false));
        // Ids 7 and 11 use the same factory and the same first two arguments; they differ in the
        // third float, the integer and the boolean.
        register(7, BiomeKeys.RIVER, BiomeFactory.createRiverBiome(-0.5f, 0.0f, 0.5f, 4159204, false));
        register(8, BiomeKeys.NETHER_WASTES, BiomeFactory.createNetherWastesBiome());
        register(9, BiomeKeys.THE_END, BiomeFactory.createTheEndBiome());
        register(10, BiomeKeys.FROZEN_OCEAN, BiomeFactory.createFrozenOceanBiome(false));
        register(11, BiomeKeys.FROZEN_RIVER, BiomeFactory.createRiverBiome(-0.5f, 0.0f, 0.0f, 3750089, true));
        // createIcyBiome serves ids 12, 13 and 140, varying its two floats and two booleans.
        register(12, BiomeKeys.SNOWY_TUNDRA, BiomeFactory.createIcyBiome(0.125f, 0.05f, false, false));
        register(13, BiomeKeys.SNOWY_MOUNTAINS, BiomeFactory.createIcyBiome(0.45f, 0.3f, false, true));
        register(14, BiomeKeys.MUSHROOM_FIELDS, BiomeFactory.createMushroomBiome(0.2f, 0.3f));
        register(15, BiomeKeys.MUSHROOM_FIELD_SHORE, BiomeFactory.createMushroomBiome(0.0f, 0.025f));
        register(16, BiomeKeys.BEACH, BiomeFactory.createBeachBiome(0.0f, 0.025f, 0.8f, 0.4f, 4159204, false, false));
        register(17, BiomeKeys.DESERT_HILLS, BiomeFactory.createDesertBiome(0.45f, 0.3f, false, true, false));
        register(18, BiomeKeys.WOODED_HILLS, BiomeFactory.createForestBiome(0.45f, 0.3f));
        register(19, BiomeKeys.TAIGA_HILLS, BiomeFactory.createTaigaBiome(0.45f, 0.3f, false, false, false, false));
        register(20, BiomeKeys.MOUNTAIN_EDGE, BiomeFactory.createExtremeHillsBiome(0.8f, 0.3f, SurfaceBuilders.GRASS, true));
        register(21, BiomeKeys.JUNGLE, BiomeFactory.createJungleBiome());
        register(22, BiomeKeys.JUNGLE_HILLS, BiomeFactory.createJungleHillsBiome());
        register(23, BiomeKeys.JUNGLE_EDGE, BiomeFactory.createJungleEdgeBiome());
        // Same factory as id 0, with the flag set to true.
        register(24, BiomeKeys.DEEP_OCEAN, BiomeFactory.createOceanBiome(true));
        register(25, BiomeKeys.STONE_SHORE, BiomeFactory.createBeachBiome(0.1f, 0.8f, 0.2f, 0.3f, 4159204, false, true));
        register(26, BiomeKeys.SNOWY_BEACH, BiomeFactory.createBeachBiome(0.0f, 0.025f, 0.05f, 0.3f, 4020182, true, false));
        // createBirchForestBiome is used for ids 27, 28, 155 and 156; the final boolean is false
        // for the first two and true for the later two.
        register(27, BiomeKeys.BIRCH_FOREST, BiomeFactory.createBirchForestBiome(0.1f, 0.2f, false));
        register(28, BiomeKeys.BIRCH_FOREST_HILLS, BiomeFactory.createBirchForestBiome(0.45f, 0.3f, false));
        register(29, BiomeKeys.DARK_FOREST, BiomeFactory.createDarkForestBiome(0.1f, 0.2f, false));
        register(30, BiomeKeys.SNOWY_TAIGA, BiomeFactory.createTaigaBiome(0.2f, 0.2f, true, false, false, true));
        register(31, BiomeKeys.SNOWY_TAIGA_HILLS, BiomeFactory.createTaigaBiome(0.45f, 0.3f, true, false, false, false));
        register(32, BiomeKeys.GIANT_TREE_TAIGA, BiomeFactory.createGiantTaigaBiome(0.2f, 0.2f, 0.3f, false));
        register(33, BiomeKeys.GIANT_TREE_TAIGA_HILLS, BiomeFactory.createGiantTaigaBiome(0.45f, 0.3f, 0.3f, false));
        register(34, BiomeKeys.WOODED_MOUNTAINS, BiomeFactory.createExtremeHillsBiome(1.0f, 0.5f, SurfaceBuilders.GRASS, true));
        register(35, BiomeKeys.SAVANNA, BiomeFactory.createSavannaBiome(0.125f, 0.05f, 1.2f, false, false));
        register(36, BiomeKeys.SAVANNA_PLATEAU, BiomeFactory.createSavannaPlateauBiome());
        register(37, BiomeKeys.BADLANDS, BiomeFactory.createBadlandsBiome(0.1f, 0.2f, false));
        register(38, BiomeKeys.WOODED_BADLANDS_PLATEAU, BiomeFactory.createWoodedBadlandsBiome(1.5f, 0.025f));
        register(39, BiomeKeys.BADLANDS_PLATEAU, BiomeFactory.createBadlandsBiome(1.5f, 0.025f, true));
        register(40, BiomeKeys.END_BARRENS, BiomeFactory.createEndBarrensBiome());
        register(41, BiomeKeys.SMALL_END_ISLANDS, BiomeFactory.createSmallEndIslandsBiome());
        register(42, BiomeKeys.END_MIDLANDS, BiomeFactory.createEndMidlandsBiome());
        register(43, BiomeKeys.END_HIGHLANDS, BiomeFactory.createEndHighlandsBiome());
        register(44, BiomeKeys.DEEP_RIVER, BiomeFactory.createLukewarmOceanBiome());
        register(45, BiomeKeys.LUKEWARM_OCEAN, BiomeFactory.createWarmOceanBiome(false));
        register(46, BiomeKeys.RIVER_VARIANT, BiomeFactory.createColdOceanBiome(false));
        register(47, BiomeKeys.SWAMP_RIVER, BiomeFactory.createDeepLukewarmOceanBiome());
        register(48, BiomeKeys.SWAMP_VARIANT, BiomeFactory.createWarmOceanBiome(true));
        register(49, BiomeKeys.RIVER_BIOME, BiomeFactory.createColdOceanBiome(true));
        register(50, BiomeKeys.DEEP_FROZEN_OCEAN, BiomeFactory.createFrozenOceanBiome(true));
        // After 50 the ids resume at 129, so 51 to 126 and 128 stay unregistered, while 127 was
        // registered earlier.
        register(129, BiomeKeys.SUNFLOWER_PLAINS, BiomeFactory.createPlainsBiome(true));
        register(130, BiomeKeys.DESERT_LAKES, BiomeFactory.createDesertBiome(0.225f, 0.25f, false, false, false));
        // Ids 131 and 162 pass identical arguments to createExtremeHillsBiome under different
        // keys.
        register(131, BiomeKeys.GRAVELLY_MOUNTAINS, BiomeFactory.createExtremeHillsBiome(1.0f, 0.5f, SurfaceBuilders.STONE, false));
        register(132, BiomeKeys.FLOWER_FOREST, BiomeFactory.createFlowerForestBiome());
        register(133, BiomeKeys.TAIGA_MOUNTAINS, BiomeFactory.createTaigaBiome(0.3f, 0.4f, false, true, false, false));
        register(134, BiomeKeys.SWAMP_HILLS, BiomeFactory.createSwampBiome(-0.1f, 0.3f, true));
        // From here the ids skip values; for example, 135 to 139 and 141 to 148 are never
        // registered.
        register(140, BiomeKeys.ICE_SPIKES, BiomeFactory.createIcyBiome(0.425f, 0.45000002f, true, false));
        register(149, BiomeKeys.MODIFIED_JUNGLE, BiomeFactory.createModifiedJungleBiome());
        register(151, BiomeKeys.MODIFIED_JUNGLE_EDGE, BiomeFactory.createModifiedJungleEdgeBiome());
        register(155, BiomeKeys.TALL_BIRCH_FOREST, BiomeFactory.createBirchForestBiome(0.2f, 0.4f, true));
        register(156, BiomeKeys.TALL_BIRCH_HILLS, BiomeFactory.createBirchForestBiome(0.55f, 0.5f, true));
        register(157, BiomeKeys.DARK_FOREST_HILLS, BiomeFactory.createDarkForestBiome(0.2f, 0.4f, true));
        register(158, BiomeKeys.SNOWY_TAIGA_MOUNTAINS, BiomeFactory.createTaigaBiome(0.3f, 0.4f, true, true, false, false));
        // Ids 160 and 161 pass the same arguments to createGiantTaigaBiome under different keys.
        register(160, BiomeKeys.GIANT_SPRUCE_TAIGA, BiomeFactory.createGiantTaigaBiome(0.2f, 0.2f, 0.25f, true));
        register(161, BiomeKeys.GIANT_SPRUCE_TAIGA_HILLS, BiomeFactory.createGiantTaigaBiome(0.2f, 0.2f, 0.25f, true));
        register(162, BiomeKeys.MODIFIED_GRAVELLY_MOUNTAINS, BiomeFactory.createExtremeHillsBiome(1.0f, 0.5f, SurfaceBuilders.STONE, false));
        register(163, BiomeKeys.SHATTERED_SAVANNA, BiomeFactory.createSavannaBiome(0.3625f, 1.225f, 1.1f, true, true));
        register(164, BiomeKeys.SHATTERED_SAVANNA_PLATEAU, BiomeFactory.createSavannaBiome(1.05f, 1.2125001f, 1.0f, true, true));
        register(165, BiomeKeys.ERODED_BADLANDS, BiomeFactory.createErodedBadlandsBiome());
        register(166, BiomeKeys.MODIFIED_WOODED_BADLANDS_PLATEAU, BiomeFactory.createWoodedBadlandsBiome(0.45f, 0.3f));
        register(167, BiomeKeys.MODIFIED_BADLANDS_PLATEAU, BiomeFactory.createBadlandsBiome(0.45f, 0.3f, true));
        register(168, BiomeKeys.BAMBOO_JUNGLE, BiomeFactory.createBambooJungleBiome());
        register(169, BiomeKeys.BAMBOO_JUNGLE_HILLS, BiomeFactory.createBambooJungleHillsBiome());
        register(170, BiomeKeys.SOUL_SAND_VALLEY, BiomeFactory.createSoulSandValleyBiome());
        register(171, BiomeKeys.CRIMSON_FOREST, BiomeFactory.createCrimsonForestBiome());
        register(172, BiomeKeys.WARPED_FOREST, BiomeFactory.createWarpedForestBiome());
        register(173, BiomeKeys.BASALT_DELTAS, BiomeFactory.createBasaltDeltasBiome());
        // Last entry. 175 is the highest id, so byId returns null for anything above it.
        register(174, BiomeKeys.DRIPSTONE_CAVES, BiomeFactory.createUndergroundPlainsBiome());
        register(175, BiomeKeys.UNDERGROUND_CAVES, BiomeFactory.createUndergroundBiome());
    }
}
