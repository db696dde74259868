package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.function.Function;

import org.apache.commons.lang3.mutable.MutableBoolean;

/**
 * The canyon carver (CanyonCarver) for carving under water: it may cut through the same blocks as
 * the underwater cave carver (UnderwaterCaveCarver), fluids included, is not held back by nearby water,
 * and fills each carved block the way the underwater cave carver does.
 */
public final class UnderwaterCanyonCarver extends CanyonCarver {
    public UnderwaterCanyonCarver(Codec codec) {
        super(codec);
        super.replaceableBlocks = ImmutableSet.of(Blocks2.STONE, Blocks2.GRANITE, Blocks2.DIORITE, Blocks2.ANDESITE, Blocks2.DIRT, Blocks2.COARSE_DIRT, Blocks2.PODZOL, Blocks2.GRASS_BLOCK, Blocks2.TERRACOTTA, Blocks2.WHITE_TERRACOTTA, Blocks2.ORANGE_TERRACOTTA, Blocks2.MAGENTA_TERRACOTTA, Blocks2.LIGHT_BLUE_TERRACOTTA, Blocks2.YELLOW_TERRACOTTA, Blocks2.LIME_TERRACOTTA, Blocks2.PINK_TERRACOTTA, Blocks2.GRAY_TERRACOTTA, Blocks2.LIGHT_GRAY_TERRACOTTA, Blocks2.CYAN_TERRACOTTA, Blocks2.PURPLE_TERRACOTTA, Blocks2.BLUE_TERRACOTTA, Blocks2.BROWN_TERRACOTTA, Blocks2.GREEN_TERRACOTTA, Blocks2.RED_TERRACOTTA, Blocks2.BLACK_TERRACOTTA, Blocks2.SANDSTONE, Blocks2.RED_SANDSTONE, Blocks2.MYCELIUM, Blocks2.SNOW, Blocks2.SAND, Blocks2.GRAVEL, Blocks2.WATER, Blocks2.LAVA, Blocks2.OBSIDIAN, Blocks2.PACKED_ICE);
    }

    @Override
    public boolean isNearBiome(ChunkData2 chunk, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        return false;
    }

    @Override
    public boolean carveBlock(WorldLevel context, CarverConfig config, ChunkData2 chunk, Function biomeGetter, BitSet carvingMask, Random random, MutableVec3 pos, MutableVec3 neighbourPos, TaskSource aquifer, MutableBoolean reachedSurface) {
        return UnderwaterCaveCarver.placeSurfaceBlock(this, chunk, random, pos, neighbourPos, aquifer);
    }
}
