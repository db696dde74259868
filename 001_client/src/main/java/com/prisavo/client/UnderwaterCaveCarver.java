package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Random;
import java.util.function.Function;

import org.apache.commons.lang3.mutable.MutableBoolean;

public final class UnderwaterCaveCarver extends TunnelCarver {

    @Override
    public boolean isNearBiome(ChunkData2 chunkAccess, int i, int k, int j, int l, int m, int n) {
        return false;
    }

    public UnderwaterCaveCarver(Codec codec) {
        super(codec);
        // Water, lava and obsidian are listed too, so this carver can overwrite fluids as well as
        // terrain.
        super.replaceableBlocks = ImmutableSet.of(Blocks2.STONE, Blocks2.GRANITE, Blocks2.DIORITE, Blocks2.ANDESITE, Blocks2.DIRT, Blocks2.COARSE_DIRT, Blocks2.PODZOL, Blocks2.GRASS_BLOCK, Blocks2.TERRACOTTA, Blocks2.WHITE_TERRACOTTA, Blocks2.ORANGE_TERRACOTTA, Blocks2.MAGENTA_TERRACOTTA, Blocks2.LIGHT_BLUE_TERRACOTTA, Blocks2.YELLOW_TERRACOTTA, Blocks2.LIME_TERRACOTTA, Blocks2.PINK_TERRACOTTA, Blocks2.GRAY_TERRACOTTA, Blocks2.LIGHT_GRAY_TERRACOTTA, Blocks2.CYAN_TERRACOTTA, Blocks2.PURPLE_TERRACOTTA, Blocks2.BLUE_TERRACOTTA, Blocks2.BROWN_TERRACOTTA, Blocks2.GREEN_TERRACOTTA, Blocks2.RED_TERRACOTTA, Blocks2.BLACK_TERRACOTTA, Blocks2.SANDSTONE, Blocks2.RED_SANDSTONE, Blocks2.MYCELIUM, Blocks2.SNOW, Blocks2.SAND, Blocks2.GRAVEL, Blocks2.WATER, Blocks2.LAVA, Blocks2.OBSIDIAN, Blocks2.PACKED_ICE);
    }


    public static boolean placeSurfaceBlock(Carver carver, ChunkData2 chunk, Random random, MutableVec3 mutable, MutableVec3 mutable2, TaskSource worldGenLevel) {
        // Positions rejected here or by isReplaceable are left untouched and report false.
        if (worldGenLevel.chooseState(Carver.carvingBlock, mutable.getX(), mutable.getY(), mutable.getZ(), Double.NEGATIVE_INFINITY).isNoOcclusion()) {
            return false;
        } else if (!carver.isReplaceable(chunk.getBlockState(mutable))) {
            return false;
        } else {
            // Exactly at Y 10: a 25% chance of magma, which also gets a tick at delay 0, otherwise
            // obsidian.
            if (mutable.getY() == 10) {
                float f = random.nextFloat();
                if ((double) f < 0.25D) {
                    chunk.setBlockState(mutable, Blocks2.MAGMA_BLOCK.defaultBlockState(), false);
                    chunk.getBlockTicks().scheduleTick(mutable, Blocks2.MAGMA_BLOCK, 0);
                } else {
                    chunk.setBlockState(mutable, Blocks2.OBSIDIAN.defaultBlockState(), false);
                }

                return true;
            } else if (mutable.getY() < 10) {
                chunk.setBlockState(mutable, Blocks2.LAVA.defaultBlockState(), false);
                return false;
            } else {
                chunk.setBlockState(mutable, liquidProvider.getState(), false);
                // Neighbours are compared against this chunk's section coordinates. One that falls
                // in another section column, or whose state isNoOcclusion, schedules a single
                // fluid tick; the break stops further checks.
                int i = chunk.getHeightmaps().blockX;
                int j = chunk.getHeightmaps().blockZ;
                Iterator iterator = FluidBlock.propagationDirections.iterator();

                while(iterator.hasNext()) {
                    Direction3 direction = (Direction3) iterator.next();
                    mutable2.addScaled(mutable, direction);
                    if (PackedSectionPos.toSection(mutable2.getX()) != i || PackedSectionPos.toSection(mutable2.getZ()) != j || chunk.getBlockState(mutable2).isNoOcclusion()) {
                        chunk.getFluidTicks().scheduleTick(mutable, liquidProvider.getFluid(), 0);
                        break;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public boolean carveBlock(WorldLevel worldGenLevel, CarverConfig featureConfig2, ChunkData2 chunkAccess, Function function, BitSet bitSet, Random random, MutableVec3 mutable, MutableVec3 mutable2, TaskSource posShape, MutableBoolean mutableBoolean) {
        // Throws ClassCastException unless the config is a CarverSettings.
        return placeForFeature(worldGenLevel, (CarverSettings) featureConfig2, chunkAccess, function, bitSet, random, mutable, mutable2, posShape, mutableBoolean);
    }


    public boolean placeForFeature(WorldLevel worldGenLevel, CarverSettings carvingContext, ChunkData2 carvingMask, Function blockState, BitSet bitSet, Random random, MutableVec3 pos, MutableVec3 neighborPos, TaskSource taskSource, MutableBoolean mutableBoolean) {
        // Only the chunk, random, both positions and taskSource are used; the other arguments are
        // ignored.
        return placeSurfaceBlock(this, carvingMask, random, pos, neighborPos, taskSource);
    }
}
