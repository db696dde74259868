/*
 * Places a fluid body during world generation, then adjusts the blocks around it. place wraps the
 * level in three recording setBlock callbacks. tryPlace samples a size and depth, checks height
 * and collision, measures a clear radius with findSpreadRadius and fills columns through the
 * config's providers. Sub-features then run on the recorded positions, and buildShape lowers
 * DISTANCE_1_7 values outward from the result before shapes are updated across the union box.
 */
package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.OptionalInt;
import java.util.Random;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class LakeFeature extends FeatureBase {
   /**
    * Flag value passed with every block write in this class, including the writes made by the
    * recording callbacks in place.
    */
   private static final int UPDATE_FLAGS = 19;

   public LakeFeature(Codec codec) {
      super(codec);
   }

   /**
    * Each of these helpers tests pos through hasPoiInRange with its own state predicate; this one
    * looks for the water block.
    */
   private static boolean isFluidAbove(PoiManager poi, BlockPos pos) {
      return poi.hasPoiInRange(pos, (Predicate<BlockState>) (state) -> state.isBehaviour(Blocks2.WATER));
   }

   private static boolean isNativeStone(PoiManager poi, BlockPos pos) {
      return poi.hasPoiInRange(pos, (Predicate<BlockState>) (state) -> state.getMaterial() == Material.nativeToken);
   }

   private static boolean isGrassLike(PoiManager poi, BlockPos pos) {
      return poi.hasPoiInRange(pos, (Predicate<BlockState>) (state) -> state.isBehaviour(Blocks2.GRASS_BLOCK));
   }

   /**
    * Accepts states that do not occlude, or that match the SOLID_FLAG tag.
    */
   public static boolean isAirOrWater(PoiManager poi, BlockPos pos) {
      return poi.hasPoiInRange(pos, (Predicate<BlockState>) (state) -> {
           if (!state.isNoOcclusion() && !state.isEntityInBlock(BlockTags.SOLID_FLAG)) {
               return false;
           } else {
               return true;
           }
      });
   }

   public static boolean isValidPlacement(PoiManager poi, BlockPos pos) {
      return isAirOrWater(poi, pos) || isNativeStone(poi, pos) || isFluidAbove(poi, pos);
   }

   /**
    * Widens isValidPlacement to also accept LIQUID_FLAG states. findSpreadRadius applies this test
    * to every cell it scans.
    */
   public static boolean isPlaceable(PoiManager poi, BlockPos pos) {
      return isValidPlacement(poi, pos) || poi.hasPoiInRange(pos, (Predicate<BlockState>) (state)
               -> state.isEntityInBlock(BlockTags.LIQUID_FLAG));
   }

   /**
    * Scans layers 0 to min + 1 above pos, each a square of half-width computeSpread(min, layer).
    * The first rejected cell ends the scan with layer - 2, and a fully clear scan returns min.
    * With min 3, a failure on layer 1 returns -1, which tryPlace rejects unless the spread limit
    * is -1 or less.
    */
   private int findSpreadRadius(PoiManager poi, int min, BlockPos pos, LakeConfig config) {
      MutableVec3 mutable = new MutableVec3();
      int i = 0;

      for (int j = 0; j <= min + 1; ++j) {
         int k = config.spreadProvider.computeSpread(min, i);

         for (int l = -k; l <= k; ++l) {
            for (int m = -k; m <= k; ++m) {
               mutable.addInts(pos, l, i, m);
               // A cell also fails when requireSolidBase is off and the cell is grass-like.
               if (!isPlaceable(poi, mutable) || !config.requireSolidBase && isGrassLike(poi, mutable)) {
                  return i - 2;
               }
            }
         }

         ++i;
      }

      return min;
   }

   private static void setBlockState(BlockSetter level, BlockPos pos, BlockState state) {
      level.setBlock(pos, state, UPDATE_FLAGS);
   }

   /**
    * Builds the voxel grid for box and spreads DISTANCE_1_7 outward from the shape. Cache and
    * shape positions inside the box are marked first. Neighbours outside the shape that have the
    * property are set to 1 and form ring 0, and each later ring l sets values to at most l + 1.
    */
   private static VoxelGrid buildShape(WorldAccessor2 level, BoundingBox2 box, Set shapePoses, Set poisCache) {
      // One set per distance step, filled ring by ring below.
      List list = Lists.newArrayList();
      VoxelGrid discreteVoxelShape = new VoxelSet(box.getXSpan(), box.getYSpan(), box.getZSpan());
      int i = 6;

      for (int j = 0; j < 6; ++j) {
         list.add(Sets.newHashSet());
      }

      MutableVec3 mutable = new MutableVec3();

      for (BlockPos blockPos : (ArrayList<BlockPos>) Lists.newArrayList(poisCache)) {
         if (box.isInside(blockPos)) {
            // Grid coordinates are relative to the box minimum, so the box's min corner lands at
            // (0, 0, 0).
            discreteVoxelShape.setFilled(blockPos.getX() - box.getMinX(), blockPos.getY() - box.getMinY(), blockPos.getZ() - box.getMinZ());
         }
      }

      for (BlockPos blockPos : (ArrayList<BlockPos>) Lists.newArrayList(shapePoses)) {
         if (box.isInside(blockPos)) {
            discreteVoxelShape.setFilled(blockPos.getX() - box.getMinX(), blockPos.getY() - box.getMinY(), blockPos.getZ() - box.getMinZ());
         }

         for (Direction3 direction : Direction3.values()) {
            mutable.addScaled(blockPos, direction);
            if (!shapePoses.contains(mutable)) {
               BlockState blockState = level.getBlockState(mutable);
               if (blockState.hasProperty(BlockStateProperties.DISTANCE_1_7)) {
                  ((Set) list.get(0)).add(mutable.immutable());
                  setBlockState(level, mutable, blockState.withProperty(BlockStateProperties.DISTANCE_1_7, 1));
                  if (box.isInside(mutable)) {
                     discreteVoxelShape.setFilled(mutable.getX() - box.getMinX(), mutable.getY() - box.getMinY(), mutable.getZ() - box.getMinZ());
                  }
               }
            }
         }
      }

      // Each step lowers the distance of neighbours that are further than one step away.
      for (int l = 1; l < 6; ++l) {
         Set set = (Set) list.get(l - 1);
         Set set2 = (Set) list.get(l);

         for (BlockPos blockPos2 : (Set<BlockPos>) set) {
            if (box.isInside(blockPos2)) {
               discreteVoxelShape.setFilled(blockPos2.getX() - box.getMinX(), blockPos2.getY() - box.getMinY(), blockPos2.getZ() - box.getMinZ());
            }

            for (Direction3 direction2 : Direction3.values()) {
               mutable.addScaled(blockPos2, direction2);
               if (!set.contains(mutable) && !set2.contains(mutable)) {
                  BlockState blockState2 = level.getBlockState(mutable);
                  if (blockState2.hasProperty(BlockStateProperties.DISTANCE_1_7)) {
                     int k = (Integer) blockState2.getValue(BlockStateProperties.DISTANCE_1_7);
                     // Example: a ring-0 neighbour at distance 7 becomes 2 and joins ring 1, while
                     // one already at 2 is left alone and spreads no further.
                     if (k > l + 1) {
                        BlockState blockState3 = blockState2.withProperty(BlockStateProperties.DISTANCE_1_7, l + 1);
                        setBlockState(level, mutable, blockState3);
                        if (box.isInside(mutable)) {
                           discreteVoxelShape.setFilled(mutable.getX() - box.getMinX(), mutable.getY() - box.getMinY(), mutable.getZ() - box.getMinZ());
                        }

                        set2.add(mutable.immutable());
                     }
                  }
               }
            }
         }
      }

      return discreteVoxelShape;
   }

   private boolean tryPlace(StreamSource level, Random random, BlockPos pos, BiConsumer shapePos, BiConsumer fillPos, LakeConfig config) {
      // Size i drives the rest: depth j is sampled from it, and the extra k is sampled from the
      // remainder i - j.
      int i = config.sizeProvider.sample(random);
      int j = config.depthProvider.sampleDepth(random, i, config);
      int k = config.depthProvider.sampleExtra(random, i - j);
      // Keeps pos plus size inside the stream's height range. With start 0, end 100 and size 5, y
      // from 1 to 94 passes.
      if (pos.getY() < level.start() + 1 || pos.getY() + i + 1 > level.end()) {
         return false;
      }
      // The sampled water state must allow collision at pos before any radius is measured.
      if (!config.waterProvider.getState(random, pos).isCollisionAllowed(level, pos)) {
         return false;
      } else {
         OptionalInt optionalInt = config.spreadProvider.getLimit();
         int m;
         // A radius below the size fails if there is no spread limit, or if the radius is also
         // below that limit. With size 4 and radius 1, a limit of 1 lets placement go on with
         // radius 1, while a limit of 2 rejects it.
         if ((m = findSpreadRadius(level, i, pos, config)) < i && (!optionalInt.isPresent() || m < optionalInt.getAsInt())) {
            return false;
         } else {
            // Shape positions go through shapePos and column fills go through fillPos, so place
            // can tell the two sets apart.
            config.sizeProvider.generatePositions(level, shapePos, random, m, pos, config)
                  .forEach(blockPos -> config.depthProvider.fillColumn(level, fillPos, random, config, m, blockPos, j, k));
            return true;
         }
      }
   }

   @Override
   public final boolean place(GenerationContext context) {
      StreamSource worldGenLevel = context.getLevel();
      Random random = context.getRandom();
      BlockPos blockPos = context.getPosition();
      LakeConfig lakeFeatureConfig = (LakeConfig) context.getConfig();
      // Holds the shape positions, fill positions and sub-feature positions, each filled only by
      // its own callback below.
      Set hashSet = Sets.newHashSet();
      Set hashSet2 = Sets.newHashSet();
      Set hashSet3 = Sets.newHashSet();
      BiConsumer biConsumer = (BiConsumer<BlockPos, BlockState>) (blockPos2, blockState) -> {
         hashSet.add(blockPos2.immutable());
         worldGenLevel.setBlock(blockPos2, blockState, UPDATE_FLAGS);
      };
      BiConsumer biConsumer2 = (BiConsumer<BlockPos, BlockState>) (blockPos2, blockState) -> {
         hashSet2.add(blockPos2.immutable());
         worldGenLevel.setBlock(blockPos2, blockState, UPDATE_FLAGS);
      };
      BiConsumer biConsumer3 = (BiConsumer<BlockPos, BlockState>) (blockPos2, blockState) -> {
         hashSet3.add(blockPos2.immutable());
         worldGenLevel.setBlock(blockPos2, blockState, UPDATE_FLAGS);
      };
      if (tryPlace(worldGenLevel, random, blockPos, biConsumer, biConsumer2, lakeFeatureConfig)) {
         // A successful tryPlace that recorded no shape or fill position still counts as not
         // placed.
         if (!hashSet.isEmpty() || !hashSet2.isEmpty()) {
            if (!lakeFeatureConfig.features.isEmpty()) {
               List list = Lists.newArrayList(hashSet);
               List list2 = Lists.newArrayList(hashSet2);
               // Both lists are sorted by ascending Y, and every configured feature gets the same
               // two lists plus the third recorder.
               list.sort(Comparator.comparingInt(BlockPos::getY));
               list2.sort(Comparator.comparingInt(BlockPos::getY));
               lakeFeatureConfig.features.forEach((Consumer<WorldGenerator>)
                     configuredFeature -> configuredFeature.generate(worldGenLevel, biConsumer3, random, list, list2));
            }

            // The box spans all three sets, but buildShape seeds only from shape and sub-feature
            // positions, so fill positions only widen the box.
            boolean placed = BoundingBox2.unionPositions((Iterable<BlockPos>) Iterables.concat(hashSet, hashSet2, hashSet3)).map(box -> {
               VoxelGrid shapePieceReference = buildShape(worldGenLevel, box, hashSet, hashSet3);
               StructureTemplate.updateShapes(worldGenLevel, 3, shapePieceReference, box.getMinX(), box.getMinY(),
                     box.getMinZ());
               return true;
            }).orElse(false);
            return placed;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public void setBlock(WorldAccessor2 level, BlockPos pos, BlockState state) {
      setBlockState(level, pos, state);
   }
}
