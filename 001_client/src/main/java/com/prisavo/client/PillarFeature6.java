/*
 * Places a column of blocks from the feature origin, stepping by the configured offset up to h
 * times. Call a block open when isNoOcclusion is true. Each step tests the current block and the
 * block one step ahead. Open positions get HexOut, and the last filled position gets BoxOut before
 * the method returns true. Positions that fail the test are skipped but still counted.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class PillarFeature6 extends FeatureBase {
   public PillarFeature6(Codec codec) {
      super(codec);
   }

   @Override
   public boolean place(GenerationContext featurePlaceContext) {
      WorldAccessor2 worldGenLevel = featurePlaceContext.getLevel();
      PillarConfig endGatewayFeatureConfiguration = (PillarConfig)featurePlaceContext.getConfig();
      Random random = featurePlaceContext.getRandom();
      // heights.getRandom picks an IntProvider and sample draws h from it. An empty pick throws
      // IllegalStateException.
      int h = ((IntProvider)endGatewayFeatureConfiguration.heights.getRandom(random).orElseThrow(IllegalStateException::new)).sample(random);
      MutableVec3 currentPos = featurePlaceContext.getPosition().mutable();
      MutableVec3 down = currentPos.mutable().offsetBy(endGatewayFeatureConfiguration.offset);

      int index = 1;
      BlockState oldState;
      BlockState nextState;
      // nextState carries over as the next oldState, so each position is read only once. down
      // stays one offset ahead of currentPos because both advance together at the end of each
      // step.
      for(nextState = worldGenLevel.getState(currentPos); index <= h; ++index) {
         oldState = nextState;
         nextState = worldGenLevel.getState(down);
         if (oldState.isNoOcclusion() || endGatewayFeatureConfiguration.allowWater && oldState.getMapColor().is(FluidTags.water)) {
            // Example with h 3 over open space: HexOut goes at steps 1 and 2 and BoxOut at step 3.
            // If the block ahead of step 1 is not open, BoxOut goes at step 1 and the column ends
            // there.
            if (index == h || !nextState.isNoOcclusion()) {
               worldGenLevel.setBlock(currentPos, endGatewayFeatureConfiguration.BoxOut.getState(random, currentPos), 2);
               return true;
            }

            worldGenLevel.setBlock(currentPos, endGatewayFeatureConfiguration.HexOut.getState(random, currentPos), 2);
         }

         down.offsetBy(endGatewayFeatureConfiguration.offset);
         currentPos.offsetBy(endGatewayFeatureConfiguration.offset);
      }

      return true;
   }
}
