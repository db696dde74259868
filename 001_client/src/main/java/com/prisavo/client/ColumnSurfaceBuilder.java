/*
 * Surfaces one chunk column by walking it from the top down. Where surface noise is positive it
 * first raises a pillar of the default block. Each solid run met after air then gets top material,
 * terracotta bands or under material at its first block, followed by a countdown of filler or
 * layer blocks. The countdown s, the placedTop flag and the chosen column and surface states carry
 * from one height to the next, and s is reset each time air is crossed.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ColumnSurfaceBuilder extends LayeredSurfaceBuilder {
   private static final BlockState SURFACE_STATE;
   private static final BlockState FILLER_STATE;
   private static final BlockState DEEP_STATE;

   public ColumnSurfaceBuilder(Codec codec) {
      super(codec);
   }

   @Override
   public void buildColumn(Random random, ChunkData2 chunk, Biome biome, int i, int j, int k, double d, BlockState defaultBlock, BlockState defaultFluid, int l, int m, long n, SurfaceConfig config) {
      double e = 0.0D;
      // f is zero unless the noise is positive, so no pillar forms where the noise is negative.
      double f = Math.min(Math.abs(d), this.surfaceNoise.sampleOctaves((double)i * 0.25D, (double)j * 0.25D, false) * 15.0D);
      if (f > 0.0D) {
         double g = 0.001953125D;
         double h = Math.abs(this.depthNoise.sampleOctaves((double)i * 0.001953125D, (double)j * 0.001953125D, false));
         // Pillar height grows with the square of f and is capped by depth noise; for example f=2
         // gives 10, the cap with h=0.1 is 19, so e ends at 74.
         e = f * f * 2.5D;
         double o = Math.ceil(h * 50.0D) + 14.0D;
         if (e > o) {
            e = o;
         }

         e += 64.0D;
      }

      // Masking keeps the local column coordinates in the range 0 to 15.
      int p = i & 15;
      int q = j & 15;
      BlockState surfaceState = SURFACE_STATE;
      SurfaceBuilderConfig surfaceConfig = biome.getGenerationSettings().getSurfaceBuilderConfig();
      BlockState underState = surfaceConfig.getUnderMaterial();
      BlockState topState = surfaceConfig.getTopMaterial();
      BlockState columnState = underState;
      // r sets the layer thickness; d=3 with a random draw near 0 gives 4.
      int r = (int)(d / 3.0D + 3.0D + random.nextDouble() * 0.25D);
      boolean useDeepState = Math.cos(d / 3.0D * 3.141592653589793D) > 0.0D;
      int s = -1;
      boolean placedTop = false;
      // Starting at the pillar top as well as at k lets the loop reach the raised blocks.
      int t = Math.max(k, (int)e + 1);
      MutableVec3 mutableBlockPos = new MutableVec3();

      for(int u = t; u >= m; --u) {
         mutableBlockPos.setComponents(p, u, q);
         // Air below e is filled here, which is what builds the pillar.
         if (chunk.getState(mutableBlockPos).isAir() && u < (int)e) {
            chunk.setBlockState(mutableBlockPos, defaultBlock, false);
         }

         BlockState current = chunk.getState(mutableBlockPos);
         if (current.isAir()) {
            // Resetting to -1 makes the next solid block count as the first block of a new run.
            s = -1;
         } else if (current.is(defaultBlock.getBlock())) {
            if (s == -1) {
               placedTop = false;
               if (r <= 0) {
                  BlockState airState = Blocks2.AIR.defaultBlockState();
                  columnState = defaultBlock;
                  surfaceState = airState;
               } else if (u >= l - 4 && u <= l + 1) {
                  surfaceState = SURFACE_STATE;
                  columnState = underState;
               }

               if (u < l && (surfaceState == null || surfaceState.isAir())) {
                  surfaceState = defaultFluid;
               }

               // The countdown covers r blocks plus the height above l; r=4 at u=l+2 gives 6.
               s = r + Math.max(0, u - l);
               if (u >= l - 1) {
                  // Close to l the top material is used; higher up, heights 64 to 127 get deep or
                  // layered bands and other heights get the filler.
                  if (u <= l + 3 + r) {
                     chunk.setBlockState(mutableBlockPos, topState, false);
                     placedTop = true;
                  } else {
                     BlockState bandState;
                     if (u >= 64 && u <= 127) {
                        if (useDeepState) {
                           bandState = DEEP_STATE;
                        } else {
                           bandState = pickLayerBlock(i, u, j);
                        }
                     } else {
                        bandState = FILLER_STATE;
                     }

                     chunk.setBlockState(mutableBlockPos, bandState, false);
                  }
               } else {
                  chunk.setBlockState(mutableBlockPos, columnState, false);
                  // An under material of any coloured terracotta is replaced by the filler state.
                  if (columnState.is(Blocks2.WHITE_TERRACOTTA) || columnState.is(Blocks2.ORANGE_TERRACOTTA) || columnState.is(Blocks2.MAGENTA_TERRACOTTA) || columnState.is(Blocks2.LIGHT_BLUE_TERRACOTTA) || columnState.is(Blocks2.YELLOW_TERRACOTTA) || columnState.is(Blocks2.LIME_TERRACOTTA) || columnState.is(Blocks2.PINK_TERRACOTTA) || columnState.is(Blocks2.GRAY_TERRACOTTA) || columnState.is(Blocks2.LIGHT_GRAY_TERRACOTTA) || columnState.is(Blocks2.CYAN_TERRACOTTA) || columnState.is(Blocks2.PURPLE_TERRACOTTA) || columnState.is(Blocks2.BLUE_TERRACOTTA) || columnState.is(Blocks2.BROWN_TERRACOTTA) || columnState.is(Blocks2.GREEN_TERRACOTTA) || columnState.is(Blocks2.RED_TERRACOTTA) || columnState.is(Blocks2.BLACK_TERRACOTTA)) {
                     chunk.setBlockState(mutableBlockPos, FILLER_STATE, false);
                  }
               }
            } else if (s > 0) {
               // Under a top block the next s blocks become filler, otherwise layer bands; blocks
               // deeper than that keep the default block.
               --s;
               if (placedTop) {
                  chunk.setBlockState(mutableBlockPos, FILLER_STATE, false);
               } else {
                  chunk.setBlockState(mutableBlockPos, pickLayerBlock(i, u, j), false);
               }
            }
         }
      }

   }

   static {
      SURFACE_STATE = Blocks2.WHITE_TERRACOTTA.defaultBlockState();
      FILLER_STATE = Blocks2.ORANGE_TERRACOTTA.defaultBlockState();
      DEEP_STATE = Blocks2.TERRACOTTA.defaultBlockState();
   }
}
