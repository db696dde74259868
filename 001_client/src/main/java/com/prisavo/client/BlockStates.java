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

    /**
     * The carver kind of the placeholder: it never picks a chunk and changes no block. Registered,
     * so the carver codec can write its kind.
     */
    private static final Carver NO_CARVER = Registries.register(Registries.CARVER, "nothing", new Carver(CarverConfig.BASE_CODEC.codec()) {
        @Override
        public boolean shouldCarve(CarverConfig config, Random random) {
            return false;
        }

        @Override
        public boolean carve(WorldLevel worldIn, CarverConfig configIn, ChunkData2 chunkIn, Function<BlockPos, Biome> biomeGetter, Random rand, TaskSource aquifer, ColumnPos chunkPosIn, BitSet carvingMaskIn) {
            return false;
        }
    });

    /**
     * The placeholder carver: the kind above, with plain settings (chance 0, start at y 0, no
     * stretch, lava at the bottom, no aquifers, the default debug states), so the biomes that
     * name it can be written out.
     */
    private static final ConfiguredFeature EMPTY = new ConfiguredFeature(NO_CARVER, new CarverConfig(0.0f, Wrapper.fromLeft(0), new VerticalRotation(1.0f, 1.0f), HeightAnchor.getAboveBottomZero(), false, ChunkBlockStates.DEFAULT));
    public static final ConfiguredFeature NETHER_CAVE = EMPTY;
    public static final ConfiguredFeature airCarverA = EMPTY;
    public static final ConfiguredFeature airCarverB = EMPTY;
    public static final ConfiguredFeature airCarverC = EMPTY;
    public static final ConfiguredFeature liquidCarverA = EMPTY;
    public static final ConfiguredFeature liquidCarverB = EMPTY;

    private BlockStates() {
    }
}
