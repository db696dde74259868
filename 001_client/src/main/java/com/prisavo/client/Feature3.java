package com.prisavo.client;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

/**
 * A kind of structure. It decides in which chunks a start may stand, and makes the start that lays
 * out the pieces.
 */
public abstract class Feature3 {
    private final Codec<ChunkGeneratorFactory> configuredCodec;

    public Feature3(Codec codec) {
        // A configured structure is written as its settings under "config".
        this.configuredCodec = ((Codec<DefaultedElements>) codec).fieldOf("config").xmap(config -> new ChunkGeneratorFactory(this, config), factory -> factory.settings).codec();
    }

    public Codec<ChunkGeneratorFactory> codec() {
        return this.configuredCodec;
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
    public boolean canGenerate(ChunkGenerator generator, Level3 biomeSource, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos potentialPos, DefaultedElements config, SegmentRange heightAccessor) {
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
    public BlockPos findNearest(Level2 level, PositionKeyFactory chunkSource, BlockPos pos, int radius, boolean skipKnown, long seed, StructureConfig config) {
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
    public StructureStart generate(RegistryLoader2 registries, ChunkGenerator generator, Level3 biomeSource, StructureManager structureManager, long seed, ColumnPos chunkPos, Biome biome, int references, ChunkRandom random, StructureConfig structureConfig, DefaultedElements config, SegmentRange heightAccessor) {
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
