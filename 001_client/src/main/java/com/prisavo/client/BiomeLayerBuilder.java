/*
 * Builds a stacked chain of seeded layer transforms that ends in a biome source, and offers id
 * checks against a fixed category table. buildLayers wires each step by passing the previous layer
 * to memoize or merge, together with a fresh context from the seed provider, so every step gets
 * its own salt. createBiomeSource makes that provider from the world seed and wraps the final
 * layer in a BiomeResolver. The static table maps biome ids to category ordinals so that
 * isSameBiomeGroup can compare two ids by group.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;

import java.util.function.Consumer;
import java.util.function.LongFunction;

public final class BiomeLayerBuilder implements JavaTokenKinds {
    public static final int BIOME_STEPS = 8;
    public static final int BIOME_MASK = 3840;
    public static final int DIVISIONS = 2;
    public static final int LAYER_COUNT = 3;
    public static final int LAYER_STEP = 1;
    public static final int LAYER_SHIFT = 4;
    /**
     * Filled once at class load. Each key is a biome id and each value is the ordinal of its
     * category, so the grouping follows the declaration order of BiomeCategory.
     */
    private static final Int2IntMap biomeIds = (Int2IntMap) Util.make(
            new Int2IntOpenHashMap(),
            (Consumer<Int2IntOpenHashMap>) (map) -> {
                putBiomeId(map, BiomeCategory.BEACH, 16);
                putBiomeId(map, BiomeCategory.BEACH, 26);
                putBiomeId(map, BiomeCategory.DESERT, 2);
                putBiomeId(map, BiomeCategory.DESERT, 17);
                putBiomeId(map, BiomeCategory.DESERT, 130);
                putBiomeId(map, BiomeCategory.EXTREME_HILLS, 131);
                putBiomeId(map, BiomeCategory.EXTREME_HILLS, 162);
                putBiomeId(map, BiomeCategory.EXTREME_HILLS, 20);
                putBiomeId(map, BiomeCategory.EXTREME_HILLS, 3);
                putBiomeId(map, BiomeCategory.EXTREME_HILLS, 34);
                putBiomeId(map, BiomeCategory.FOREST, 27);
                putBiomeId(map, BiomeCategory.FOREST, 28);
                putBiomeId(map, BiomeCategory.FOREST, 29);
                putBiomeId(map, BiomeCategory.FOREST, 157);
                putBiomeId(map, BiomeCategory.FOREST, 132);
                putBiomeId(map, BiomeCategory.FOREST, 4);
                putBiomeId(map, BiomeCategory.FOREST, 155);
                putBiomeId(map, BiomeCategory.FOREST, 156);
                putBiomeId(map, BiomeCategory.FOREST, 18);
                putBiomeId(map, BiomeCategory.ICY, 140);
                putBiomeId(map, BiomeCategory.ICY, 13);
                putBiomeId(map, BiomeCategory.ICY, 12);
                putBiomeId(map, BiomeCategory.JUNGLE, 168);
                putBiomeId(map, BiomeCategory.JUNGLE, 169);
                putBiomeId(map, BiomeCategory.JUNGLE, 21);
                putBiomeId(map, BiomeCategory.JUNGLE, 23);
                putBiomeId(map, BiomeCategory.JUNGLE, 22);
                putBiomeId(map, BiomeCategory.JUNGLE, 149);
                putBiomeId(map, BiomeCategory.JUNGLE, 151);
                putBiomeId(map, BiomeCategory.MESA, 37);
                putBiomeId(map, BiomeCategory.MESA, 165);
                putBiomeId(map, BiomeCategory.MESA, 167);
                putBiomeId(map, BiomeCategory.MESA, 166);
                putBiomeId(map, BiomeCategory.BADLANDS_PLATEAU, 39);
                putBiomeId(map, BiomeCategory.BADLANDS_PLATEAU, 38);
                putBiomeId(map, BiomeCategory.MUSHROOM, 14);
                putBiomeId(map, BiomeCategory.MUSHROOM, 15);
                putBiomeId(map, BiomeCategory.NONE, 25);
                putBiomeId(map, BiomeCategory.OCEAN, 46);
                putBiomeId(map, BiomeCategory.OCEAN, 49);
                putBiomeId(map, BiomeCategory.OCEAN, 50);
                putBiomeId(map, BiomeCategory.OCEAN, 48);
                putBiomeId(map, BiomeCategory.OCEAN, 24);
                putBiomeId(map, BiomeCategory.OCEAN, 47);
                putBiomeId(map, BiomeCategory.OCEAN, 10);
                putBiomeId(map, BiomeCategory.OCEAN, 45);
                putBiomeId(map, BiomeCategory.OCEAN, 0);
                putBiomeId(map, BiomeCategory.OCEAN, 44);
                putBiomeId(map, BiomeCategory.PLAINS, 1);
                putBiomeId(map, BiomeCategory.PLAINS, 129);
                putBiomeId(map, BiomeCategory.RIVER, 11);
                putBiomeId(map, BiomeCategory.RIVER, 7);
                putBiomeId(map, BiomeCategory.SAVANNA, 35);
                putBiomeId(map, BiomeCategory.SAVANNA, 36);
                putBiomeId(map, BiomeCategory.SAVANNA, 163);
                putBiomeId(map, BiomeCategory.SAVANNA, 164);
                putBiomeId(map, BiomeCategory.SWAMP, 6);
                putBiomeId(map, BiomeCategory.SWAMP, 134);
                putBiomeId(map, BiomeCategory.TAIGA, 160);
                putBiomeId(map, BiomeCategory.TAIGA, 161);
                putBiomeId(map, BiomeCategory.TAIGA, 32);
                putBiomeId(map, BiomeCategory.TAIGA, 33);
                putBiomeId(map, BiomeCategory.TAIGA, 30);
                putBiomeId(map, BiomeCategory.TAIGA, 31);
                putBiomeId(map, BiomeCategory.TAIGA, 158);
                putBiomeId(map, BiomeCategory.TAIGA, 5);
                putBiomeId(map, BiomeCategory.TAIGA, 19);
                putBiomeId(map, BiomeCategory.TAIGA, 133);
            }
    );

    /**
     * Three branches grow from the same start: the land chain, an ocean chain built from a
     * separate source, and a river chain split off at riverInit. The last two merges fold the
     * river branch and then the ocean branch back in. Each layer wraps the one before it, so
     * moving a line changes both the input a step sees and the salt it runs with.
     */
    private static Posable buildLayers(boolean addSwamp, int riverRadius, int landRandomTicks, LongFunction seedProvider) {
        Posable layer = RandomChancePredicate.INSTANCE.create((PoseProvider) seedProvider.apply(1L));
        layer = ZoomLayer.FUZZY.memoize((PoseProvider) seedProvider.apply(2000L), layer);
        layer = AddIslandLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(1L), layer);
        layer = ZoomLayer.NORMAL.memoize((PoseProvider) seedProvider.apply(2001L), layer);
        layer = AddIslandLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(2L), layer);
        layer = AddIslandLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(50L), layer);
        layer = AddIslandLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(70L), layer);
        layer = ModifierCheck.INSTANCE.memoize((PoseProvider) seedProvider.apply(2L), layer);
        Posable oceanLayer = MesaBiomeSelector.INSTANCE.create((PoseProvider) seedProvider.apply(2L));
        // Six plain zooms with salts 2001 through 2006 enlarge the ocean source before it is
        // merged at the very end.
        oceanLayer = applyLayerRepeated(2001L, ZoomLayer.NORMAL, oceanLayer, 6, seedProvider);
        layer = SpawnIdSelector.INSTANCE.memoize((PoseProvider) seedProvider.apply(2L), layer);
        layer = AddIslandLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(3L), layer);
        layer = NeighborRuleSingleton.INSTANCE.memoize((PoseProvider) seedProvider.apply(2L), layer);
        layer = NeighborShapeResolver.INSTANCE.memoize((PoseProvider) seedProvider.apply(2L), layer);
        layer = SpecialEdgeLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(3L), layer);
        layer = ZoomLayer.NORMAL.memoize((PoseProvider) seedProvider.apply(2002L), layer);
        layer = ZoomLayer.NORMAL.memoize((PoseProvider) seedProvider.apply(2003L), layer);
        layer = AddIslandLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(4L), layer);
        layer = WorldCheckRule.INSTANCE.memoize((PoseProvider) seedProvider.apply(5L), layer);
        layer = ButtonRemapper.INSTANCE.memoize((PoseProvider) seedProvider.apply(4L), layer);
        // A count of 0 leaves the layer unchanged, so these two calls pass it straight through.
        layer = applyLayerRepeated(1000L, ZoomLayer.NORMAL, layer, 0, seedProvider);
        layer = applyLayerRepeated(1000L, ZoomLayer.NORMAL, layer, 0, seedProvider);
        // riverInit and the biome chain both start from the same land layer here, and later steps
        // branch from these two.
        Posable riverInit = DefaultSlotResolver.INSTANCE.memoize((PoseProvider) seedProvider.apply(100L), layer);
        Posable biomes = new RandomTypeSelector(addSwamp).memoize((PoseProvider) seedProvider.apply(200L), layer);
        biomes = BlockIdRemapper.INSTANCE.memoize((PoseProvider) seedProvider.apply(1001L), biomes);
        biomes = applyLayerRepeated(1000L, ZoomLayer.NORMAL, biomes, 2, seedProvider);
        Posable biomeEdges = FenceConnector.INSTANCE.memoize((PoseProvider) seedProvider.apply(1000L), biomes);
        // Two zooms with salts 1000 and 1001 bring the river start to the scale of biomeEdges for
        // the beach merge.
        Posable riverZoom = applyLayerRepeated(1000L, ZoomLayer.NORMAL, riverInit, 2, seedProvider);
        Posable beach = LegacyBlockRemapper.INSTANCE.merge((PoseProvider) seedProvider.apply(1000L), biomeEdges, riverZoom);
        // This rebuilds the zoom from riverInit rather than continuing the previous riverZoom. The
        // rescale branch therefore gets its own two zooms followed by landRandomTicks more, with
        // salts starting again at 1000.
        riverZoom = applyLayerRepeated(1000L, ZoomLayer.NORMAL, riverInit, 2, seedProvider);
        riverZoom = applyLayerRepeated(1000L, ZoomLayer.NORMAL, riverZoom, landRandomTicks, seedProvider);
        Posable rescale = MatchRule.INSTANCE.memoize((PoseProvider) seedProvider.apply(1L), riverZoom);
        rescale = ChoiceRule.INSTANCE.memoize((PoseProvider) seedProvider.apply(1000L), rescale);
        layer = LevelBoostModifier.INSTANCE.memoize((PoseProvider) seedProvider.apply(1001L), beach);

        // Each pass zooms once with salt 1000 + i. The first pass also adds islands and the second
        // applies ResultResolver. Example with riverRadius 3: zooms use 1000, 1001 and 1002,
        // islands follow the first and ResultResolver follows the second. With riverRadius 1 the
        // single pass gets both extra steps, and with 0 or less the loop is skipped.
        for (int i = 0; i < riverRadius; ++i) {
            layer = ZoomLayer.NORMAL.memoize((PoseProvider) seedProvider.apply((long) (1000 + i)), layer);
            if (i == 0) {
                layer = AddIslandLayer.INSTANCE.memoize((PoseProvider) seedProvider.apply(3L), layer);
            }

            if (i == 1 || riverRadius == 1) {
                layer = ResultResolver.INSTANCE.memoize((PoseProvider) seedProvider.apply(1000L), layer);
            }
        }

        Posable river = ChoiceRule.INSTANCE.memoize((PoseProvider) seedProvider.apply(1000L), layer);
        river = ConnectionColorResolver.INSTANCE.merge((PoseProvider) seedProvider.apply(100L), river, rescale);
        return EdgeTileResolver.INSTANCE.merge((PoseProvider) seedProvider.apply(100L), river, oceanLayer);
    }

    /**
     * Accepts five specific ids, all of which isOceanBiomeId also accepts.
     */
    public static boolean isWaterBiome(int biomeId) {
        return biomeId == 44 || biomeId == 45 || biomeId == 0 || biomeId == 46 || biomeId == 10;
    }

    /**
     * Each call of the provider builds a new SeededRandomContext from the fixed first argument,
     * the world seed and the step's salt, so the same seed and arguments give the same chain.
     */
    public static BiomeResolver createBiomeSource(long seed, boolean addSwamp, int riverRadius, int landRandomTicks) {
        Posable layer = buildLayers(
                addSwamp, riverRadius, landRandomTicks, (salt) -> new SeededRandomContext(25, seed, salt)
        );
        return new BiomeResolver(layer);
    }

    /**
     * Accepts ten ids, including the five that isWaterBiome accepts.
     */
    public static boolean isOceanBiomeId(int biomeId) {
        return biomeId == 44
                || biomeId == 45
                || biomeId == 0
                || biomeId == 46
                || biomeId == 10
                || biomeId == 47
                || biomeId == 48
                || biomeId == 24
                || biomeId == 49
                || biomeId == 50;
    }

    /**
     * A later put for the same id overwrites the earlier category.
     */
    private static void putBiomeId(Int2IntOpenHashMap map, BiomeCategory biomeType, int biomeId) {
        map.put(biomeId, biomeType.ordinal());
    }

    /**
     * Equal ids match without a lookup. Ids missing from the table read as the map's default
     * return value, 0 unless changed. Two unmapped ids therefore count as one group, and an
     * unmapped id matches whichever category has ordinal 0.
     */
    public static boolean isSameBiomeGroup(int hash1, int hash2) {
        return hash1 == hash2 || biomeIds.get(hash1) == biomeIds.get(hash2);
    }

    /**
     * The loop body is empty: the update clause wraps the layer with salt seed + i and then
     * increments i. Example: seed 1000 with count 2 applies salts 1000 and 1001, and a count of 0
     * or less returns the layer unchanged.
     */
    private static Posable applyLayerRepeated(long seed, Memoizer memoizer, Posable layer, int count, LongFunction seedProvider) {
        for (int i = 0; i < count; layer = memoizer.memoize((PoseProvider) seedProvider.apply(seed + (long) (i++)), layer)) {
        }

        return layer;
    }
}
