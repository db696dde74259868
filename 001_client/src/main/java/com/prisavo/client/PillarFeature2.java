/*
 * Grows a column of PILLAR_BLOCK down from an air position that has a non-air block above. It
 * stops at the first non-air block or where isOutside holds. Each level also tries its four sides,
 * and each side stops for good after its first 10% failure. The lowest column block then gets
 * random side blocks, and a 7×7 scatter is placed around the base. One mutable neighbour position
 * is reused for every side and probe.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class PillarFeature2 extends FeatureBase {
   public PillarFeature2(Codec codec) {
      super(codec);
   }

   @Override
   public boolean place(GenerationContext ctx) {
      BlockPos pos = ctx.getPosition();
      StreamSource chunksGenerator = ctx.getLevel();
      Random random = ctx.getRandom();
      if (chunksGenerator.isAirAt(pos)) {
         if (!chunksGenerator.isAirAt(pos.up())) {
            MutableVec3 cursor = pos.mutable();
            MutableVec3 neighbour = pos.mutable();
            boolean north = true;
            boolean south = true;
            boolean west = true;
            boolean east = true;

            while(chunksGenerator.isAirAt(cursor)) {
               if (chunksGenerator.isOutside(cursor)) {
                  // Leaving the area ends generation, keeping the partial column and still
                  // reporting success.
                  return true;
               }

               chunksGenerator.setBlock(cursor, Blocks2.PILLAR_BLOCK.defaultBlockState(), 2);
               // Once a side is false, short-circuiting skips both the roll and the placement for
               // that side on every lower level.
               north = north && this.tryPlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.NORTH));
               south = south && this.tryPlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.SOUTH));
               west = west && this.tryPlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.WEST));
               east = east && this.tryPlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.EAST));
               cursor.move(Direction3.DOWN);
            }

            // Steps back up onto the last pillar block placed.
            cursor.move(Direction3.UP);
            this.maybePlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.NORTH));
            this.maybePlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.SOUTH));
            this.maybePlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.WEST));
            this.maybePlaceBlock(chunksGenerator, random, neighbour.addScaled(cursor, Direction3.EAST));
            // Drops to the first non-air position under the column, the level the scatter is built
            // on.
            cursor.move(Direction3.DOWN);
            MutableVec3 groundPos = new MutableVec3();

            for(int i = -3; i < 4; ++i) {
               for(int j = -3; j < 4; ++j) {
                  int spread = MathUtils.absInt(i) * MathUtils.absInt(j);
                  // The chance is (10 - |i|·|j|)/10: the centre row and column always pass, and
                  // the (3, 3) corners pass 1 time in 10.
                  if (random.nextInt(10) < 10 - spread) {
                     groundPos.copyFrom(cursor.offsetBy(i, 0, j));
                     int steps = 3;

                     // sink up to three blocks while the block below is solid
                     while(chunksGenerator.isAirAt(neighbour.addScaled(groundPos, Direction3.DOWN))) {
                        // steps starts at 3 and the loop breaks at 0, so groundPos moves down at
                        // most three times.
                        --steps;
                        groundPos.move(Direction3.DOWN);
                        if (steps <= 0) {
                           break;
                        }
                     }

                     // A block is set only when the position has a non-air block below after
                     // sinking.
                     if (!chunksGenerator.isAirAt(neighbour.addScaled(groundPos, Direction3.DOWN))) {
                        chunksGenerator.setBlock(groundPos, Blocks2.PILLAR_BLOCK.defaultBlockState(), 2);
                     }
                  }
               }
            }

            return true;
         }
      }

      return false;
   }

   private void maybePlaceBlock(WorldAccessor2 chunksGenerator, Random random, BlockPos pos) {
      // Places a block with a 50% chance.
      if (random.nextBoolean()) {
         chunksGenerator.setBlock(pos, Blocks2.PILLAR_BLOCK.defaultBlockState(), 2);
      }

   }

   private boolean tryPlaceBlock(WorldAccessor2 chunkgenerator, Random random, BlockPos blockPos) {
      // Places a block and returns true 90% of the time; false halts that side in place.
      if (random.nextInt(10) != 0) {
         chunkgenerator.setBlock(blockPos, Blocks2.PILLAR_BLOCK.defaultBlockState(), 2);
         return true;
      } else {
         return false;
      }
   }
}
