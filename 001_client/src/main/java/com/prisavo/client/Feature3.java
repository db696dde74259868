package com.prisavo.client;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A kind of structure. It decides in which chunks a start may stand, and makes the start that lays
 * out the pieces.
 */
public abstract class Feature3 {
    private static final Logger LOGGER = LogManager.getLogger();

    // The base game's structure settings aren't in the code; each named kind stands as an empty
    // kind whose starts lay out no pieces, so worlds generate without these structures. Each is its
    // own instance (StructureSettings keys a map by them) and is registered under its field name.
    public static final Feature3 STRONGHOLD = empty("stronghold", GenerationStep.STRONGHOLDS);
    public static final Feature3 SWAMP_HUT = empty("swamp_hut", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 OCEAN_RUIN = empty("ocean_ruin", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 SHIPWRECK = empty("shipwreck", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 BURIED_TREASURE = empty("buried_treasure", GenerationStep.UNDERGROUND_STRUCTURES);
    public static final Feature3 MONSTER_STRUCTURE = empty("monster_structure", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 ENTITY_COUNTER = empty("entity_counter", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 structure = empty("structure", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 structureA = empty("structure_a", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 structureB = empty("structure_b", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 structureC = empty("structure_c", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 structureD = empty("structure_d", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_1 = empty("structure_1", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_2 = empty("structure_2", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_3 = empty("structure_3", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_4 = empty("structure_4", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_5 = empty("structure_5", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_6 = empty("structure_6", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_7 = empty("structure_7", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_8 = empty("structure_8", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_9 = empty("structure_9", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_10 = empty("structure_10", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_11 = empty("structure_11", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_12 = empty("structure_12", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_13 = empty("structure_13", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_14 = empty("structure_14", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_15 = empty("structure_15", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_16 = empty("structure_16", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_17 = empty("structure_17", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 STRUCTURE_18 = empty("structure_18", GenerationStep.SURFACE_STRUCTURES);
    // The two kinds the cartographer's explorer maps point at (LevelConfigs).
    public static final Feature3 MONUMENT = empty("monument", GenerationStep.SURFACE_STRUCTURES);
    public static final Feature3 MANSION = empty("mansion", GenerationStep.SURFACE_STRUCTURES);
    // The kind whose starts in a section keep BlobFeature's blob out of it.
    public static final Feature3 ALL = empty("all", GenerationStep.SURFACE_STRUCTURES);
    // The kind of the placeholder structure start the biomes name (Blocks), so it can be written out.
    public static final Feature3 NONE = empty("none", GenerationStep.SURFACE_STRUCTURES);

    private final Codec<ChunkGeneratorFactory> configuredCodec;
    /** The generation step whose pass places this kind's pieces; a plain default, the code names none per kind. */
    private GenerationStep step = GenerationStep.SURFACE_STRUCTURES;

    public Feature3(Codec codec) {
        // A configured structure is written as its settings under "config".
        this.configuredCodec = ((Codec<DefaultedElements>) codec).fieldOf("config").xmap(config -> new ChunkGeneratorFactory(this, config), factory -> factory.settings).codec();
    }

    public Codec<ChunkGeneratorFactory> codec() {
        return this.configuredCodec;
    }

    /**
     * Loads this class, so the named kinds above stand in the structure registry before a caller
     * looks kinds up by name.
     */
    public static void bootstrap() {
        LOGGER.debug("Structure kinds registered: {}", Registries.STRUCTURE_FEATURES.keySet().size());
    }

    /** An empty kind under the given name and step: its starts lay out no pieces. */
    private static Feature3 empty(String name, GenerationStep step) {
        Feature3 kind = new Feature3(PlacementContext.CODEC) {
            @Override
            public ChunkEntityFactory getFactory() {
                return InertEntity::new;
            }

            @Override
            public StructureStart generate(RegistryLoader2 registries, ChunkGenerator generator, AbstractBiomeSource biomeSource, StructureManager structureManager, long seed, ColumnPos chunkPos, Biome biome, int references, ChunkRandom random, StructureConfig structureConfig, DefaultedElements config, SegmentRange heightAccessor) {
                // Nothing to lay out: every chunk gets the empty start.
                return StructureStart.EMPTY;
            }
        };
        kind.step = step;
        return Registries.register(Registries.STRUCTURE_FEATURES, name, kind);
    }

    /** The generation step in which the biome places this kind's pieces. */
    public GenerationStep getStep() {
        return this.step;
    }

    /**
     * The path of the name this kind is registered under.
     */
    public String getName() {
        return Registries.STRUCTURE_FEATURES.getKey(this).getPath();
    }

    /**
     * Makes the start of this kind for a chunk.
     */
    public abstract ChunkEntityFactory getFactory();

    /**
     * A further test of the chunk the grid chose; kinds without one accept it.
     */
    public boolean canGenerate(ChunkGenerator generator, AbstractBiomeSource biomeSource, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos potentialPos, DefaultedElements config, SegmentRange heightAccessor) {
        return true;
    }

    /**
     * The chunk of the grid cell holding x and z in which a start may stand: a random spot in the cell,
     * away from its far edges by the separation.
     */
    public ColumnPos locate(StructureConfig config, long seed, ChunkRandom random, int x, int z) {
        int spacing = config.spacing();
        int cellX = Math.floorDiv(x, spacing);
        int cellZ = Math.floorDiv(z, spacing);
        random.seedWithOffset(seed, cellX, cellZ, config.salt());
        int range = spacing - config.separation();
        return new ColumnPos(cellX * spacing + random.nextInt(range), cellZ * spacing + random.nextInt(range));
    }

    /**
     * Looks for a start of this kind on grid cells in square rings around the position, out to the
     * radius in cells. With skipKnown, a start that can take no more references is passed over and a
     * found one takes a reference. Returns the corner of the start's chunk, or null.
     */
    @Nullable
    public BlockPos findNearest(ServerLevel level, PositionKeyFactory chunkSource, BlockPos pos, int radius, boolean skipKnown, long seed, StructureConfig config) {
        int spacing = config.spacing();
        int chunkX = PackedSectionPos.toSection(pos.getX());
        int chunkZ = PackedSectionPos.toSection(pos.getZ());
        ChunkRandom random = new ChunkRandom();
        FeatureLookup lookup = level.getFeatureLookup();
        for (int ring = 0; ring <= radius; ++ring) {
            for (int dx = -ring; dx <= ring; ++dx) {
                boolean xEdge = dx == -ring || dx == ring;
                for (int dz = -ring; dz <= ring; ++dz) {
                    // Only the cells on the ring's border are new to this ring.
                    if (!xEdge && dz != -ring && dz != ring) {
                        continue;
                    }
                    ColumnPos candidate = this.locate(config, seed, random, chunkX + spacing * dx, chunkZ + spacing * dz);
                    ChunkData2 chunk = level.getOrCreateChunk(candidate.blockX, candidate.blockZ, ChunkStatus.structureStarts);
                    StructureStart start = lookup.findFeature(PackedSectionPos.fromChunkPos(candidate, level.getMinSection()), this, chunk);
                    if (start != null && !start.isEmpty()) {
                        if (!skipKnown) {
                            return start.getChunkBounds();
                        }
                        if (start.canHaveMoreReferences()) {
                            start.incrementReferences();
                            return start.getChunkBounds();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the start for the chunk if the grid picks it and the kind's test passes; otherwise, or
     * when no piece was laid out, the empty start.
     */
    public StructureStart generate(RegistryLoader2 registries, ChunkGenerator generator, AbstractBiomeSource biomeSource, StructureManager structureManager, long seed, ColumnPos chunkPos, Biome biome, int references, ChunkRandom random, StructureConfig structureConfig, DefaultedElements config, SegmentRange heightAccessor) {
        ColumnPos potentialPos = this.locate(structureConfig, seed, random, chunkPos.blockX, chunkPos.blockZ);
        if (chunkPos.blockX == potentialPos.blockX && chunkPos.blockZ == potentialPos.blockZ && this.canGenerate(generator, biomeSource, seed, random, chunkPos, biome, potentialPos, config, heightAccessor)) {
            StructureStart start = this.getFactory().createChunkEntity(this, chunkPos, references, seed);
            start.generate(registries, generator, structureManager, chunkPos, biome, config, heightAccessor);
            if (!start.isEmpty()) {
                return start;
            }
        }
        return StructureStart.EMPTY;
    }

    /**
     * Monsters that spawn inside this kind's structures in place of the biome's; none by default.
     */
    public WeightedRandomList getMonsters() {
        return WeightedRandomList.empty();
    }

    public WeightedRandomList getCreatures() {
        return WeightedRandomList.empty();
    }

    public WeightedRandomList getWaterCreatures() {
        return WeightedRandomList.empty();
    }
}
