/*
 * Places a 2x2 column of blocks and a scatter of short runs around its top, using height settings
 * that CODEC24 reads from three fields and hands to HeightProvider. placeFeatures first fills a
 * footing below the origin, then grows the column upward; near the top the column may lean up to
 * two blocks in one random horizontal direction. It returns LevelSlot markers: one at the column
 * top flagged true, and one for each scattered run flagged false.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public final class IntTriplePosition extends HeightProvider {
   public static final Codec CODEC24 = RecordCodecBuilder.create((instance) -> {
      return heightCodecGroup(instance).apply(instance, (baseHeight, heightRand, maxHeight) -> {
         return new IntTriplePosition(baseHeight.intValue(), heightRand.intValue(), maxHeight.intValue());
      });
   });
   
   public IntTriplePosition(int baseHeight, int heightRand, int maxHeight) {
      super(baseHeight, heightRand, maxHeight);
   }
   
   @Override
   public HeightProviderType getType() {
      return HeightProviderType.INT_TRIPLE;
   }
   
   @Override
   public List placeFeatures(PoiManager world, BiConsumer placer, Random random, int height, BlockPos pos,
         TreeConfig config) {
      List list;
      list = Lists.newArrayList();
      BlockPos origin;
      pos = (origin = pos).down();
      // These four calls cover the 2x2 footprint one block below origin: that cell and its east,
      // south and south-east neighbors.
      placeIfEmpty(world, placer, random, pos, config);
      placeIfEmpty(world, placer, random, pos.east(), config);
      placeIfEmpty(world, placer, random, pos.south(), config);
      placeIfEmpty(world, placer, random, pos.south().east(), config);
      Direction3 direction = Direction2DSet.HORIZONTAL
            .randomDirection(random);
      // threshold is height minus 0 to 3 and steps is 0 to 2. For example, height 8 with
      // nextInt(4) returning 2 and nextInt(3) returning 0 gives threshold 6 and steps 2, so the
      // column shifts once at layer 6 and once at layer 7.
      int threshold = height - random.nextInt(4);
      int steps = 2 - random.nextInt(3);
      int x = origin
            .getX();
      int y = origin
            .getY();
      int z = origin
            .getZ();
      int curX = x;
      int curZ = z;
      int topY = y + height - 1;
      int layer;
      for (int layerIndex = layer = 0; layerIndex < height; layerIndex = layer) {
         if (layer >= threshold && steps > 0) {
            curX += direction.getStepX();
            --steps;
            curZ += direction.getStepZ();
         }
         
         BlockPos columnPos = new BlockPos(
               curX, y + layer, curZ);
         // Only the corner cell is checked for air or water; when it passes, all four cells go to
         // placeIfPossible.
         if (FeatureHelper.isAirOrWater(world, columnPos)) {
            placeIfPossible(world, placer, random, columnPos, config);
            placeIfPossible(world, placer, random, columnPos.east(), config);
            placeIfPossible(world, placer, random, columnPos.south(), config);
            placeIfPossible(world, placer, random, columnPos.east().south(), config);
         }
         ++layer;
      }
      
      list.add(new LevelSlot(new BlockPos(
            curX, topY, curZ), 
            0, true));
      int dx = -1;
      
      for (int dxIter = dx; dxIter <= 2; dxIter = dx) {
         int dz;
         for (int dzIter = dz = -1; dzIter <= 2; dzIter = dz) {
            // The grid with dx and dz from -1 to 2 skips the central 2x2, and each of the 12 outer
            // cells is picked when nextInt(3) returns 0.
            if ((dx < 0 || dx > 1 || dz < 0 || dz > 1) && random.nextInt(3) <= 0) {
               int count = random.nextInt(3) + 2;
               
               // height now serves as the counter, so the blocks run from topY-1 downward; a count
               // of 3 gives topY-1, topY-2 and topY-3, at the unshifted x and z.
               for (int k = height = 0; k < count; k = height) {
                  int ty = topY - height - 1;
                  ++height;
                  placeIfPossible(world, placer, random, new BlockPos(
                        x + dx, ty, z + dz), config);
               }
               
               list.add(new LevelSlot(new BlockPos(
                     curX + dx, topY, curZ + dz), 
                     0, false));
            }
            
            ++dz;
         }
         
         ++dx;
      }
      
      return list;
   }
}
