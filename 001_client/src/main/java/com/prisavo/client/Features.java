package com.prisavo.client;

/**
 * The world generation features the biome and block configurations name, and the builder of
 * weighted entries they are made with.
 */
public final class Features {

    // The base game's feature settings aren't in the code; each named feature stands as an entry
    // that places nothing, so biomes build and terrain generates without decorations.

    /**
     * The entry that places nothing: the kind that does nothing (registered with the feature kinds,
     * so the entry codec can write its kind), with the no-settings config.
     */
    public static final PlacedFeatureEntry EMPTY = Registries.register(Registries.featureTypes, "nothing", new SimpleCodecTarget(PlacementContext.CODEC)).wrap(DefaultedElements.defaultKind);
    public static final PlacedFeatureEntry BASALT_BLOBS = EMPTY;
    public static final PlacedFeatureEntry BASALT_PILLAR = EMPTY;
    public static final PlacedFeatureEntry BLACKSTONE_BLOBS = EMPTY;
    public static final PlacedFeatureEntry BROWN_MUSHROOM_NETHER = EMPTY;
    public static final PlacedFeatureEntry CHORUS_PLANT = EMPTY;
    public static final PlacedFeatureEntry COMMON = EMPTY;
    public static final PlacedFeatureEntry COMMON_WITH_FLAG = EMPTY;
    public static final PlacedFeatureEntry CRIMSON_FOREST_VEGETATION = EMPTY;
    public static final PlacedFeatureEntry CRIMSON_FUNGI = EMPTY;
    public static final PlacedFeatureEntry DARK_FOREST_VEGETATION_BROWN = EMPTY;
    public static final PlacedFeatureEntry DARK_FOREST_VEGETATION_RED = EMPTY;
    public static final PlacedFeatureEntry DEFAULT_FEATURE = EMPTY;
    public static final PlacedFeatureEntry DELTA = EMPTY;
    public static final PlacedFeatureEntry END_GATEWAY = EMPTY;
    public static final PlacedFeatureEntry END_ISLAND_DECORATED = EMPTY;
    public static final PlacedFeatureEntry END_SPIKE = EMPTY;
    /**
     * The flora a fertile block grows over itself (MobSpawnRule reads its config as a
     * FloraFeatureConfig). Plain values, as the code gives none: grass, 16 tries, 3 blocks of stray.
     */
    public static final PlacedFeatureEntry FEATURE_CONFIG = FloraFeatures.feature.wrap(new FloraFeatureConfig(Blocks2.GRASS.defaultBlockState(), 16, 3));
    public static final PlacedFeatureEntry FLAGGED_FEATURE = EMPTY;
    public static final PlacedFeatureEntry FLOWER_FOREST = EMPTY;
    public static final PlacedFeatureEntry FOREST_FLOWER_TREES = EMPTY;
    public static final PlacedFeatureEntry FOREST_FLOWER_VEGETATION_COMMON = EMPTY;
    public static final PlacedFeatureEntry FORKED = EMPTY;
    public static final PlacedFeatureEntry GLOWSTONE = EMPTY;
    public static final PlacedFeatureEntry GLOWSTONE_EXTRA = EMPTY;
    public static final PlacedFeatureEntry ICE_PATCH = EMPTY;
    public static final PlacedFeatureEntry ICE_SPIKE = EMPTY;
    public static final PlacedFeatureEntry LARGE_BASALT_COLUMNS = EMPTY;
    public static final PlacedFeatureEntry NETHER_SPROUTS = EMPTY;
    public static final PlacedFeatureEntry ORE_GOLD_DELTAS = EMPTY;
    public static final PlacedFeatureEntry ORE_MAGMA = EMPTY;
    public static final PlacedFeatureEntry ORE_QUARTZ_DELTAS = EMPTY;
    public static final PlacedFeatureEntry ORE_SOUL_SAND = EMPTY;
    public static final PlacedFeatureEntry PATCH_CRIMSON_ROOTS = EMPTY;
    public static final PlacedFeatureEntry PATCH_FIRE = EMPTY;
    public static final PlacedFeatureEntry PATCH_PUMPKIN = EMPTY;
    public static final PlacedFeatureEntry PATCH_SOUL_FIRE = EMPTY;
    public static final PlacedFeatureEntry PATCH_SUGAR_CANE = EMPTY;
    public static final PlacedFeatureEntry PATCH_SUNFLOWER = EMPTY;
    public static final PlacedFeatureEntry RARE = EMPTY;
    public static final PlacedFeatureEntry RARE_WITH_FLAG = EMPTY;
    public static final PlacedFeatureEntry RED_MUSHROOM_NETHER = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_COLD = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_DEEP = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_DEEP_COLD = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_DEEP_WARM = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_NORMAL = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_RIVER = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_SWAMP = EMPTY;
    public static final PlacedFeatureEntry SEAGRASS_WARM = EMPTY;
    public static final PlacedFeatureEntry SEA_PICKLE = EMPTY;
    public static final PlacedFeatureEntry SMALL_BASALT_COLUMNS = EMPTY;
    public static final PlacedFeatureEntry SPRING_CLOSED = EMPTY;
    public static final PlacedFeatureEntry SPRING_CLOSED_DOUBLE = EMPTY;
    public static final PlacedFeatureEntry SPRING_DELTA = EMPTY;
    public static final PlacedFeatureEntry SPRING_LAVA = EMPTY;
    public static final PlacedFeatureEntry SPRING_LAVA_DOUBLE = EMPTY;
    public static final PlacedFeatureEntry SPRING_OPEN = EMPTY;
    public static final PlacedFeatureEntry STRAIGHT = EMPTY;
    public static final PlacedFeatureEntry TREASURE_DEFAULT = EMPTY;
    public static final PlacedFeatureEntry TREASURE_FIRST = EMPTY;
    public static final PlacedFeatureEntry TREASURE_SECOND = EMPTY;
    public static final PlacedFeatureEntry TREES_GIANT = EMPTY;
    public static final PlacedFeatureEntry TREES_GIANT_SPRUCE = EMPTY;
    public static final PlacedFeatureEntry TWISTING_VINES = EMPTY;
    public static final PlacedFeatureEntry VOID_START_PLATFORM = EMPTY;
    public static final PlacedFeatureEntry WARM_OCEAN_VEGETATION = EMPTY;
    public static final PlacedFeatureEntry WARPED_FOREST_VEGETATION = EMPTY;
    public static final PlacedFeatureEntry WARPED_FUNGI = EMPTY;
    public static final PlacedFeatureEntry WEEPING_VINES = EMPTY;
    public static final PlacedFeatureEntry oreA = EMPTY;
    public static final PlacedFeatureEntry oreB = EMPTY;
    public static final PlacedFeatureEntry oreC = EMPTY;
    public static final PlacedFeatureEntry oreD = EMPTY;
    public static final PlacedFeatureEntry oreE = EMPTY;
    public static final PlacedFeatureEntry oreF = EMPTY;
    public static final PlacedFeatureEntry oreG = EMPTY;
    public static final PlacedFeatureEntry oreH = EMPTY;
    public static final PlacedFeatureEntry oreI = EMPTY;
    public static final PlacedFeatureEntry oreJ = EMPTY;
    public static final PlacedFeatureEntry oreK = EMPTY;
    public static final PlacedFeatureEntry oreL = EMPTY;
    public static final PlacedFeatureEntry oreM = EMPTY;
    public static final PlacedFeatureEntry oreN = EMPTY;
    public static final PlacedFeatureEntry oreO = EMPTY;
    public static final PlacedFeatureEntry oreP = EMPTY;
    public static final PlacedFeatureEntry oreQ = EMPTY;
    public static final PlacedFeatureEntry oreR = EMPTY;
    public static final PlacedFeatureEntry oreS = EMPTY;
    public static final PlacedFeatureEntry oreT = EMPTY;
    public static final PlacedFeatureEntry lakeA = EMPTY;
    public static final PlacedFeatureEntry lakeB = EMPTY;
    public static final PlacedFeatureEntry surfaceStructureA = EMPTY;
    public static final PlacedFeatureEntry surfaceStructureB = EMPTY;
    public static final PlacedFeatureEntry localModificationA = EMPTY;
    public static final PlacedFeatureEntry localModificationB = EMPTY;
    public static final PlacedFeatureEntry localModificationC = EMPTY;
    public static final PlacedFeatureEntry localModificationD = EMPTY;
    public static final PlacedFeatureEntry localModificationE = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationA = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationB = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationC = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationD = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationE = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationF = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationG = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationH = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationI = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationJ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationK = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationL = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationM = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationN = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationO = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationP = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationQ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationR = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationS = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationT = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationU = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationV = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationW = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationX = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationY = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationZ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAA = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAB = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAC = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAD = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAE = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAF = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAG = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAH = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAI = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAJ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAK = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAL = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAM = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAN = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAO = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAP = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAQ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAR = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAS = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAT = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAU = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAV = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAW = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAX = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAY = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationAZ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBA = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBB = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBC = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBD = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBE = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBF = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBG = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBH = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBI = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBJ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBK = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBL = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBM = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBN = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBO = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBP = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBQ = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBR = EMPTY;
    public static final PlacedFeatureEntry vegetalDecorationBS = EMPTY;
    public static final PlacedFeatureEntry topLayerModification = EMPTY;
    public static final PlacedFeatureEntry undergroundStructureA = EMPTY;
    public static final PlacedFeatureEntry undergroundStructureB = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationA = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationB = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationC = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationD = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationE = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationF = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationG = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationH = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationI = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationJ = EMPTY;
    public static final PlacedFeatureEntry undergroundDecorationK = EMPTY;

    private Features() {
    }

    /** A new builder of weighted entries (e.g. block states with their weights). */
    public static EntryListBuilder2 builder() {
        return new EntryListBuilder2();
    }
}
