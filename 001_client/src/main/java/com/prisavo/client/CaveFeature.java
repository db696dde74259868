/*
 * A tunnel carver that sets its replaceable blocks in the constructor, along with an allowedBiomes
 * set of lava and water, and draws a random tunnel width. It carves each position by replacing a
 * replaceable block with liquid at low heights or with the default block higher up. carveBlock
 * casts the config and passes everything to tryPlace.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.function.Function;

import org.apache.commons.lang3.mutable.MutableBoolean;

public final class CaveFeature extends TunnelCarver {

   @Override
   public float randomWidth(Random window) {
      // The first term lies in [0, 2) and the second in [0, 1), so the sum is in [0, 3) and the
      // width in [0, 6). For example, draws of 0.5 and 0.5 give (1.0 + 0.5) * 2 = 3.0.
      return (window.nextFloat() * 2.0F + window.nextFloat()) * 2.0F;
   }

   public CaveFeature(Codec levels) {
      super(levels);
      this.replaceableBlocks = ImmutableSet.of(Blocks2.STONE, Blocks2.GRANITE, Blocks2.DIORITE, Blocks2.ANDESITE, Blocks2.DIRT, Blocks2.COARSE_DIRT, Blocks2.PODZOL, Blocks2.GRASS_BLOCK, Blocks2.NETHERRACK, Blocks2.SOUL_SAND, Blocks2.SOUL_SOIL, Blocks2.CRIMSON_NYLIUM, Blocks2.WARPED_NYLIUM, Blocks2.NETHER_WART_BLOCK, Blocks2.WARPED_WART_BLOCK, Blocks2.BASALT, Blocks2.BLACKSTONE);
      this.allowedBiomes = ImmutableSet.of(Fluids.lava, Fluids.water);
   }

   @Override
   public boolean carveBlock(WorldLevel reader, CarverConfig reference, ChunkData2 iChunk, Function function, BitSet maskIn, Random window, MutableVec3 horizontal, MutableVec3 vertical, TaskSource depth, MutableBoolean randomIn) {
      // The config must be a CarverSettings, or the cast throws ClassCastException.
      return tryPlace(reader, (CarverSettings)reference, iChunk, function, maskIn, window, horizontal, vertical, depth, randomIn);
   }

   @Override
   public int getMaxBranchCount() {
      return 10;
   }

   public boolean tryPlace(WorldLevel level, CarverSettings config, ChunkData2 chunk, Function biomeResolver, BitSet prohibitedChunkSurfaces, Random random, MutableVec3 pos, MutableVec3 vec3, TaskSource position, MutableBoolean onTop) {
      // A position whose current state fails isReplaceable is left unchanged, and false reports
      // that nothing was carved.
      if (!isReplaceable(chunk.getBlockState(pos))) {
         return false;
      } else {
         // Positions up to y 31 are filled with the liquid state and higher ones
         // with the default block, so only the bottom layers get liquid.
         if (pos.getY() <= 31) {
            BlockState blockstate2 = this.liquidProvider.getState();
            chunk.setBlockState(pos, blockstate2, false);
         } else {
            chunk.setBlockState(pos, this.defaultBlock, false);
         }

         return true;
      }
   }

   @Override
   public double getSizeScale() {
      return 5.0D;
   }
}
