/*
 * Builds a vertical column of stem blocks on an air origin whose base block can survive there, and
 * reports success only when the origin was air. With chance config.probability it first converts
 * ground blocks in a small disc around the origin into FILL_BLOCK. It then stacks layerState
 * upward until it hits the height limit or a non-air block. Columns at least three tall are capped
 * with the top, body and bottom states built once in the static block.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ColumnFeature2 extends FeatureBase {
   private static final BlockState layerState;
   private static final BlockState topState;
   private static final BlockState bodyState;
   private static final BlockState bottomState;

   public ColumnFeature2(Codec codec) {
      super(codec);
   }

   @Override
   public boolean place(GenerationContext context) {
      int placed = 0;
      BlockPos origin = context.getPosition();
      StreamSource level = context.getLevel();
      Random random = context.getRandom();
      ProbabilityConfig config = (ProbabilityConfig)context.getConfig();
      MutableVec3 pos = origin.mutable();
      MutableVec3 groundPos = origin.mutable();
      if (level.isAir(pos)) {
         if (Blocks2.BASE_BLOCK.defaultBlockState().canSurvive(level, pos)) {
            // Column height is 5 to 16 inclusive, since nextInt(12) yields 0..11.
            int height = random.nextInt(12) + 5;
            boolean coverGround = random.nextFloat() < config.probability;
            int i;
            int z;
            if (coverGround) {
               // Disc radius is 1 to 4; for radius 2 the point (2,0) passes the circle test (4 <=
               // 4) but the corner (2,2) fails (8 > 4).
               i = random.nextInt(4) + 1;

               // Replace ground blocks in a disc around the origin
               for(int x = origin.getX() - i; x <= origin.getX() + i; ++x) {
                  for(z = origin.getZ() - i; z <= origin.getZ() + i; ++z) {
                     int dx = x - origin.getX();
                     int dz = z - origin.getZ();
                     if (dx * dx + dz * dz <= i * i) {
                        // The surface heightmap gives the first free Y, so subtracting one selects
                        // the topmost block of that column.
                        groundPos.setComponents(x, level.getHeightAt(Heightmap.WORLD_SURFACE_WG, x, z) - 1, z);
                        if (isGround(level.getBlockState(groundPos))) {
                           level.setBlock(groundPos, Blocks2.FILL_BLOCK.defaultBlockState(), 2);
                        }
                     }
                  }
               }
            }

            // Stops early at the first non-air cell, so the column can be shorter than height;
            // afterwards pos sits one above the last placed layer.
            for(i = 0; i < height && level.isAir(pos); ++i) {
               level.setBlock(pos, layerState, 2);
               pos.offsetScaled(Direction3.UP, 1);
            }

            // The Y difference equals the number of layers placed, so the cap is only applied when
            // at least three were stacked.
            if (pos.getY() - origin.getY() >= 3) {
               level.setBlock(pos, topState, 2);
               level.setBlock(pos.offsetScaled(Direction3.DOWN, 1), bodyState, 2);
               level.setBlock(pos.offsetScaled(Direction3.DOWN, 1), bottomState, 2);
            }
         }

         // Counted whenever the origin was air, even if the survival check failed and nothing was
         // placed.
         ++placed;
      }

      if (placed > 0) {
         return true;
      } else {
         return false;
      }
   }

   static {
      // All four states share AGE 1; the others differ from layerState only in TYPE and, for
      // topState, STAGE 1.
      layerState = Blocks2.BASE_BLOCK.defaultBlockState().withProperty(MushroomStemBlock.AGE, 1).withProperty(MushroomStemBlock.TYPE, StemType.NONE).withProperty(MushroomStemBlock.STAGE, 0);
      bottomState = layerState.withProperty(MushroomStemBlock.TYPE, StemType.SMALL);
      topState = layerState.withProperty(MushroomStemBlock.TYPE, StemType.LARGE).withProperty(MushroomStemBlock.STAGE, 1);
      bodyState = layerState.withProperty(MushroomStemBlock.TYPE, StemType.LARGE);
   }
}
