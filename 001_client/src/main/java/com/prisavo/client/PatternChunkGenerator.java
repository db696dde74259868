/*
 * Generates a flat debug world that shows every block state. It makes no terrain, carvers or
 * surface: fillAsync returns the chunk untouched, and decorateBiome places a BARRIER_STATE floor
 * at y 60 plus, at y 70, the block getBlockPattern picks for each column. The state list covers
 * all possible states of all registered blocks, built once at class load. It is laid out as a
 * roughly square grid with one empty column between entries. The codec stores only the biome
 * registry, which also supplies the fixed plains biome.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class PatternChunkGenerator extends ChunkGenerator {
    private static final int patternHeight;
    public static final int BARRIER_Y = 60;
    public static final BlockState BARRIER_STATE;
    private static final int patternWidth;
    private final Registries chunkSettings;
    public static final BlockState DEFAULT_STATE;
    private static final int PATTERN_STEP = 2;
    public static final Codec CODEC34 = RegistryLookupCodec.create(Registries.BIOME_REGISTRY).xmap(PatternChunkGenerator::new, PatternChunkGenerator::getChunkSettings).stable().codec();
    public static final int PATTERN_Y = 70;
    private static final List patternStates;

    @Override
    public void applyCarvers(long seed, PositionKeyFactory keyFactory, ChunkData2 chunk, FluidType fluidType) {
    }

    public Registries getChunkSettings() {
        return this.chunkSettings;
    }

    public static BlockState getBlockPattern(int x, int z) {
        BlockState blockstate = DEFAULT_STATE;
        // Only positive odd coordinates hold pattern states; every other column keeps
        // DEFAULT_STATE, leaving a gap between entries. Example: x 5 and z 3 halve to 2 and 1, and
        // with patternWidth 10 the index is 2 * 10 + 1 = 21.
        if (x > 0 && z > 0 && x % 2 != 0 && z % 2 != 0) {
            x /= 2;
            z /= 2;
            if (x <= patternWidth && z <= patternHeight) {
                int i = MathUtils.absInt(x * patternWidth + z);
                // The last row of the grid may be only partly filled, so indexes past the end of
                // the list keep DEFAULT_STATE.
                if (i < patternStates.size())
                    blockstate = (BlockState)patternStates.get(i);
            }
        }

        return blockstate;
    }

    @Override
    public int getHeight(int x, int z, Heightmap heightmap, SegmentRange range) {
        return 0;
    }

    @Override
    public void buildSurface(WorldGenRegion region, ChunkData2 chunk) {
    }

    @Override
    public void decorateBiome(WorldGenRegion region, FeatureLookup features) {
        MutableVec3 blockpos$mutable = new MutableVec3();
        ColumnPos chunkpos = region.getCenter();

        // Covers the 16 by 16 block columns of the region's center chunk, setting one floor block
        // and one pattern block in each.
        for(int i = 0; i < 16; ++i) {
            for(int j = 0; j < 16; ++j) {
                int k = PackedSectionPos.toBlockWithOffset(chunkpos.blockX, i);
                int l = PackedSectionPos.toBlockWithOffset(chunkpos.blockZ, j);
                region.setBlock(blockpos$mutable.setComponents(k, 60, l), BARRIER_STATE, 2);
                BlockState blockstate = getBlockPattern(k, l);
                if (blockstate != null) {
                    region.setBlock(blockpos$mutable.setComponents(k, 70, l), blockstate, 2);
                }
            }
        }

    }

    @Override
    public Codec getCodec() {
        return CODEC34;
    }

    @Override
    public ChunkGenerator withSeed(long seed) {
        // Output does not depend on the seed, so this one instance serves every seed.
        return this;
    }

    @Override
    public CompletableFuture fillAsync(Executor executor, FeatureLookup features, ChunkData2 chunk) {
        // No noise fill takes place, so the chunk stays empty until decorateBiome places its
        // blocks.
        return CompletableFuture.completedFuture(chunk);
    }

    public PatternChunkGenerator(Registries chunkSettings) {
        super(new FixedBiomeSource((Biome) chunkSettings.getOrThrow(BiomeKeys.PLAINS)), new StructureSettings(false));
        this.chunkSettings = chunkSettings;
    }

    @Override
    public NoiseColumn createNoiseColumn(int x, int z, SegmentRange range) {
        return new NoiseColumn(0, new BlockState[0]);
    }

    static {
        // Every registered block must be a CustomBlock, or this cast throws while the class loads.
        patternStates = (List) StreamSupport.stream(Registries.BLOCK.spliterator(), false).flatMap((block) -> {
            return ((CustomBlock) block).getStateDefinition().getPossibleStates().stream();
        }).collect(Collectors.toList());
        // Width is the ceiling of the square root of the state count, and height is the rows
        // needed to hold them all. Example: 1000 states give width 32 (the square root is about
        // 31.6) and height 32 (1000 / 32 = 31.25, rounded up).
        patternWidth = MathUtils.ceilToInt(MathUtils.sqrtFloat((float)patternStates.size()));
        patternHeight = MathUtils.ceilToInt((float)patternStates.size() / (float)patternWidth);
        DEFAULT_STATE = Blocks2.PATTERN_FILLER.defaultBlockState();
        BARRIER_STATE = Blocks2.PATTERN_FLOOR.defaultBlockState();
    }
}
