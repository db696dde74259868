package com.prisavo.client;

import java.util.BitSet;
import java.util.Random;
import java.util.function.Function;

/**
 * The configured carvers the biome settings name.
 */
public final class BlockStates {

    // The base game's carver settings aren't in the code, and the code has no carver kind that carves
    // nothing; each named carver stands as the placeholder below, so biomes build and terrain
    // generates without caves or canyons.

    /** The carver kind of the placeholder: it never picks a chunk and changes no block. */
    private static final Carver NO_CARVER = new Carver(FeatureConfig2.BASE_CODEC.codec()) {
        @Override
        public boolean shouldCarve(FeatureConfig2 config, Random random) {
            return false;
        }

        @Override
        public boolean carve(WorldLevel worldIn, FeatureConfig2 configIn, ChunkData2 chunkIn, Function<BlockPos, Biome> biomeGetter, Random rand, TaskSource aquifer, ColumnPos chunkPosIn, BitSet carvingMaskIn) {
            return false;
        }
    };

    /** The placeholder carver: the kind above, without settings. */
    private static final ConfiguredFeature EMPTY = new ConfiguredFeature(NO_CARVER, null);
    public static final ConfiguredFeature NETHER_CAVE = EMPTY;
    public static final ConfiguredFeature airCarverA = EMPTY;
    public static final ConfiguredFeature airCarverB = EMPTY;
    public static final ConfiguredFeature airCarverC = EMPTY;
    public static final ConfiguredFeature liquidCarverA = EMPTY;
    public static final ConfiguredFeature liquidCarverB = EMPTY;

    private BlockStates() {
    }
}
