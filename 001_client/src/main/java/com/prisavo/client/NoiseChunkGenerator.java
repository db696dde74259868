/*
 * Generates chunk terrain from noise: a NoiseRouter fills density samples at cell corners, doFill
 * interpolates them block by block, computeBlockState squashes each value and an aquifer
 * TaskSource picks the state, and doFill then writes the state, heightmaps, pending light and
 * fluid ticks. fillAsync runs doFill on the IO pool, while getHeight and createNoiseColumn reuse
 * the same sampling for one column through sampleColumnUntil. buildSurface runs biome carvers over
 * the 16 by 16 columns and lays two randomized bedrock bands. The constructor caches cell sizes
 * and counts and draws every noise from one seeded random in a fixed order.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.OptionalInt;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.DoubleFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

public final class NoiseChunkGenerator extends ChunkGenerator {
    private final DualNoiseSampler barrierNoise;
    /**
     * doFill compares against this by reference: a chosen state that is this exact instance counts
     * as air and is not written.
     */
    private static final BlockState AIR_STATE;
    private final long seed2;
    /**
     * Octave noise over octaves -3 to 0: an OctaveNoise when the settings are amplified,
     * PerlinOctaves otherwise; buildSurface multiplies its value by 15.
     */
    private final QuadInterpolator surfaceNoise;
    public final SurfaceNoise surfaceSystem;
    private final int genDepth;
    public final BlockState defaultFluid;
    private final int cellHeight;
    /**
     * Reads and writes the fields biome_source, seed and settings; decoding goes through the
     * public constructor, so the decoded generator uses one biome source for both superclass
     * slots.
     */
    public static final Codec CODEC29 = RecordCodecBuilder.create(instance -> instance.group(AbstractBiomeSource.CODEC.fieldOf("biome_source")
                    .forGetter(generator -> ((NoiseChunkGenerator) generator).primaryNoise),Codec.LONG.fieldOf("seed").stable().forGetter(generator -> ((NoiseChunkGenerator) generator).seed2),
                    SpawnData.CODEC.fieldOf("settings").forGetter(generator -> ((NoiseChunkGenerator) generator).settings))
            .apply(instance, instance.stable((Function3) (biomeSource, seed, settings) -> new NoiseChunkGenerator((AbstractBiomeSource) biomeSource, ((Long) seed).longValue(), (Supplier) settings))));
    public final int cellCountZ;
    public final Supplier settings;
    private final NoiseRouter noiseRouter;
    private final DualNoiseSampler fluidLevelNoise;
    public final OreVeinGenerator veinSampler;
    public final BlockState defaultBlock;
    public final int cellCountX;
    private final BlockStateLookup surfaceRule;
    private final int cellWidth;
    private static final BlockState[] EMPTY_COLUMN;
    public final int cellCountY;
    private final DualNoiseSampler fluidFloodednessNoise;

    // Clamps and squashes the raw density before the block state is picked
    public BlockState computeBlockState(LightSampler sampler, TaskSource source, BlockStateLookup lookup, DensityFunction densityFunction,int x, int y, int z, double density) {
        // Dividing by 200 and clamping keeps the value in [-1, 1], so any raw value beyond ±200
        // saturates.
        density = MathUtils.clampDouble(density / 200.0, -1.0, 1.0);
        // The cubic squash maps 1 to 0.5 - 1/24 ≈ 0.458 and a raw 100 (0.5 after scaling) to 0.25
        // - 0.125/24 ≈ 0.245, so this step's result stays within about ±0.46.
        density = density / 2.0 - density * density * density / 24.0;
        density = densityFunction.compute(density, x, y, z);
        density += sampler.sampleLight(x, y, z);
        return source.chooseState(lookup, x, y, z, density);
    }

    @Override
    public int getMaxChunkHeight() {
        return this.genDepth;
    }

    /**
     * Carves each of the 16 by 16 columns starting one above the height getSurfaceY reports, then
     * places bedrock; both use one random seeded from the chunk's block coordinates, so the
     * bedrock pattern depends on how many values the carvers consumed.
     */
    @Override
    public void buildSurface(WorldGenRegion region, ChunkData2 chunk) {
        ColumnPos columnpos = chunk.getHeightmaps();
        int chunkX = columnpos.blockX;
        int chunkZ = columnpos.blockZ;
        // the surface random is seeded from the chunk coordinates
        ChunkRandom chunkRandom = new ChunkRandom();
        chunkRandom.seedFromChunk(chunkX, chunkZ);
        ColumnPos columnpos2 = chunk.getHeightmaps();
        int k = columnpos2.localX();
        int l = columnpos2.localZ();
        double d0 = 0.0625;
        MutableVec3 mutablePos = new MutableVec3();

        for(int l1 = 0; l1 < 16; ++l1) {
            for(int i2 = 0; i2 < 16; ++i2) {
                int j2 = k + l1;
                int k2 = l + i2;
                int l2 = chunk.getSurfaceY(Heightmap.WORLD_SURFACE_WG, l1, i2) + 1;
                // The noise is sampled at the world column (j2, k2) and local x l1, each scaled by
                // 1/16, and the result is multiplied by 15 before being passed to applyCarvers.
                double d1 = surfaceNoise.interpolate(j2 * 0.0625, k2 * 0.0625, 0.0625, l1 * 0.0625) * 15.0;
                int i3 = ((SpawnData)this.settings.get()).getCarvingDepth();
                Biome biome = region.getBiome(mutablePos.setComponents(k + l1, l2, l + i2));
                BlockState blockstate = this.defaultFluid;
                BlockState blockstate1 = this.defaultBlock;
                int j3 = this.getSeaLevel();
                biome.applyCarvers(chunkRandom, chunk, j2, k2, l2, d1, blockstate, blockstate1, j3, i3, region.getSeed());
            }
        }

        this.placeBedrock(chunk, chunkRandom);
    }

    /**
     * Returns cellCount + 1 samples because a run of cellCount cells has corners at both ends;
     * sampleColumnUntil reads index l1 + 1, which reaches cellCount.
     */
    private double[] getColumnSamples(int x, int z, int minCellY, int cellCount) {
        double[] adouble = new double[cellCount +1];
        this.fillNoiseColumn(adouble, x, z, minCellY, cellCount);
        return adouble;
    }

    /**
     * Clamps the request to [minY, minY + height] and counts whole cells: with minY -64, height
     * 384, segment 0 to 256 and cellHeight 8 this gives cell 0 and 32 cells. It then scans down
     * for the first state the heightmap predicate accepts and returns its Y plus one, or
     * segment.start() when nothing matches or no whole cell fits.
     */
    @Override
    public int getHeight(int x, int z, Heightmap type, SegmentRange segment) {
        int i = Math.max(((SpawnData)this.settings.get()).getNoiseSettings().getMinY(), segment.start());
        int j = Math.min(((SpawnData)this.settings.get()).getNoiseSettings().getMinY() + ((SpawnData)this.settings.get()).getNoiseSettings().getHeight(), segment.end());
        int k = MathUtils.floorDiv(i, this.cellHeight);
        int l = MathUtils.floorDiv(j - i, this.cellHeight);
        if (l <= 0) {
            return segment.start();
        } else {
            return this.sampleColumnUntil(x, z, null, type.getPredicate(), k, l).orElse(segment.start());
        }
    }

    /**
     * Uses the same clamp as getHeight and returns the chunk already completed if no whole cell
     * fits. Otherwise, on Util.ioPool(), every section from the one holding the top generated
     * block down to the one holding the bottom is fetched or created and compacted, the HashSet
     * collapsing repeats, before doFill writes the blocks.
     */
    @Override
    public CompletableFuture fillAsync(Executor executor, FeatureLookup lookup, ChunkData2 chunk) {
        NoiseSettings noisesettings = ((SpawnData)this.settings.get()).getNoiseSettings();
        int i = Math.max(noisesettings.getMinY(), chunk.start());
        int j = Math.min(noisesettings.getMinY() + noisesettings.getHeight(), chunk.end());
        int k = MathUtils.floorDiv(i, this.cellHeight);
        int l = MathUtils.floorDiv(j - i, this.cellHeight);
        if (l <= 0) {
            return CompletableFuture.completedFuture(chunk);
        } else {
            int i1 = chunk.toLocalIndex(l * this.cellHeight - 1 + i);
            int j1 = chunk.toLocalIndex(i);
            return CompletableFuture.supplyAsync(() -> {
                Set set = Sets.newHashSet();
                try {
                    for(int k1 = i1; k1 >= j1; --k1) {
                        ChunkSection section = chunk.getOrCreateSection(k1);
                        section.compact();
                        set.add(section);
                    }

                    ChunkData2 result = this.doFill(lookup, chunk, k, l);
                    return result;
                } finally {
                    // every compacted section is refreshed, also when filling fails
                    Iterator iterator = set.iterator();

                    while(iterator.hasNext()) {
                        ChunkSection section2 = (ChunkSection)iterator.next();
                        section2.refresh();
                    }

                }
            }, Util.ioPool());
        }
    }

    /**
     * Builds the aquifer from the cell holding the clamped chunk bottom but spans the full
     * cellCountY cells, whereas doFill receives only the whole cells that fit the chunk.
     */
    @Override
    public TaskSource getDefaultColumn(ChunkData2 chunk) {
        ColumnPos columnpos = chunk.getHeightmaps();
        return this.createAquifer(MathUtils.floorDiv(Math.max(((SpawnData)this.settings.get()).getNoiseSettings().getMinY(), chunk.start()), this.cellHeight), this.cellCountY, columnpos);
    }

    @Override
    public int getSeaLevel() {
        return ((SpawnData)this.settings.get()).getSeaLevel();
    }

    /**
     * minCellX carries the lowest vertical cell index from fillAsync and is used as such in
     * blockY. Cells are walked by X, then Z, then Y downward, and blocks inside a cell by Y
     * downward, then X, then Z, with every registered grid stepped and interpolated in that same
     * order.
     */
    private ChunkData2 doFill(FeatureLookup lookup, ChunkData2 chunk, int minCellX, int cellCountY) {
        ChunkHeightmap heightmap = chunk.getHeightmap(Heightmap.OCEAN_FLOOR_WG);
        ChunkHeightmap heightmap2 = chunk.getHeightmap(Heightmap.WORLD_SURFACE_WG);
        ColumnPos pos = chunk.getHeightmaps();
        int i = pos.localX();
        int j = pos.localZ();

        LightSampler sampler = new LightSampler(lookup,chunk);
        TaskSource aquiferSampler = this.createAquifer(minCellX, cellCountY, pos);
        BilinearGrid grids = new BilinearGrid(cellCountX, cellCountY, cellCountZ, pos, minCellX, this::fillNoiseColumn);
        List<BilinearGrid> grids2 = Lists.newArrayList(grids);
        // The two samplers created below add their grids through this consumer, so they must be
        // created before the applyCurrent pass, or that first call would miss their grids.
        Consumer<BilinearGrid> consumer = grids2::add;
        DoubleFunction function = createSurfaceNoise(minCellX, pos, consumer);
        DoubleFunction function1 = this.createDepthSampler(minCellX, pos, consumer);
        grids2.forEach(grid -> grid.applyCurrent());
        MutableVec3 mutablePos = new MutableVec3();

        for(int cellX = 0; cellX < this.cellCountX; ++cellX) {
            int i3 = cellX;
            grids2.forEach(grid -> grid.stepNext(i3));

            for(int cellZ = 0; cellZ < this.cellCountZ; ++cellZ) {
                // Starts at the topmost section; because blockY only descends, the index check
                // below swaps in lower sections as blocks cross into them.
                ChunkSection section = chunk.getOrCreateSection(chunk.localSize() - 1);

                for(int cellY = cellCountY - 1; cellY >= 0; --cellY) {
                    int l1 = cellY;
                    int i2 = cellZ;
                    grids2.forEach(grid -> grid.loadNeighbors(l1, i2));

                    for(int subY = this.cellHeight - 1; subY >= 0; --subY) {
                        // With cellHeight 8, minCellX 0, cellY 3 and subY 5, blockY is 29 and its
                        // local Y is 29 & 15 = 13.
                        int blockY = (minCellX + cellY) * this.cellHeight + subY;
                        int localBlockY = blockY & 15;
                        int index = chunk.toLocalIndex(blockY);
                        if (chunk.toLocalIndex(section.getMinBlockY()) != index) {
                            section = chunk.getOrCreateSection(index);
                        }

                        double yFractionInCell = (double)subY / this.cellHeight;
                        grids2.forEach(grid -> grid.interpolateBottom(yFractionInCell));

                        for(int subX = 0; subX < this.cellWidth; ++subX) {
                            // With cellWidth 4, cellX 2 and subX 3, blockX is i + 11, and its
                            // local X is its low four bits.
                            int blockX = i + cellX * this.cellWidth + subX;
                            int precomputed = blockX & 15;
                            double xFractionInCell = (double)subX / this.cellWidth;
                            grids2.forEach(grid -> grid.interpolateTop(xFractionInCell));

                            for(int subZ = 0; subZ < this.cellWidth; ++subZ) {
                                int blockZ = j + cellZ * this.cellWidth + subZ;
                                int fromZ = blockZ & 15;
                                double zFractionInCell = (double)subZ / this.cellWidth;
                                // Only the primary grid is sampled for density; the other grids
                                // only follow the step and interpolate calls.
                                double density = grids.sample(zFractionInCell);
                                // Both functions get the Z fraction; when surface noise is on,
                                // each apply sets the scale on one shared sampler and returns the
                                // same getter, so a lookup reflects only the latest apply.
                                BlockState state = computeBlockState(sampler,aquiferSampler, (BlockStateLookup) function.apply((double)subZ / this.cellWidth), (DensityFunction) function1.apply((double)subZ / this.cellWidth), blockX, blockY, blockZ, density);
                                // Air leaves the section, the heightmaps, the light queue and the
                                // fluid ticks untouched for that position.
                                if (state != AIR_STATE) {
                                    if (state.getLightEmissionLevel() != 0 && chunk instanceof ChunkData) {
                                        mutablePos.setComponents(blockX, blockY, blockZ);
                                        ((ChunkData)chunk).addPendingLight(mutablePos);
                                    }

                                    section.setBlockState(precomputed, localBlockY, fromZ, state, false);
                                    heightmap.update(precomputed, blockY, fromZ, state);
                                    heightmap2.update(precomputed, blockY, fromZ, state);
                                    // A fluid tick is scheduled only when the aquifer reports
                                    // isRequired and getMapColor() is not empty, using that
                                    // value's type with zero delay.
                                    if (aquiferSampler.isRequired() && !state.getMapColor().isEmpty()) {
                                        mutablePos.setComponents(blockX, blockY, blockZ);
                                        chunk.getFluidTicks().scheduleTick(mutablePos, state.getMapColor().getType(), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            grids2.forEach(grid -> grid.swapBuffers());
        }

        return chunk;
    }

    private boolean useAquifers() {
        return ((SpawnData)this.settings.get()).useAquifers();
    }

    /**
     * Without aquifers, returns a threshold source at sea level with defaultBlock, which holds the
     * settings' default fluid after the constructor's swap; otherwise the full source starts at
     * minGridX * cellHeight and spans cellCountY * cellHeight blocks, so minGridX is a vertical
     * cell index here.
     */
    private TaskSource createAquifer(int minGridX, int cellCountY, ColumnPos pos) {
        if (!this.useAquifers()) {
            return TaskSource.threshold(this.getSeaLevel(), this.defaultBlock);
        } else {
            int i = minGridX * this.cellHeight;
            return TaskSource.create(pos, this.barrierNoise, this.fluidLevelNoise, this.fluidFloodednessNoise, ((SpawnData)this.settings.get()), this.noiseRouter, i, cellCountY * this.cellHeight);
        }
    }

    /**
     * Without surface noise, every Z fraction maps to surfaceRule. Otherwise one sampler seeded
     * with seed2 + 1 registers its grids through the consumer, and the getter falls back to
     * surfaceRule wherever the sampler returns the very instance held in defaultFluid.
     */
    private DoubleFunction createSurfaceNoise(int minGridX, ColumnPos pos, Consumer zSamplerConsumer) {
        if (!((SpawnData)this.settings.get()).hasSurfaceNoise()) {
            return (column) -> this.surfaceRule;
        } else {
            DensityFunctionSampler sampler = new DensityFunctionSampler(this, pos, minGridX, this.seed2+1L);
            sampler.forEachSampler(zSamplerConsumer);
            BlockStateLookup blockStateGetter = (i, j, k) -> {
                BlockState state = sampler.getBlockStateAt(i, j, k);
                return state != this.defaultFluid ? state : this.surfaceRule.getBlockStateAt(i, j, k);
            };
            return (z) -> {
                sampler.setScale(z);
                return blockStateGetter;
            };
        }
    }

    /**
     * Reseeds the biome source and builds through the public constructor, so both biome slots
     * become the reseeded source, and the same settings supplier is passed on.
     */
    @Override
    public ChunkGenerator withSeed(long seed) {
        return new NoiseChunkGenerator(this.primaryNoise.withSeed(seed), seed, this.settings);
    }

    public boolean matchesSeedAndBiome(long other, ResourceKey key) {
        if (this.seed2 == other && ((SpawnData)this.settings.get()).allowsBiome(key)) {
            return true;
        }
        return false;
    }

    @Override
    public BlockStateLookup getSpawnRegistry() {
        return this.surfaceRule;
    }

    /**
     * Without depth noise, every input yields DensityFunction.ZERO; otherwise a DensityEvaluator
     * registers its layers through the consumer, and its withValue method serves as the function.
     */
    private DoubleFunction createDepthSampler(int minGridY, ColumnPos pos, Consumer zSamplerConsumer) {
        if (!((SpawnData)this.settings.get()).hasDepthNoise()) {
            return (scale) -> DensityFunction.ZERO;
        } else {
            DensityEvaluator sampler = new DensityEvaluator(this, pos, minGridY);
            sampler.forEachLayer(zSamplerConsumer);
            return sampler::withValue;
        }
    }

    public NoiseChunkGenerator(AbstractBiomeSource biomeSource, long seed, Supplier settings) {
        this(biomeSource, biomeSource, seed, settings);
    }

    /**
     * Does nothing when spawning is disabled; otherwise seeds a random from the region seed and
     * the center's localX and localZ, and spawns mobs for the biome at the center's origin block.
     */
    @Override
    public void onLoad(WorldGenRegion region) {
        if (!((SpawnData)this.settings.get()).isSpawnDisabled()) {
            ColumnPos chunkpos = region.getCenter();
            Biome biome = region.getBiome(chunkpos.toOriginBlock());
            ChunkRandom chunkRandom = new ChunkRandom();
            chunkRandom.seedFromPosition(region.getSeed(), chunkpos.localX(), chunkpos.localZ());
            NaturalSpawner.spawnChunkMobs(region, biome, chunkpos, chunkRandom);
        }
    }

    /**
     * Checks in fixed priority: inside structureA, monsters and creatures come from it; then
     * monsters from structureB, structureC and structureD in turn; then underground water
     * creatures from structureC; anything else goes to the superclass. A position in several
     * structures gets the first match, and categories structureA doesn't handle continue to the
     * later checks.
     */
    @Override
    public WeightedRandomList getBiomeSampler(Biome spawnBiome, FeatureLookup accessor, MobCategory mobCategory, BlockPos pos) {
        if (accessor.findFirstMatching(pos, true, Feature3.structureA).isPresent()) {
            if (mobCategory == MobCategory.MONSTER) {
                return Feature3.structureA.getMonsters();
            }

            if (mobCategory == MobCategory.CREATURE) {
                return Feature3.structureA.getCreatures();
            }
        }

        if (mobCategory == MobCategory.MONSTER) {
            if (accessor.findFirstMatching(pos, false, Feature3.structureB).isPresent()) {
                return Feature3.structureB.getMonsters();
            }

            if (accessor.findFirstMatching(pos, false, Feature3.structureC).isPresent()) {
                return Feature3.structureC.getMonsters();
            }

            if (accessor.findFirstMatching(pos, true, Feature3.structureD).isPresent()) {
                return Feature3.structureD.getMonsters();
            }
        }

        if (mobCategory == MobCategory.UNDERGROUND_WATER_CREATURE && accessor.findFirstMatching(pos, false, Feature3.structureC).isPresent()) {
            return Feature3.structureC.getWaterCreatures();
        }

        return super.getBiomeSampler(spawnBiome, accessor, mobCategory, pos);
    }

    /**
     * Serves as the column filler for BilinearGrid and for getColumnSamples, re-reading the
     * settings and the sea level on every call.
     */
    private void fillNoiseColumn(double[] output, int posX, int posZ, int minCellY, int cellCount) {
        NoiseSettings noisesettings = ((SpawnData)this.settings.get()).getNoiseSettings();
        this.noiseRouter.fill(output, posX, posZ, noisesettings, this.getSeaLevel(), minCellY, cellCount);
    }

    /**
     * Lays a ceiling band downward from i1 = genDepth - 1 + minY - bottomOffset and a floor band
     * upward from l = minY + topOffset, up to five layers in each of the 256 columns. A band is
     * skipped unless the range from its base to its base + 4 overlaps the chunk's [start, end).
     */
    private void placeBedrock(ChunkData2 chunk, Random random) {
        MutableVec3 mutablePos = new MutableVec3();
        int i = chunk.getHeightmaps().localX();
        int j = chunk.getHeightmaps().localZ();
        SpawnData noisegeneratorsettings = (SpawnData)this.settings.get();
        int k = noisegeneratorsettings.getNoiseSettings().getMinY();
        int l = k + noisegeneratorsettings.getTopOffset();
        int i1 = this.genDepth - 1 + k - noisegeneratorsettings.getBottomOffset();
        int j1 = 5;
        boolean flag = i1 + 5 - 1 >= chunk.start() && i1 < chunk.end();
        boolean flag1 = l + 5 - 1 >= chunk.start() && l < chunk.end();
        if (flag || flag1) {
            Iterator iterator = BlockPos.betweenClosed(i, 0, j, i + 15, 0, j + 15).iterator();

            while(true) {
                while(iterator.hasNext()) {
                    BlockPos blockpos = (BlockPos)iterator.next();
                    int k1;
                    if (flag) {
                        for(k1 = 0; k1 < 5; ++k1) {
                            // Layer k1 is placed when k1 <= nextInt(5), a chance of (5 - k1) / 5:
                            // layer 0 always, layer 4 one time in five, so the band is solid at
                            // its base and thins away from it.
                            if (k1 <= random.nextInt(5)) {
                                chunk.setBlockState(mutablePos.setComponents(blockpos.getX(), i1 - k1, blockpos.getZ()), Blocks2.bedrock.defaultBlockState(), false);
                            }
                        }
                    }

                    // Random values are drawn ceiling first and then floor for each column, so
                    // skipping one band shifts the pattern of the other.
                    if (flag1) {
                        for(k1 = 4; k1 >= 0; --k1) {
                            if (k1 <= random.nextInt(5)) {
                                chunk.setBlockState(mutablePos.setComponents(blockpos.getX(), l + k1, blockpos.getZ()), Blocks2.bedrock.defaultBlockState(), false);
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Interpolates density for one block column from the four surrounding corner columns, top cell
     * and top block first, picking states with the static light sampler, surfaceRule and a ZERO
     * density function. Each state goes into states by its offset from the range bottom; the scan
     * stops at the first state the predicate accepts and returns its Y plus one, so with a
     * predicate the array may be left partly filled.
     */
    private OptionalInt sampleColumnUntil(int x, int z, @Nullable BlockState[] states, @Nullable Predicate stopPredicate, int minCellY, int cellCount) {
        int i = PackedSectionPos.toSection(x);
        int j = PackedSectionPos.toSection(z);
        int k = Math.floorDiv(x, this.cellWidth);
        int l = Math.floorDiv(z, this.cellWidth);
        // floorDiv and floorMod keep negative coordinates in the right cell: with cellWidth 4, x =
        // -5 is cell -2 at offset 3, a fraction of 0.75.
        int i1 = Math.floorMod(x, this.cellWidth);
        int k1 = Math.floorMod(z, this.cellWidth);
        double d0 = (double)i1 / this.cellWidth;
        double d1 = (double)k1 / this.cellWidth;
        double[][] corners = new double[][]{this.getColumnSamples(k, l, minCellY, cellCount), this.getColumnSamples(k, l + 1, minCellY, cellCount), this.getColumnSamples(k + 1, l, minCellY, cellCount), this.getColumnSamples(k + 1, l + 1, minCellY, cellCount)};
        TaskSource aquiferSampler = this.createAquifer(minCellY, cellCount, new ColumnPos(i, j));

        for(int l1 = cellCount - 1; l1 >= 0; --l1) {
            double d2 = corners[0][l1];
            double d3 = corners[1][l1];
            double d4 = corners[2][l1];
            double d5 = corners[3][l1];
            double d6 = corners[0][l1 + 1];
            double d7 = corners[1][l1 + 1];
            double d8 = corners[2][l1 + 1];
            double d9 = corners[3][l1 + 1];

            for(int i2 = this.cellHeight - 1; i2 >= 0; --i2) {
                double d10 = (double)i2 / this.cellHeight;
                double d11 = MathUtils.trilerp(d10, d0, d1, d2, d6, d4, d8, d3, d7, d5, d9);
                int j2 = l1 * this.cellHeight + i2;
                int k2 = j2 + minCellY * this.cellHeight;
                BlockState state = computeBlockState(LightSampler.INSTANCE, aquiferSampler, this.surfaceRule, DensityFunction.ZERO, x, k2, z, d11);
                if (states != null) {
                    states[j2] = state;
                }

                if (stopPredicate != null && stopPredicate.test(state)) {
                    return OptionalInt.of(k2 + 1);
                }
            }
        }

        return OptionalInt.empty();
    }

    @Override
    public Codec getCodec() {
        return CODEC29;
    }

    /**
     * Random use depends on order: chunkRandom feeds the surface noise, skips a fixed count, feeds
     * the main PerlinOctaves, then gives three longs to the barrier, fluid level and floodedness
     * samplers and finally seeds the terrain density, so reordering these steps changes every
     * noise for a seed. The simplex noise draws from its own random built from the same seed.
     */
    private NoiseChunkGenerator(AbstractBiomeSource biomeSource, AbstractBiomeSource runtimeBiomeSource, long seed, Supplier settings) {
        super(biomeSource, runtimeBiomeSource, ((SpawnData)settings.get()).getStructureSettings(), seed);
        this.seed2 = seed;
        SpawnData noisegeneratorsettings = (SpawnData)settings.get();
        this.settings = settings;
        NoiseSettings noisesettings = noisegeneratorsettings.getNoiseSettings();
        this.genDepth = noisesettings.getHeight();
        this.cellHeight = BlockPosPacking.packShiftLeftTwo(noisesettings.getCellHeight());
        this.cellWidth = BlockPosPacking.packShiftLeftTwo(noisesettings.getCellWidth());
        // This generator fills solid ground with its defaultFluid and open space below the sea
        // level with its defaultBlock, so each takes the other's setting.
        this.defaultFluid = noisegeneratorsettings.getDefaultBlock();
        this.defaultBlock = noisegeneratorsettings.getDefaultFluid();
        // Integer division: if cellWidth does not divide 16, the blocks past cellCountX *
        // cellWidth are never reached by doFill's loops.
        this.cellCountX = 16 / this.cellWidth;
        this.cellCountY = noisesettings.getHeight() / this.cellHeight;
        this.cellCountZ = 16 / this.cellWidth;
        ChunkRandom chunkRandom = new ChunkRandom(seed);
        PositionalRandom xorlegacyrandomsource = new PositionalRandom(chunkRandom);
        this.surfaceNoise = (QuadInterpolator)(noisesettings.isAmplified() ? new OctaveNoise(chunkRandom, IntStream.rangeClosed(-3, 0)) : new PerlinOctaves(chunkRandom, IntStream.rangeClosed(-3, 0)));
        chunkRandom.skip(2620);
        PerlinOctaves perlinnoise = new PerlinOctaves(chunkRandom, IntStream.rangeClosed(-15, 0));
        SimplexNoise simplednoise;
        if (noisesettings.hasSimplexNoise()) {
            ChunkRandom worldgenrandom = new ChunkRandom(seed);
            worldgenrandom.skip(17292);
            simplednoise = new SimplexNoise(worldgenrandom);
        } else {
            simplednoise = null;
        }

        this.barrierNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(chunkRandom.nextLong()), -3, 1.0);
        this.fluidLevelNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(chunkRandom.nextLong()), -3, 1.0, 0.0, 2.0);
        this.fluidFloodednessNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(chunkRandom.nextLong()), -1, 1.0, 0.0);
        DensityFunction densityfunction;
        if (noisegeneratorsettings.useTerrainDensity()) {
            densityfunction = new TerrainDensity(chunkRandom, noisesettings.getMinY() / this.cellHeight);
        } else {
            densityfunction = DensityFunction.ZERO;
        }

        this.noiseRouter = new NoiseRouter(biomeSource, this.cellWidth, this.cellHeight, this.cellCountY, noisesettings, xorlegacyrandomsource, simplednoise, perlinnoise, densityfunction);
        this.surfaceRule = new GradientSelector(seed, this.defaultFluid, Blocks2.surfaceBlock.defaultBlockState(), noisegeneratorsettings);
        this.veinSampler = new OreVeinGenerator(seed, this.defaultFluid, this.cellWidth, this.cellHeight, noisegeneratorsettings.getNoiseSettings().getMinY());
        surfaceSystem = new SurfaceNoise(seed);
    }

    @Override
    public NoiseColumn createNoiseColumn(int x, int z, SegmentRange segment) {
        int i = Math.max(((SpawnData)this.settings.get()).getNoiseSettings().getMinY(), segment.start());
        int j = Math.min(((SpawnData)this.settings.get()).getNoiseSettings().getMinY() + ((SpawnData)this.settings.get()).getNoiseSettings().getHeight(), segment.end());
        int k = MathUtils.floorDiv(i, this.cellHeight);
        int l = MathUtils.floorDiv(j - i, this.cellHeight);
        if (l <= 0) {
            return new NoiseColumn(i, EMPTY_COLUMN);
        } else {
            BlockState[] blockstates = new BlockState[l * this.cellHeight];
            this.sampleColumnUntil(x, z, blockstates, null, k, l);
            return new NoiseColumn(i, blockstates);
        }
    }

    @Override
    public int getSpawnHeight() {
        return ((SpawnData)this.settings.get()).getNoiseSettings().getMinY();
    }

    static {
        AIR_STATE = Blocks2.airBlock.defaultBlockState();
        EMPTY_COLUMN = new BlockState[0];
    }
}
