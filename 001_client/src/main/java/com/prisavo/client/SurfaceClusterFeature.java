/*
 * World feature that climbs upward from a non-occluding origin, looking for a spot to run a
 * configured sub-feature. Placement goes place, then tryPlaceCluster, then placeConfigured, then
 * placeScattered. Each try moves the shared mutable position up one block. Where placement is
 * invalid, it scatters replacement blocks in the same column instead. Only after a successful
 * sub-feature does it scatter cluster blocks around the origin. place returns true whenever the
 * origin does not occlude, even if nothing was set.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.function.Predicate;

public final class SurfaceClusterFeature extends FeatureBase {
   private boolean placeConfigured(StreamSource level, ChunkGenerator generator, SurfaceClusterConfig config, Random random, BlockPos pos) {
      return ((PlacedFeatureEntry)config.feature.get()).tryPlace(level, generator, random, pos);
   }

   private boolean hasSupport(StreamSource level, SurfaceClusterConfig config, BlockPos pos) {
      pos = pos.mutable();

      // Checks the supportDepth blocks directly above the position, one at a time from depth 1.
      for(int depth = 1; depth <= config.supportDepth; ++depth) {
         ((MutableVec3)pos).offsetBy(Direction3.UP);
         if (!isValidSupport(level.getState(pos), depth, config.maxWaterDepth)) {
            return false;
         }
      }

      return true;
   }

   public SurfaceClusterFeature(Codec codec) {
      super(codec);
   }

   private static boolean isValidSupport(BlockState state, int depth, int maxWaterDepth) {
      // A block passes if it does not occlude, or if it is water no deeper than maxWaterDepth.
      // With maxWaterDepth 2, water at depth 3 fails.
      if (!state.isNoOcclusion() && (depth > maxWaterDepth || !state.getFluidState().is(FluidTags.water))) {
         return false;
      }

      return true;
   }

   private void scatterBlocks(StreamSource level, SurfaceClusterConfig config, Random random, int x, int z, MutableVec3 pos) {
      int spread = config.spread;
      PickableSet tag = BlockTags.getTagGroup().lookupTag(config.replaceableTag);
      // When the tag lookup returns null, every block state counts as replaceable.
      Predicate<BlockState> replaceable = tag == null ? state -> true : state -> state.is(tag);

      for(int i = 0; i < config.scatterCount; ++i) {
         // Each offset is the difference of two nextInt(spread) values, so spread 3 gives -2 to 2
         // on x and z. A spread of 0 makes nextInt throw. The offset builds on the current
         // position, which is why x and z are reset after each block.
         pos.addInts(pos, random.nextInt(spread) - random.nextInt(spread), 0, random.nextInt(spread) - random.nextInt(spread));
         if (replaceable.test(level.getState(pos))) {
            level.setBlock(pos, config.scatterState.getState(random, pos), 2);
         }

         // Only x and z are reset, so later tries in tryPlaceCluster keep climbing from the same
         // height.
         pos.withX(x);
         pos.withZ(z);
      }

   }

   @Override
   public boolean place(GenerationContext context) {
      StreamSource level = context.getLevel();
      // An occluding origin rejects the whole feature before any random value is drawn.
      if (!level.getState(context.getPosition()).isNoOcclusion()) {
         return false;
      } else {
         Random random = context.getRandom();
         BlockPos origin = context.getPosition();
         SurfaceClusterConfig config = (SurfaceClusterConfig)context.getConfig();
         MutableVec3 pos = origin.mutable();
         if (this.tryPlaceCluster(level, context.getSettings(), config, random, pos, origin)) {
            this.placeScattered(level, config, random, origin, pos);
         }

         return true;
      }
   }

   private void placeScattered(StreamSource level, SurfaceClusterConfig config, Random random, BlockPos origin, MutableVec3 pos) {
      int xSpread = config.xSpread;
      int ySpread = config.ySpread;

      for(int i = 0; i < config.placeCount; ++i) {
         // Offsets are taken from the fixed origin, not the previous point. xSpread 4 gives -3 to
         // 3 on x and z, and the y range comes from ySpread.
         pos.addInts(origin, random.nextInt(xSpread) - random.nextInt(xSpread), random.nextInt(ySpread) - random.nextInt(ySpread), random.nextInt(xSpread) - random.nextInt(xSpread));
         if (level.isAirAt(pos)) {
            BlockState state = config.clusterState.getState(random, pos);
            if (state.isCollisionAllowed(level, pos)) {
               BlockPos above = pos.up();
               // The block is only set if the state above can support it from below. Flag 2 is
               // passed as in the other setBlock calls.
               if (level.getState(above).canPlaceDefault(level, pos, Direction3.DOWN)) {
                  level.setBlock(pos, state, 2);
               }
            }
         }
      }

   }

   private boolean tryPlaceCluster(StreamSource level, ChunkGenerator generator, SurfaceClusterConfig config, Random random, MutableVec3 pos, BlockPos origin) {
      int x = origin.getX();
      int z = origin.getZ();

      // The first try already checks one block above the origin, because the move comes before the
      // test.
      for(int i = 0; i < config.clusterTries; ++i) {
         pos.offsetBy(Direction3.UP);
         if (FeatureHelper.isValidPlacement(level, pos)) {
            if (this.hasSupport(level, config, pos)) {
               BlockPos below = pos.down();
               // Lava or a non-replaceable block beneath ends every remaining try at once, unlike
               // a failed sub-feature, which moves on to the next height.
               if (level.getFluidState(below).is(FluidTags.lava) || !level.getState(below).getMaterial().isReplaceable()) {
                  return false;
               }

               if (this.placeConfigured(level, generator, config, random, pos)) {
                  return true;
               }
            }
         } else {
            // An invalid spot scatters blocks at this height and then keeps climbing.
            this.scatterBlocks(level, config, random, x, z, pos);
         }
      }

      // Reached when every try failed or none was valid, and placeScattered is then skipped.
      return false;
   }
}
