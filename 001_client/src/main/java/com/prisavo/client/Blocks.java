package com.prisavo.client;

/**
 * The second name the client uses for the block table; every block field is declared in Blocks2.
 * It also holds the structure starts the biome settings name.
 */
public final class Blocks extends Blocks2 {

    // The base game's structure settings aren't in the code, and the code has no structure kind that
    // places nothing; each named structure start stands as the placeholder below: its kind,
    // Feature3.NONE, is an empty kind, whose starts lay out no pieces (StructureStart.EMPTY).

    /** The placeholder structure start: the empty kind NONE, with the no-settings config. */
    private static final ChunkGeneratorFactory NO_STRUCTURE = new ChunkGeneratorFactory(Feature3.NONE, DefaultedElements.defaultKind);
    public static final ChunkGeneratorFactory BASTION_REMNANT = NO_STRUCTURE;
    public static final ChunkGeneratorFactory BURIED_TREASURE = NO_STRUCTURE;
    public static final ChunkGeneratorFactory DESERT_PYRAMID = NO_STRUCTURE;
    public static final ChunkGeneratorFactory END_CITY = NO_STRUCTURE;
    public static final ChunkGeneratorFactory FORTRESS = NO_STRUCTURE;
    public static final ChunkGeneratorFactory IGLOO = NO_STRUCTURE;
    public static final ChunkGeneratorFactory JUNGLE_PYRAMID = NO_STRUCTURE;
    public static final ChunkGeneratorFactory MANSION = NO_STRUCTURE;
    public static final ChunkGeneratorFactory MINESHAFT = NO_STRUCTURE;
    public static final ChunkGeneratorFactory MONUMENT = NO_STRUCTURE;
    public static final ChunkGeneratorFactory NETHER_FOSSIL = NO_STRUCTURE;
    public static final ChunkGeneratorFactory OCEAN_RUIN_COLD = NO_STRUCTURE;
    public static final ChunkGeneratorFactory OCEAN_RUIN_WARM = NO_STRUCTURE;
    public static final ChunkGeneratorFactory PILLAGER_OUTPOST = NO_STRUCTURE;
    public static final ChunkGeneratorFactory RUINED_PORTAL = NO_STRUCTURE;
    public static final ChunkGeneratorFactory RUINED_PORTAL_DESERT = NO_STRUCTURE;
    public static final ChunkGeneratorFactory RUINED_PORTAL_JUNGLE = NO_STRUCTURE;
    public static final ChunkGeneratorFactory RUINED_PORTAL_MOUNTAIN = NO_STRUCTURE;
    public static final ChunkGeneratorFactory RUINED_PORTAL_NETHER = NO_STRUCTURE;
    public static final ChunkGeneratorFactory RUINED_PORTAL_OCEAN = NO_STRUCTURE;
    public static final ChunkGeneratorFactory RUINED_PORTAL_SWAMP = NO_STRUCTURE;
    public static final ChunkGeneratorFactory SHIPWRECK_BEACHED = NO_STRUCTURE;
    public static final ChunkGeneratorFactory SWAMP_HUT = NO_STRUCTURE;
    public static final ChunkGeneratorFactory VILLAGE_DESERT = NO_STRUCTURE;
    public static final ChunkGeneratorFactory VILLAGE_PLAINS = NO_STRUCTURE;
    public static final ChunkGeneratorFactory VILLAGE_SAVANNA = NO_STRUCTURE;
    public static final ChunkGeneratorFactory VILLAGE_SNOWY = NO_STRUCTURE;
    public static final ChunkGeneratorFactory VILLAGE_TAIGA = NO_STRUCTURE;
    public static final ChunkGeneratorFactory decoratorA = NO_STRUCTURE;
    public static final ChunkGeneratorFactory decoratorB = NO_STRUCTURE;
    public static final ChunkGeneratorFactory decoratorC = NO_STRUCTURE;
    public static final ChunkGeneratorFactory decoratorD = NO_STRUCTURE;

    private Blocks() {
    }
}
