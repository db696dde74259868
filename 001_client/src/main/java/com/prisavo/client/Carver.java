/*
 * Carves ellipsoid-shaped cavities into a chunk's blocks during world generation, and registers
 * the built-in carver instances by name when the class loads. carveChunk clips a carving ellipsoid
 * to the chunk's 16 by 16 columns and walks each column from top to bottom. It marks each chosen
 * position in a shared BitSet and passes it to carveBlock. carveBlock checks whether the existing
 * block may be replaced and asks getState for the replacement, which depends on the lava level, on
 * whether aquifers are enabled and on the debug settings. Subclasses supply shouldCarve and carve,
 * and the constructor builds a codec that wraps a config into a ConfiguredFeature.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nullable;

import org.apache.commons.lang3.mutable.MutableBoolean;

public abstract class Carver {
    public static final Carver cave = register("cave", new TunnelCarver(CarverSettings.CODEC));
    public static final Carver netherCave = register("nether_cave", new CaveFeature(CarverSettings.CODEC));
    public static final Carver canyon = register("canyon", new CanyonCarver(ShapedRotatedState.CODEC));
    public static final Carver underwaterCanyon = register("underwater_canyon", new UnderwaterCanyonCarver(ShapedRotatedState.CODEC));
    public static final Carver underwaterCave = register("underwater_cave", new UnderwaterCaveCarver(CarverSettings.CODEC));
    public static final BlockState defaultBlock = Blocks2.CAVE_AIR.defaultBlockState();
    public static final BlockState airState = Blocks2.AIR.defaultBlockState();
    public static final BlockStateLookup carvingBlock = new ConstantProvider(Blocks2.STONE.defaultBlockState());
    public static final FluidState liquidProvider = Fluids.water.defaultFluidState();
    public static final FluidState airProvider = Fluids.lava.defaultFluidState();
    /**
     * Block behaviours that carveBlock may overwrite. isReplaceable tests a state's behaviour
     * against this set, and canCarve also admits sand and gravel under a further condition.
     */
    public Set<CustomBlock> replaceableBlocks = ImmutableSet.of(Blocks2.STONE, Blocks2.GRANITE, Blocks2.DIORITE, Blocks2.ANDESITE, Blocks2.DIRT, Blocks2.COARSE_DIRT, Blocks2.PODZOL, Blocks2.GRASS_BLOCK, Blocks2.TERRACOTTA, Blocks2.WHITE_TERRACOTTA, Blocks2.ORANGE_TERRACOTTA, Blocks2.MAGENTA_TERRACOTTA, Blocks2.LIGHT_BLUE_TERRACOTTA, Blocks2.YELLOW_TERRACOTTA, Blocks2.LIME_TERRACOTTA, Blocks2.PINK_TERRACOTTA, Blocks2.GRAY_TERRACOTTA, Blocks2.LIGHT_GRAY_TERRACOTTA, Blocks2.CYAN_TERRACOTTA, Blocks2.PURPLE_TERRACOTTA, Blocks2.BLUE_TERRACOTTA, Blocks2.BROWN_TERRACOTTA, Blocks2.GREEN_TERRACOTTA, Blocks2.RED_TERRACOTTA, Blocks2.BLACK_TERRACOTTA, Blocks2.SANDSTONE, Blocks2.RED_SANDSTONE, Blocks2.MYCELIUM, Blocks2.SNOW, Blocks2.PACKED_ICE, Blocks2.DEEPSLATE, Blocks2.TUFF, Blocks2.GRANITE, Blocks2.IRON_ORE, Blocks2.DEEPSLATE_IRON_ORE, Blocks2.RAW_IRON_BLOCK, Blocks2.COPPER_ORE, Blocks2.DEEPSLATE_COPPER_ORE, Blocks2.RAW_COPPER_BLOCK);
    /**
     * Types whose presence in or around the carve box makes isNearBiome return true; the
     * constructor sets it to water alone.
     */
    public Set allowedBiomes;
    private final Codec<ConfiguredFeature> codec;

    /**
     * Stores the carver in Registries.CARVER under the given name and returns the registry's
     * result, so each static field above holds the registered instance.
     */
    private static Carver register(String name, Carver carver) {
        return (Carver) Registries.register(Registries.CARVER, name, carver);
    }

    /**
     * Used only in debug mode. Air, water and lava are swapped for the states the debug settings
     * provide, and any other state passes through unchanged.
     */
    private static BlockState getCarvedState(CarverConfig config, BlockState state) {
        if (state.isBehaviour(Blocks2.AIR)) {
            return config.debugSettings.getAirState();
        } else if (state.isBehaviour(Blocks2.WATER)) {
            BlockState blockstate = config.debugSettings.getWaterState();
            // The water state gets WATERLOGGED set to true only when it has that property;
            // otherwise it is returned as is.
            return blockstate.hasProperty(BlockStateProperties.WATERLOGGED) ? blockstate.withProperty(BlockStateProperties.WATERLOGGED, Boolean.valueOf(true)) : blockstate;
        } else {
            return state.isBehaviour(Blocks2.LAVA) ? config.debugSettings.getLavaState() : state;
        }
    }

    public Carver(Codec<CarverConfig> configFactory) {
        this.allowedBiomes = ImmutableSet.of(Fluids.water);
        // The codec reads the config from a field named config and maps it to a ConfiguredFeature
        // through createCarver; encoding goes back through getConfig.
        this.codec = configFactory.fieldOf("config").xmap(this::createCarver, ConfiguredFeature::getConfig).codec();
    }

    public abstract boolean shouldCarve(CarverConfig config, Random random);

    public abstract boolean carve(WorldLevel worldIn, CarverConfig configIn, ChunkData2 chunkIn, Function<BlockPos, Biome> biomeGetter, Random rand, TaskSource aquifer, ColumnPos chunkPosIn, BitSet carvingMaskIn);

    public ConfiguredFeature createCarver(CarverConfig config) {
        return new ConfiguredFeature(this, config);
    }

    /**
     * Returns true if at least one block was changed. The random generator is seeded with seed
     * plus the chunk's block X and Z, so the same chunk and seed always give the same sequence.
     */
    public boolean carveChunk(WorldLevel context, CarverConfig config, ChunkData2 chunk, Function<BlockPos, Biome> biomeGetter, long seed, TaskSource aquifer, double x, double y, double z, double horizontalRadius, double verticalRadius, BitSet carvingMask, PlacementCheck skipChecker) {
        ColumnPos chunkPos = chunk.getHeightmaps();
        int blockX = chunkPos.blockX;
        int blockZ = chunkPos.blockZ;
        Random random = new Random(seed + (long) blockX + (long) blockZ);
        double centerX = chunkPos.sectionX();
        double centerZ = chunkPos.regionZ();
        // Cheap rejection first: if the carve center lies farther than 16 plus twice the
        // horizontal radius from the chunk center on X or Z, nothing is carved. With a radius of 3
        // the limit is 22.
        double range = 16.0D + horizontalRadius * 2.0D;
        if (Math.abs(x - centerX) <= range && Math.abs(z - centerZ) <= range) {
            int baseX = chunkPos.localX();
            int baseZ = chunkPos.localZ();
            // X and Z bounds are turned into local chunk coordinates and clamped to 0..15, and the
            // minimum gets one extra block of margin.
            int minX = Math.max(MathUtils.floorToInt(x - horizontalRadius) - baseX - 1, 0);
            int maxX = Math.min(MathUtils.floorToInt(x + horizontalRadius) - baseX, 15);
            // Y stays above the generation floor and at least 8 below the top. With a minimum of
            // -64 and a depth of 384 the top is 320, so maxY is at most 312 and minY at least -63.
            int minY = Math.max(MathUtils.floorToInt(y - verticalRadius) - 1, context.getMinGenY() + 1);
            int topY = context.getMinGenY() + context.getGenDepth();
            int maxY = Math.min(MathUtils.floorToInt(y + verticalRadius) + 1, topY - 8);
            int minZ = Math.max(MathUtils.floorToInt(z - horizontalRadius) - baseZ - 1, 0);
            int maxZ = Math.min(MathUtils.floorToInt(z + horizontalRadius) - baseZ, 15);
            // When aquifers are off, a carve that finds water in or around its box is abandoned
            // entirely, before any block changes.
            if (!config.aquifersEnabled && this.isNearBiome(chunk, minX, maxX, minY, maxY, minZ, maxZ)) {
                return false;
            } else {
                boolean carved = false;
                MutableVec3 pos = new MutableVec3();
                MutableVec3 neighbourPos = new MutableVec3();
                for (int localX = minX; localX <= maxX; ++localX) {
                    int worldX = chunkPos.extractX(localX);
                    // dx and dz are the column center's offsets divided by the horizontal radius.
                    // With x = 100.0, radius 4 and worldX 102, dx = (102.5 - 100) / 4 = 0.625.
                    // Columns with dx² + dz² of 1 or more lie outside the ellipse and are skipped.
                    double dx = ((double) worldX + 0.5D - x) / horizontalRadius;

                    for (int localZ = minZ; localZ <= maxZ; ++localZ) {
                        int worldZ = chunkPos.extractZ(localZ);
                        double dz = ((double) worldZ + 0.5D - z) / horizontalRadius;
                        if (dx * dx + dz * dz < 1.0D) {
                            // A fresh flag for each column. Because the walk goes from the top
                            // down, a grass or mycelium block met higher in the column changes how
                            // carveBlock treats dirt found lower down.
                            MutableBoolean reachedSurface = new MutableBoolean(false);

                            for (int worldY = maxY; worldY > minY; --worldY) {
                                double dy = ((double) worldY - 0.5D - y) / verticalRadius;
                                // Only positions for which canPlaceAt returns false are carved.
                                // The checker receives the scaled offsets, so it decides the exact
                                // shape within the ellipse.
                                if (!skipChecker.canPlaceAt(context, dx, dy, dz, worldY)) {
                                    // packs local x, local z and the height above the minimum into one mask index
                                    int maskIndex = localX | localZ << 4 | worldY - context.getMinGenY() << 8;
                                    // For example, localX 3, localZ 5 and a height 70 above the
                                    // minimum give 3 | 80 | 17920 = 18003. A set bit means an
                                    // earlier pass already carved the position, so it is skipped
                                    // unless debug mode is on.
                                    if (!carvingMask.get(maskIndex) || isFlatWorld(config)) {
                                        carvingMask.set(maskIndex);
                                        pos.setComponents(worldX, worldY, worldZ);
                                        carved |= this.carveBlock(context, config, chunk, biomeGetter, carvingMask, random, pos, neighbourPos, aquifer, reachedSurface);
                                    }
                                }
                            }
                        }
                    }
                }

                return carved;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the block at pos was replaced. neighbourPos is scratch space, reused
     * for the position derived from pos and UP and later from pos and DOWN, so callers must not
     * rely on its value afterwards.
     */
    public boolean carveBlock(WorldLevel context, CarverConfig config, ChunkData2 chunk, Function<BlockPos, Biome> biomeGetter, BitSet carvingMask, Random random, MutableVec3 pos, MutableVec3 neighbourPos, TaskSource aquifer, MutableBoolean reachedSurface) {
        BlockState blockstate = chunk.getBlockState(pos);
        BlockState blockstate1 = chunk.getBlockState(neighbourPos.addScaled(pos, Direction3.UP));
        if (blockstate.isBehaviour(Blocks2.GRASS_BLOCK) || blockstate.isBehaviour(Blocks2.MYCELIUM)) {
            reachedSurface.setTrue();
        }

        // Debug mode bypasses the replaceability check, so every position in the shape reaches
        // getState.
        if (!this.canCarve(blockstate, blockstate1) && !isFlatWorld(config)) {
            return false;
        } else {
            BlockState blockstate2 = this.getState(context, config, pos, aquifer);
            // A null from getState means the aquifer left stone here, so the block stays as it is.
            if (blockstate2 == null) {
                return false;
            } else {
                chunk.setBlockState(pos, blockstate2, false);
                // Once the column has passed grass or mycelium, dirt at the position derived from
                // pos and DOWN is replaced by the top material from the biome's surface builder
                // config.
                if (reachedSurface.isTrue()) {
                    neighbourPos.addScaled(pos, Direction3.DOWN);
                    if (chunk.getBlockState(neighbourPos).isBehaviour(Blocks2.DIRT)) {
                        chunk.setBlockState(neighbourPos, biomeGetter.apply(pos).getGenerationSettings().getSurfaceBuilderConfig().getTopMaterial(), false);
                    }
                }

                return true;
            }
        }
    }

    /**
     * Chooses the replacement in three cases. At or below the config's lava level the result is
     * the state returned by airProvider's getRenderShapeType. With aquifers off it is air.
     * Otherwise the aquifer chooses, given the stone provider. A result that is the same object as
     * stone's default state gives null, so nothing is carved, or the barrier state in debug mode.
     */
    @Nullable
    private BlockState getState(WorldLevel context, CarverConfig config, BlockPos pos, TaskSource aquifer) {
        if (pos.getY() <= config.lavaLevel.resolveY(context)) {
            return airProvider.getRenderShapeType();
        } else if (!config.aquifersEnabled) {
            return isFlatWorld(config) ? getCarvedState(config, airState) : airState;
        } else {
            BlockState blockstate = aquifer.chooseState(carvingBlock, pos.getX(), pos.getY(), pos.getZ(), 0.0D);
            if (blockstate == Blocks2.STONE.defaultBlockState()) {
                return isFlatWorld(config) ? config.debugSettings.getBarrierState() : null;
            } else {
                return isFlatWorld(config) ? getCarvedState(config, blockstate) : blockstate;
            }
        }
    }

    private static boolean isFlatWorld(CarverConfig config) {
        return config.debugSettings.isDebugMode();
    }

    public boolean canCarve(BlockState state, BlockState aboveState) {
        // && binds tighter than ||, so the water check on the block above applies only to sand and
        // gravel, never to blocks in replaceableBlocks.
        return this.isReplaceable(state) || (state.isBehaviour(Blocks2.SAND) || state.isBehaviour(Blocks2.GRAVEL)) && !aboveState.getMapColor().is(FluidTags.water);
    }

    public boolean isReplaceable(BlockState state) {
        return this.replaceableBlocks.contains(state.getBehaviour());
    }

    /**
     * Scans the carve box widened by one layer below and one above, and returns true at the first
     * position whose snapshot type is in allowedBiomes.
     */
    public boolean isNearBiome(ChunkData2 chunk, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        ColumnPos chunkPos = chunk.getHeightmaps();
        int baseX = chunkPos.localX();
        int baseZ = chunkPos.localZ();
        MutableVec3 pos = new MutableVec3();

        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                for (int y = minY - 1; y <= maxY + 1; ++y) {
                    pos.setComponents(baseX + x, y, baseZ + z);
                    if (this.allowedBiomes.contains(chunk.getSnapshot(pos).getType())) {
                        return true;
                    }

                    // away from the edges only the bottom and top layers are checked
                    if (y != maxY + 1 && !isOnEdge(x, z, minX, maxX, minZ, maxZ)) {
                        // Setting y to maxY makes the loop's increment land on maxY + 1, so an
                        // interior column checks only minY - 1 and maxY + 1.
                        y = maxY;
                    }
                }
            }
        }

        return false;
    }

    private static boolean isOnEdge(int x, int z, int minX, int maxX, int minZ, int maxZ) {
        return x == minX || x == maxX || z == minZ || z == maxZ;
    }

    public int getRange() {
        return 4;
    }

    public Codec<ConfiguredFeature> getCodec() {
        return this.codec;
    }

    /**
     * Compares the squared horizontal distance from the chunk center, reduced by the squared span
     * (frame - bits), against the squared range (thickness + 18). With thickness 3, frame 10 and
     * bits 4 the range is 21 and the span 6, so the result is true while dx² + dz² is at most 441
     * + 36 = 477.
     */
    public static boolean isWithinRange(ColumnPos chunkPosIn, double pos1, double pos2, int bits, int frame, float thickness) {
        double centerX = (double) chunkPosIn.sectionX();
        double centerZ = (double) chunkPosIn.regionZ();
        double dx = pos1 - centerX;
        double dz = pos2 - centerZ;
        double span = frame - bits;
        double range = thickness + 2.0F + 16.0F;
        return dx * dx + dz * dz - span * span <= range * range;
    }
}
