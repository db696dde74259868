/*
 * Serves as the base of the world generators: it registers three generator kinds' codecs by name
 * and holds two biome sources, the structure settings and a seed, while subclasses supply terrain,
 * heights and noise columns. Shared steps are built here: structure starts per feature step,
 * structure references from nearby chunks, carvers and biome decoration. Stronghold chunk
 * positions are computed lazily into one list, which both the nearest-feature search and the
 * membership check read.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public abstract class ChunkGenerator {
    /**
     * Despite its name, this holds the structure settings; it answers per-feature configuration
     * lookups and the stronghold ring placement.
     */
    private final StructureSettings biomeSource;
    private final BlockStateLookup spawnRegistry;
    /**
     * Dispatches on each generator's getCodec, so every kind needs a registered codec.
     */
    public static final Codec CODEC = Registries.REGISTRY_CODEC.dispatchStable(ChunkGenerator::getCodec, Function.identity());
    /**
     * In this class the seed only seeds the random used for stronghold placement.
     */
    private final long seed;
    /**
     * Stays empty until ensureStrongholds fills it, and stays empty if the stronghold config is
     * missing or its count is 0.
     */
    private final List strongholdPositions = Lists.newArrayList();
    /**
     * The primary source drives biome lookups, feature support, carvers and strongholds; the
     * secondary one is handed only to the chunk's BiomeContainer.
     */
    public final AbstractBiomeSource primaryNoise;
    public final AbstractBiomeSource secondaryNoise;

    static {
        Registries.register(Registries.REGISTRY_CODEC, "noise", NoiseChunkGenerator.CODEC29);
        Registries.register(Registries.REGISTRY_CODEC, "flat", FlatChunkGenerator.CODEC);
        Registries.register(Registries.REGISTRY_CODEC, "debug", PatternChunkGenerator.CODEC34);
    }

    /**
     * Loads this class, so the kinds' codecs stand registered under their names. It must load
     * before any kind does: a kind loads this class first, whose block then reads the kind's codec
     * while that is still unset.
     */
    public static Codec bootstrap() {
        return CODEC;
    }

    public void onLoad(WorldGenRegion worldGenRegion) {
    }

    @Nullable
    public BlockPos findNearestFeature(ServerLevel level, Feature3 feature, BlockPos blockPos, int i, boolean bl) {
        if (!this.primaryNoise.supportsFeature(feature)) {
            return null;
        } else if (feature == Feature3.STRONGHOLD) {
            this.ensureStrongholds();
            BlockPos blockPos2 = null;
            double d = Double.MAX_VALUE;
            MutableVec3 mutableBlockPos = new MutableVec3();

            for(ColumnPos chunkPos2 : (List<ColumnPos>) this.strongholdPositions) {
                // Each candidate is placed at the chunk coordinates converted with offset 8, at
                // height 32, before its squared distance is measured.
                mutableBlockPos.setComponents(PackedSectionPos.toBlockWithOffset(chunkPos2.blockX, 8), 32, PackedSectionPos.toBlockWithOffset(chunkPos2.blockZ, 8));
                double e = mutableBlockPos.distSqr(blockPos);
                // The first candidate is taken outright; later ones replace it only when strictly
                // nearer, so ties keep the earlier entry, and an empty list yields null.
                if (blockPos2 == null) {
                    blockPos2 = new BlockPos(mutableBlockPos);
                    d = e;
                } else if (e < d) {
                    blockPos2 = new BlockPos(mutableBlockPos);
                    d = e;
                }
            }

            return blockPos2;
        } else {
            StructureConfig structureFeatureConfiguration;
            if ((structureFeatureConfiguration = this.biomeSource.getStructureConfig(feature)) == null) {
                return null;
            } else {
                return feature.findNearest(level, level.getChunkSource(), blockPos, i, bl, level.getSeed(), structureFeatureConfiguration);
            }
        }
    }

    public abstract void buildSurface(WorldGenRegion worldGenRegion, ChunkData2 chunkAccess);

    public int getSeaLevel() {
        return 63;
    }

    public StructureSettings getBiomeSource() {
        return this.biomeSource;
    }

    public abstract Codec getCodec();

    public int getMaxChunkHeight() {
        return 256;
    }

    /**
     * Reads the reference count of any existing start for this feature in the chunk's section (0
     * if none), builds a new start carrying that count and stores it in place of the old one;
     * nothing happens without a structure config.
     */
    private void applyFeatureStep(ChunkGeneratorFactory configuredFeature, RegistryLoader2 registryAccess, FeatureLookup structureManager, ChunkData2 chunkAccess, StructureManager structureManager2, long l, Biome biome) {
        ColumnPos chunkPos2 = chunkAccess.getHeightmaps();
        PackedSectionPos sectionPos = PackedSectionPos.fromEntityPos(chunkAccess);
        StructureStart structureStart2;
        int i = (structureStart2 = structureManager.findFeature(sectionPos, configuredFeature.generatorType, chunkAccess)) != null ? structureStart2.getReferences() : 0;
        StructureConfig structureFeatureConfiguration;
        if ((structureFeatureConfiguration = this.biomeSource.getStructureConfig(configuredFeature.generatorType)) != null) {
            StructureStart structureStart3 = configuredFeature.create(registryAccess, this, this.primaryNoise, structureManager2, l, chunkPos2, biome, i, structureFeatureConfiguration, chunkAccess);
            structureManager.insertFeature(sectionPos, configuredFeature.generatorType, structureStart3, chunkAccess);
        }

    }

    public int getGenDepth(SegmentRange levelHeightAccessor) {
        return 64;
    }

    public int getSpawnHeight() {
        return 0;
    }

    public BlockStateLookup getSpawnRegistry() {
        return this.spawnRegistry;
    }

    /**
     * Runs the default step first, then each step listed in the settings of the biome at this
     * chunk, in list order.
     */
    public void generateFeatures(RegistryLoader2 registryAccess, FeatureLookup structureManager, ChunkData2 chunkAccess, StructureManager structureManager2, long l) {
        Biome biome = this.primaryNoise.getBiomeAt(chunkAccess.getHeightmaps());
        this.applyFeatureStep(ChunkGeneratorFactories.DEFAULT_STEP, registryAccess, structureManager, chunkAccess, structureManager2, l, biome);

        for(Iterator iterator = biome.getGenerationSettings().getSteps().iterator(); iterator.hasNext(); ) {
            this.applyFeatureStep((ChunkGeneratorFactory)((Supplier)iterator.next()).get(), registryAccess, structureManager, chunkAccess, structureManager2, l, biome);
        }

    }

    public AbstractBiomeSource getSecondaryNoise() {
        return this.secondaryNoise;
    }

    /**
     * Scans the 17 by 17 chunk square within 8 chunks of this one. Each structure start there that
     * has children and whose box overlaps this chunk's 16 by 16 block area is recorded as a
     * reference, keyed by the source chunk's packed position.
     */
    public void createReferences(StreamSource worldGenLevel, FeatureLookup structureManager, ChunkData2 chunkAccess) {
        int i = 8;
        ColumnPos chunkPos2 = chunkAccess.getHeightmaps();
        int j = chunkPos2.blockX;
        int k = chunkPos2.blockZ;
        int l = chunkPos2.localX();
        int m = chunkPos2.localZ();
        PackedSectionPos sectionPos = PackedSectionPos.fromEntityPos(chunkAccess);

        int o;
        for(int n = j - 8; n <= j + 8; ++n) {
            for(o = k - 8; o <= k + 8; ++o) {
                long p = ColumnPos.packLong(n, o);

                for(StructureStart structureStart : (Collection<StructureStart>) worldGenLevel.getChunkAt(n, o).getPendingBlockEntityTags().values()) {
                    try {
                        if (structureStart.hasChildren() && structureStart.getBoundingBox().intersects(l, m, l + 15, m + 15)) {
                            structureManager.updateFeature(sectionPos, structureStart.getKey(), p, chunkAccess);
                            DebugPacketWriter.onStructureStart(worldGenLevel, structureStart);
                        }
                    } catch (Exception e) {
                        // A failure is rethrown as a crash report carrying the structure's
                        // registry id, name and class.
                        CrashReport report;
                        CrashCategory category;
                        (category = (report = CrashReport.forThrowable(e, "Generating structure reference")).addCategory("Structure")).addDetail("Id", () -> {
                            return Registries.STRUCTURE_FEATURES.getKey(structureStart.getKey()).toString();
                        });
                        category.addDetail("Name", () -> {
                            return structureStart.getKey().getName();
                        });
                        category.addDetail("Class", () -> {
                            return structureStart.getKey().getClass().getCanonicalName();
                        });
                        throw new ScriptException(report);
                    }
                }
            }
        }

    }

    public boolean containsStrongholdPos(ColumnPos chunkPos) {
        // Strongholds are computed first, so the first call may do the full placement.
        this.ensureStrongholds();
        return this.strongholdPositions.contains(chunkPos);
    }

    public ChunkGenerator(AbstractBiomeSource biomeSource, StructureSettings structuresConfig) {
        // Uses the same source as primary and secondary and a seed of 0.
        this(biomeSource, biomeSource, structuresConfig, 0L);
    }

    public void decorateBiome(WorldGenRegion worldGenRegion, FeatureLookup structureManager) {
        ColumnPos chunkPos3 = worldGenRegion.getCenter();
        ColumnPos center = chunkPos3;
        int j = chunkPos3.localX();
        int k = chunkPos3.localZ();
        BlockPos blockPos = new BlockPos(j, worldGenRegion.start(), k);
        Biome biome = this.primaryNoise.getBiomeAt(center);
        ChunkRandom sharedSeedRandom;
        // The decoration random is seeded from the world seed and the center chunk's local block
        // coordinates.
        long l = (sharedSeedRandom = new ChunkRandom()).seedFromPosition(worldGenRegion.getSeed(), j, k);

        try {
            biome.decorate(structureManager, this, worldGenRegion, l, sharedSeedRandom, blockPos);
        } catch (Exception e) {
            // Crash details record the center chunk, the derived seed and the biome.
            CrashReport report;
            (report = CrashReport.forThrowable(e, "Biome decoration")).addCategory("Generation").addDetail("CenterX", center.blockX).addDetail("CenterZ", center.blockZ).addDetail("Seed", l).addDetail("Biome", biome);
            throw new ScriptException(report);
        }
    }

    public abstract NoiseColumn createNoiseColumn(int x, int z, SegmentRange levelHeightAccessor);

    public TaskSource getDefaultColumn(ChunkData2 chunkAccess) {
        // The default column is a threshold at sea level filled with the filler block state.
        return TaskSource.threshold(this.getSeaLevel(), Blocks2.FILLER.defaultBlockState());
    }

    public ChunkGenerator(AbstractBiomeSource biomeSource, AbstractBiomeSource biomeSource2, StructureSettings structuresConfig, long l) {
        this.primaryNoise = biomeSource;
        this.secondaryNoise = biomeSource2;
        this.biomeSource = structuresConfig;
        this.seed = l;
        this.spawnRegistry = new ConstantProvider(Blocks2.STONE.defaultBlockState());
    }

    public abstract CompletableFuture fillAsync(Executor executor, FeatureLookup structureManager, ChunkData2 chunkAccess);

    public void applyCarvers(long l, PositionKeyFactory biomeManager, ChunkData2 chunkAccess, FluidType generationStep$Carving) {
        // The biome manager is rebound to the primary source so the carvers' biome lookups match
        // the carver lists chosen here.
        biomeManager = biomeManager.withSource(this.primaryNoise);
        ChunkRandom sharedSeedRandom = new ChunkRandom();
        int i = 8;
        ColumnPos chunkPos2 = chunkAccess.getHeightmaps();
        WorldLevel carvingContext = new WorldLevel(this, chunkAccess);
        TaskSource column = this.getDefaultColumn(chunkAccess);
        BitSet bitSet = ((ChunkData)chunkAccess).getOrCreateCarvingMask(generationStep$Carving);

        // Carvers from every chunk within 8 in each direction may reach into this chunk, so each
        // one runs against this chunk with the shared carving mask.
        for(int dx = -8; dx <= 8; ++dx) {
            for(int dz = -8; dz <= 8; ++dz) {
                ColumnPos chunkPos2c = new ColumnPos(chunkPos2.blockX + dx, chunkPos2.blockZ + dz);

                // The biome is sampled at the source chunk's local coordinates shifted right by
                // two, at y 0, and the carvers come from that biome's list for the given carving
                // step.
                ListIterator<?> iterator = this.primaryNoise.getBiome(BlockPosPacking.shiftRightTwo(chunkPos2c.localX()), 0, BlockPosPacking.shiftRightTwo(chunkPos2c.localZ())).getGenerationSettings().getCarvers(generationStep$Carving).listIterator();
                while (iterator.hasNext()) {
                    int index = iterator.nextIndex();
                    ConfiguredFeature carver;
                    carver = (ConfiguredFeature)((Supplier)iterator.next()).get();
                    // The seed mixes l plus the carver's list index with the source chunk
                    // coordinates, so the inputs do not depend on the target chunk; index 2 uses l
                    // + 2.
                    sharedSeedRandom.mixSeed(l + (long)index, chunkPos2c.blockX, chunkPos2c.blockZ);
                    if (carver.place(sharedSeedRandom)) {
                        carver.placeInContext(carvingContext, chunkAccess, (Function<BlockPos, Biome>)biomeManager::noiseAt, sharedSeedRandom, column, chunkPos2c, bitSet);
                    }
                }
            }
        }

    }

    public abstract int getHeight(int x, int z, Heightmap heightmapType, SegmentRange levelHeightAccessor);

    // Places stronghold chunks on concentric rings around the origin.
    private void ensureStrongholds() {
        ScatterConfig concentricRingsStructurePlacement;
        // Placement runs only while the list is empty, a stronghold config exists and its count is
        // nonzero.
        if (this.strongholdPositions.isEmpty() && (concentricRingsStructurePlacement = this.biomeSource.getStronghold()) != null && concentricRingsStructurePlacement.getCount() != 0) {
            List list = Lists.newArrayList();

            // Only biomes whose generation settings include the stronghold feature are allowed as
            // snap targets.
            for(Biome candidate : this.primaryNoise.getAllBiomes()) {
                Biome biome;
                if ((biome = candidate).getGenerationSettings().hasFeature(Feature3.STRONGHOLD)) {
                    list.add(biome);
                }
            }

            int i = concentricRingsStructurePlacement.getDistance();
            int j = concentricRingsStructurePlacement.getCount();
            int k = concentricRingsStructurePlacement.getSpread();
            Random worldgenRandom;
            (worldgenRandom = new Random()).setSeed(this.seed);
            double angle = worldgenRandom.nextDouble() * 3.141592653589793 * 2.0;
            int l = 0;
            int m = 0;

            for(int n = 0; n < j; ++n) {
                // The ring radius is 4 * distance + 6 * distance * ring, jittered by up to ±1.25 *
                // distance; with a distance of 32, ring 0 spans about 88 to 168 chunks.
                double d = (double)(4 * i + i * m * 6) + (worldgenRandom.nextDouble() - 0.5) * (double)i * 2.5;
                int o = (int)Math.round(Math.cos(angle) * d);
                int p = (int)Math.round(Math.sin(angle) * d);
                BlockPos blockPos;
                // Searches within 112 blocks for an allowed biome and, if one is found, moves the
                // position to that block's chunk.
                if ((blockPos = this.primaryNoise.findBiomeHorizontal(PackedSectionPos.toBlockWithOffset(o, 8), 0, PackedSectionPos.toBlockWithOffset(p, 8), 112, (Predicate<Biome>)list::contains, worldgenRandom)) != null) {
                    o = PackedSectionPos.toSection(blockPos.getX());
                    p = PackedSectionPos.toSection(blockPos.getZ());
                }

                this.strongholdPositions.add(new ColumnPos(o, p));
                angle += 6.283185307179586 / (double)k;
                ++l;
                // After spread positions the next ring begins: spread grows by 2 * spread / (ring
                // + 1) in integer math, is capped at j - n, and the angle gets a random offset; a
                // spread of 3 becomes 6, then 10.
                if (l == k) {
                    ++m;
                    l = 0;
                    k += 2 * k / (m + 1);
                    k = Math.min(k, j - n);
                    angle += worldgenRandom.nextDouble() * 3.141592653589793 * 2.0;
                }
            }

        }
    }

    public int getHeightBelowSurface(int i, int j, Heightmap heightmapType, SegmentRange levelHeightAccessor) {
        // One below the value getHeight reports for the same column and heightmap.
        return this.getHeight(i, j, heightmapType, levelHeightAccessor) - 1;
    }

    public void createStructureStarts(Registries registryAccess, ChunkData2 chunkAccess) {
        ColumnPos chunkPos2 = chunkAccess.getHeightmaps();
        ((ChunkData)chunkAccess).setEntityStorage(new BiomeContainer(registryAccess, chunkAccess, chunkPos2, this.secondaryNoise));
    }

    public abstract ChunkGenerator withSeed(long l);

    public int getBaseHeight(int i, int j, Heightmap heightmapType, SegmentRange levelHeightAccessor) {
        return this.getHeight(i, j, heightmapType, levelHeightAccessor);
    }

    public WeightedRandomList getBiomeSampler(Biome biome, FeatureLookup structureManager, MobCategory mobCategory, BlockPos blockPos) {
        // This base version ignores the structure manager and position and uses the biome's spawn
        // list for the category.
        return biome.getSpawnSettings().getMobs(mobCategory);
    }
}
