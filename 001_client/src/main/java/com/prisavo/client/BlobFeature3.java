/*
 * Places a small cluster of the configured block state. It first lowers the origin until the block
 * beneath it is dirt or stone, then stamps three rough balls of the configured state. Each ball is
 * centred on an origin that drifts after every ball. Placement is abandoned, returning false, if
 * the origin sinks to within three blocks of the minimum build height.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Random;

public final class BlobFeature3 extends FeatureBase {

   public BlobFeature3(Codec codec) {
      super(codec);
   }

   @Override
   public boolean place(GenerationContext context) {
      BlockPos origin = context.getPosition();
      StreamSource level = context.getLevel();
      Random random = context.getRandom();
      StateHolder config = (StateHolder)context.getConfig();

      // Sink the origin until the block below is dirt or stone, staying 3 blocks above the bottom
      while(origin.getY() > level.getMinBuildHeight() + 3) {
         if (!level.isEmptyBlock(origin.below())) {
            BlockState below = level.getBlockState(origin.below());
            if (isDirt(below) || isStone(below)) {
               break;
            }
         }

         origin = origin.below();
      }

      // Reached when the sink loop ran out of height without finding dirt or stone underneath, so
      // nothing is placed.
      if (origin.getY() <= level.getMinBuildHeight() + 3) {
         return false;
      } else {
         int placed = 0;
         int step = 0;

         while(step < 3) {
            int sizeX = random.nextInt(2);
            int sizeY = random.nextInt(2);
            int sizeZ = random.nextInt(2);
            // Each size is 0 or 1, so the radius runs from 0.5 to about 1.5; for sizes 1,1,0 it is
            // 2*0.333+0.5=1.166, whose square of about 1.36 keeps face neighbours (distance
            // squared 1) but drops diagonal corners (2).
            float radius = (sizeX + sizeY + sizeZ) * 0.333F + 0.5F;
            Iterator positions = BlockPos.betweenClosed(origin.offsetBy(-sizeX, -sizeY, -sizeZ), origin.offsetBy(sizeX, sizeY, sizeZ)).iterator();

            while(positions.hasNext()) {
               BlockPos pos = (BlockPos)positions.next();
               if (pos.distSqr(origin) <= radius * radius) {
                  level.setBlock(pos, config.state, 4);
               }
            }

            // Shifts x and z by -1 or 0 and y by 0 or -1, so later balls can only creep toward
            // negative coordinates or downward.
            origin = origin.offsetBy(-1 + random.nextInt(2), -random.nextInt(2), -1 + random.nextInt(2));
            ++placed;
            step = placed;
         }

         return true;
      }
   }
}
