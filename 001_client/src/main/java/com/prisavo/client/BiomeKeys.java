/*
 * Holds one ResourceKey per biome name as public constants, each built by createKey from a
 * lowercase name under Registries.BIOME. Every key is made once, when the class is first
 * initialized: OCEAN by its own initializer and the rest in the static block. Because the fields
 * are final, callers can only read them.
 */
package com.prisavo.client;

/**
 * The class is abstract and has only static members, so it cannot be created with new and serves
 * only as a holder for the constants below.
 */
public abstract class BiomeKeys {

   /**
    * These finals are declared without a value, so each must be assigned exactly once in the
    * static block; a field without a matching assignment, or one assigned twice, fails to compile.
    * Declaration order differs from assignment order, which does no harm because no initializer
    * reads another field. The fields use the raw ResourceKey type, so nothing generic ties a key
    * to the biome registry beyond how createKey builds it.
    */
   public static final ResourceKey BADLANDS;
   public static final ResourceKey STONE_BEACH;
   public static final ResourceKey DEEP_RIVER;
   public static final ResourceKey RIVER_VARIANT;
   public static final ResourceKey SWAMP_RIVER;
   public static final ResourceKey SWAMP_VARIANT;
   public static final ResourceKey RIVER_BIOME;
   public static final ResourceKey UNDERGROUND_CAVES;
   public static final ResourceKey SWAMP;
   public static final ResourceKey MODIFIED_WOODED_BADLANDS_PLATEAU;
   public static final ResourceKey PLAINS;
   public static final ResourceKey DEEP_FROZEN_OCEAN;
   public static final ResourceKey TALL_BIRCH_FOREST;
   public static final ResourceKey NETHER_WASTES;
   public static final ResourceKey LUKEWARM_OCEAN;
   public static final ResourceKey GIANT_TREE_TAIGA;
   public static final ResourceKey MODIFIED_BADLANDS_PLATEAU;
   public static final ResourceKey FLOWER_FOREST;
   public static final ResourceKey SNOWY_BEACH;
   public static final ResourceKey END_BARRENS;
   public static final ResourceKey CRIMSON_FOREST;
   public static final ResourceKey JUNGLE_HILLS;
   public static final ResourceKey GIANT_TREE_TAIGA_HILLS;
   public static final ResourceKey GIANT_SPRUCE_TAIGA_HILLS;
   public static final ResourceKey SNOWY_TAIGA_MOUNTAINS;
   public static final ResourceKey THE_END;
   public static final ResourceKey MOUNTAIN_EDGE;
   public static final ResourceKey MOUNTAINS;
   public static final ResourceKey SHATTERED_SAVANNA_PLATEAU;
   public static final ResourceKey MUSHROOM_FIELDS;
   public static final ResourceKey MODIFIED_GRAVELLY_MOUNTAINS;
   public static final ResourceKey DARK_FOREST_HILLS;
   public static final ResourceKey GRAVELLY_MOUNTAINS;
   public static final ResourceKey TAIGA_MOUNTAINS;
   /**
    * OCEAN is the only key set at its declaration. Static initializers run in source order, so it
    * is created before the static block; calling createKey here works because a static method
    * needs no field to be ready first.
    */
   public static final ResourceKey OCEAN = createKey("ocean");
   public static final ResourceKey DESERT;
   public static final ResourceKey BAMBOO_JUNGLE;
   public static final ResourceKey SMALL_END_ISLANDS;
   public static final ResourceKey DEEP_COLD_OCEAN;
   public static final ResourceKey FOREST;
   public static final ResourceKey SHATTERED_SAVANNA;
   public static final ResourceKey RIVER;
   public static final ResourceKey DESERT_LAKES;
   public static final ResourceKey SNOWY_TAIGA_HILLS;
   public static final ResourceKey ICE_SPIKES;
   public static final ResourceKey JUNGLE;
   public static final ResourceKey WOODED_MOUNTAINS;
   public static final ResourceKey SNOWY_MOUNTAINS;
   public static final ResourceKey TALL_BIRCH_HILLS;
   public static final ResourceKey DEEP_WARM_OCEAN;
   public static final ResourceKey STONE_SHORE;
   public static final ResourceKey DARK_FOREST;
   public static final ResourceKey SWAMP_HILLS;
   public static final ResourceKey WARM_OCEAN;
   public static final ResourceKey MUSHROOM_FIELD_SHORE;
   public static final ResourceKey WOODED_HILLS;
   public static final ResourceKey BADLANDS_PLATEAU;
   public static final ResourceKey SNOWY_TUNDRA;
   public static final ResourceKey SOUL_SAND_VALLEY;
   public static final ResourceKey COLD_OCEAN;
   public static final ResourceKey END_MIDLANDS;
   public static final ResourceKey DRIPSTONE_CAVES;
   public static final ResourceKey BASALT_DELTAS;
   public static final ResourceKey FROZEN_RIVER;
   public static final ResourceKey JUNGLE_EDGE;
   public static final ResourceKey SNOWY_TAIGA;
   public static final ResourceKey SUNFLOWER_PLAINS;
   public static final ResourceKey WARPED_FOREST;
   public static final ResourceKey END_HIGHLANDS;
   public static final ResourceKey ERODED_BADLANDS;
   public static final ResourceKey BIRCH_FOREST_HILLS;
   public static final ResourceKey MODIFIED_JUNGLE_EDGE;
   public static final ResourceKey SAVANNA;
   public static final ResourceKey DEEP_LUKEWARM_OCEAN;
   public static final ResourceKey DESERT_HILLS;
   public static final ResourceKey SAVANNA_PLATEAU;
   public static final ResourceKey THE_VOID;
   public static final ResourceKey MODIFIED_JUNGLE;
   public static final ResourceKey WOODED_BADLANDS_PLATEAU;
   public static final ResourceKey TAIGA_HILLS;
   public static final ResourceKey GIANT_SPRUCE_TAIGA;
   public static final ResourceKey TAIGA;
   public static final ResourceKey FROZEN_OCEAN;
   public static final ResourceKey BIRCH_FOREST;
   public static final ResourceKey BAMBOO_JUNGLE_HILLS;
   public static final ResourceKey LUSH_CAVES;
   public static final ResourceKey DEEP_OCEAN;
   public static final ResourceKey BEACH;

   /**
    * Builds a biome key by wrapping the plain name in a ResourceLocation and pairing it with the
    * Registries.BIOME registry key. For example, "plains" becomes a key for that registry with
    * location plains. No namespace prefix is written here; any default comes from ResourceLocation
    * itself.
    */
   private static ResourceKey createKey(String name) {
      // Any exception thrown while building a key escapes from class initialization. The first
      // access to the class then fails with ExceptionInInitializerError, and every later access
      // fails with NoClassDefFoundError, so one bad name disables every constant.
      return ResourceKey.create(Registries.BIOME, new ResourceLocation(name));
   }

   static {
      // The first read of any field triggers this block, because a ResourceKey is not a
      // compile-time constant, and the whole block finishes before that read returns. Each
      // assignment calls createKey once, so a field refers to the same key object on every read
      // for the life of the loaded class.
      PLAINS = createKey("plains");
      DESERT = createKey("desert");
      MOUNTAINS = createKey("mountains");
      FOREST = createKey("forest");
      TAIGA = createKey("taiga");
      SWAMP = createKey("swamp");
      RIVER = createKey("river");
      NETHER_WASTES = createKey("nether_wastes");
      THE_END = createKey("the_end");
      FROZEN_OCEAN = createKey("frozen_ocean");
      FROZEN_RIVER = createKey("frozen_river");
      SNOWY_TUNDRA = createKey("snowy_tundra");
      SNOWY_MOUNTAINS = createKey("snowy_mountains");
      MUSHROOM_FIELDS = createKey("mushroom_fields");
      MUSHROOM_FIELD_SHORE = createKey("mushroom_field_shore");
      BEACH = createKey("beach");
      DESERT_HILLS = createKey("desert_hills");
      WOODED_HILLS = createKey("wooded_hills");
      TAIGA_HILLS = createKey("taiga_hills");
      MOUNTAIN_EDGE = createKey("mountain_edge");
      JUNGLE = createKey("jungle");
      JUNGLE_HILLS = createKey("jungle_hills");
      JUNGLE_EDGE = createKey("jungle_edge");
      DEEP_OCEAN = createKey("deep_ocean");
      STONE_SHORE = createKey("stone_shore");
      SNOWY_BEACH = createKey("snowy_beach");
      BIRCH_FOREST = createKey("birch_forest");
      BIRCH_FOREST_HILLS = createKey("birch_forest_hills");
      DARK_FOREST = createKey("dark_forest");
      SNOWY_TAIGA = createKey("snowy_taiga");
      SNOWY_TAIGA_HILLS = createKey("snowy_taiga_hills");
      GIANT_TREE_TAIGA = createKey("giant_tree_taiga");
      GIANT_TREE_TAIGA_HILLS = createKey("giant_tree_taiga_hills");
      WOODED_MOUNTAINS = createKey("wooded_mountains");
      SAVANNA = createKey("savanna");
      SAVANNA_PLATEAU = createKey("savanna_plateau");
      BADLANDS = createKey("badlands");
      WOODED_BADLANDS_PLATEAU = createKey("wooded_badlands_plateau");
      BADLANDS_PLATEAU = createKey("badlands_plateau");
      SMALL_END_ISLANDS = createKey("small_end_islands");
      END_MIDLANDS = createKey("end_midlands");
      END_HIGHLANDS = createKey("end_highlands");
      END_BARRENS = createKey("end_barrens");
      WARM_OCEAN = createKey("warm_ocean");
      LUKEWARM_OCEAN = createKey("lukewarm_ocean");
      COLD_OCEAN = createKey("cold_ocean");
      DEEP_WARM_OCEAN = createKey("deep_warm_ocean");
      DEEP_LUKEWARM_OCEAN = createKey("deep_lukewarm_ocean");
      DEEP_COLD_OCEAN = createKey("deep_cold_ocean");
      DEEP_FROZEN_OCEAN = createKey("deep_frozen_ocean");
      THE_VOID = createKey("the_void");
      SUNFLOWER_PLAINS = createKey("sunflower_plains");
      DESERT_LAKES = createKey("desert_lakes");
      GRAVELLY_MOUNTAINS = createKey("gravelly_mountains");
      FLOWER_FOREST = createKey("flower_forest");
      TAIGA_MOUNTAINS = createKey("taiga_mountains");
      SWAMP_HILLS = createKey("swamp_hills");
      ICE_SPIKES = createKey("ice_spikes");
      MODIFIED_JUNGLE = createKey("modified_jungle");
      MODIFIED_JUNGLE_EDGE = createKey("modified_jungle_edge");
      TALL_BIRCH_FOREST = createKey("tall_birch_forest");
      TALL_BIRCH_HILLS = createKey("tall_birch_hills");
      DARK_FOREST_HILLS = createKey("dark_forest_hills");
      SNOWY_TAIGA_MOUNTAINS = createKey("snowy_taiga_mountains");
      GIANT_SPRUCE_TAIGA = createKey("giant_spruce_taiga");
      GIANT_SPRUCE_TAIGA_HILLS = createKey("giant_spruce_taiga_hills");
      MODIFIED_GRAVELLY_MOUNTAINS = createKey("modified_gravelly_mountains");
      SHATTERED_SAVANNA = createKey("shattered_savanna");
      SHATTERED_SAVANNA_PLATEAU = createKey("shattered_savanna_plateau");
      ERODED_BADLANDS = createKey("eroded_badlands");
      MODIFIED_WOODED_BADLANDS_PLATEAU = createKey("modified_wooded_badlands_plateau");
      MODIFIED_BADLANDS_PLATEAU = createKey("modified_badlands_plateau");
      BAMBOO_JUNGLE = createKey("bamboo_jungle");
      BAMBOO_JUNGLE_HILLS = createKey("bamboo_jungle_hills");
      SOUL_SAND_VALLEY = createKey("soul_sand_valley");
      CRIMSON_FOREST = createKey("crimson_forest");
      WARPED_FOREST = createKey("warped_forest");
      BASALT_DELTAS = createKey("basalt_deltas");
      DRIPSTONE_CAVES = createKey("dripstone_caves");
      LUSH_CAVES = createKey("lush_caves");
      // The last seven keys share word stems with earlier ones, such as river, swamp, stone and
      // caves, but each string differs from every earlier string, so each field holds its own key.
      // For example, stone_beach and stone_shore are two separate keys.
      STONE_BEACH = createKey("stone_beach");
      DEEP_RIVER = createKey("deep_river");
      RIVER_VARIANT = createKey("river_variant");
      SWAMP_RIVER = createKey("swamp_river");
      SWAMP_VARIANT = createKey("swamp_variant");
      RIVER_BIOME = createKey("river_biome");
      // After this assignment every declared final holds a key. The compiler enforces this through
      // its definite-assignment check on static finals, so a forgotten field is caught at build
      // time rather than when it is read.
      UNDERGROUND_CAVES = createKey("underground_caves");
   }
}
