package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.OptionalInt;
import java.util.Random;
import java.util.function.Predicate;

public final class CanopySnowFeature extends FeatureBase {
   public CanopySnowFeature(Codec codec) {
      super(codec);
   }

   /**
    * Snow is set with flag 2 on each spot in the cube that passes both filters. Returns true only
    * if at least one block was set.
    */
   @Override
   public boolean place(GenerationContext featurePlaceContext) {
      StreamSource worldGenLevel = featurePlaceContext.getLevel();
      BlockPos blockPos = featurePlaceContext.getPosition();
      CanopySnowConfig glowLichenFeatureConfiguration = (CanopySnowConfig)featurePlaceContext.getConfig();
      Random random = featurePlaceContext.getRandom();
      OptionalInt optionalInt;
      // No leaves bound within config.range means nothing is placed.
      if (!(optionalInt = findBottomY(worldGenLevel, blockPos, glowLichenFeatureConfiguration)).isPresent()) {
         return false;
      } else {
         BlockPos topPos = blockPos.withY2(optionalInt.getAsInt());
         // The cube spans 2 * spread + 1 per axis. Spread 2 gives 125 candidates.
         BlockPos vec3i = new BlockPos(glowLichenFeatureConfiguration.spread, glowLichenFeatureConfiguration.spread, glowLichenFeatureConfiguration.spread);
         // The chance roll runs before the world check, so one random draw is used per candidate
         // in box order, whatever the world holds.
         return BlockPos.boxStream(new BoundingBox(topPos.subtract(vec3i), topPos.add2(vec3i))).filter((pos) -> random.nextFloat() < glowLichenFeatureConfiguration.chance).filter((pos) -> this.isValidSpot(worldGenLevel, pos)).mapToInt((pos) -> {
            worldGenLevel.setBlock(pos, Blocks2.SNOW.defaultBlockState(), 2);
            return 1;
         }).sum() > 0;
      }
   }

   /**
    * Valid only when neither the spot nor the block below is blocked, and no horizontal neighbour
    * is blocked.
    */
   private boolean isValidSpot(StreamSource level, BlockPos pos) {
      if (!this.isBlockedSpot(level, pos) && !this.isBlockedSpot(level, pos.down())) {
         Iterator iterator = Direction2DSet.HORIZONTAL.iterator();

         Direction3 direction;
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            direction = (Direction3)iterator.next();
         } while(!this.isBlockedSpot(level, pos.offset(direction)));

         return false;
      } else {
         return false;
      }
   }

   private boolean isBlockedSpot(WorldAccessor2 world, BlockPos blockPos) {
      BlockState state;
      // Blocked means leaves, or a state that reports no occlusion.
      return (state = world.getState(blockPos)).isBehaviour(Blocks2.LEAVES) || state.isNoOcclusion();
   }

   private static OptionalInt findBottomY(StreamSource world, BlockPos blockPos, CanopySnowConfig config) {
      // Takes the lower bound of the leaves span. This is empty when no span is found or the span
      // has no lower bound.
      return (OptionalInt) BlockRange.findBounds(world, blockPos, config.range, (state) -> state.isBehaviour(Blocks2.LEAVES), (state) -> !state.isBehaviour(Blocks2.LEAVES)).map((range) -> ((BlockRange) range).getLower()).orElseGet(OptionalInt::empty);
   }
}
