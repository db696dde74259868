/*
 * Finds the biggest axis-aligned rectangle of positions that pass a predicate, in the plane
 * through origin spanned by two axes. It measures, on each rail along axis1, how far matching
 * positions reach both ways along axis2, capping each rail by its neighbour nearer the origin. It
 * then sweeps start positions along axis2, turns the rails into a histogram of heights and takes
 * the largest rectangle under it. findFirstMatch is a separate helper that scans past one block
 * type.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntStack;

import java.util.Optional;
import java.util.function.Predicate;

/**
 * Finds the largest rectangle of blocks in a plane from an origin point.
 */
public final class LargestRectangleFinder {
   public static BlockEntry findLargestRectangle(BlockPos origin, Axis axis1, int size1, Axis axis2, int size2, Predicate getter) {
      MutableVec3 localpos = origin.mutable();
      Direction3 negativeRailDirection;
      Direction3 positiveRailDirection;
      positiveRailDirection = (negativeRailDirection = Direction3.findByDirectionAndAxis(Polarity.NEGATIVE, axis1)).getOpposite();
      Direction3 negativePlainDirection;
      Direction3 positivePlainDirection;
      positivePlainDirection = (negativePlainDirection = Direction3.findByDirectionAndAxis(Polarity.NEGATIVE, axis2)).getOpposite();
      // Counts leave out origin itself, because countConsecutive moves before testing; size1 is
      // then reused to hold the positive count.
      int negativeCount = countConsecutive(getter, localpos.copyFrom(origin), negativeRailDirection, size1);
      size1 = countConsecutive(getter, localpos.copyFrom(origin), positiveRailDirection, size1);
      int centerIndex = negativeCount;
      IntBounds[] railBounds = new IntBounds[negativeCount + 1 + size1];
      // size2 is reused from here as origin's index along axis2: the number of matching positions
      // on the negative side of the center rail.
      railBounds[negativeCount] = new IntBounds(countConsecutive(getter, localpos.copyFrom(origin), negativePlainDirection, size2), countConsecutive(getter, localpos.copyFrom(origin), positivePlainDirection, size2));
      size2 = railBounds[negativeCount].min;

      int offset;
      IntBounds previous;
      // Walking outward, each rail's reach is limited by the rail before it, so the measured
      // region never widens away from origin.
      for(offset = 1; offset <= negativeCount; ++offset) {
         previous = railBounds[centerIndex - (offset - 1)];
         railBounds[centerIndex - offset] = new IntBounds(countConsecutive(getter, localpos.copyFrom(origin).offsetScaled(negativeRailDirection, offset), negativePlainDirection, previous.min), countConsecutive(getter, localpos.copyFrom(origin).offsetScaled(negativeRailDirection, offset), positivePlainDirection, previous.max));
      }

      for(offset = 1; offset <= size1; ++offset) {
         previous = railBounds[centerIndex + offset - 1];
         railBounds[centerIndex + offset] = new IntBounds(countConsecutive(getter, localpos.copyFrom(origin).offsetScaled(positiveRailDirection, offset), negativePlainDirection, previous.min), countConsecutive(getter, localpos.copyFrom(origin).offsetScaled(positiveRailDirection, offset), positivePlainDirection, previous.max));
      }

      int bestRail = 0;
      int maxArea = 0;
      int maxWidth;
      maxWidth = 0;
      int maxPlain = 0;
      int[] heights = new int[railBounds.length];

      // For each start pos, heights[i] counts the cells from pos to the top of rail i when pos
      // lies inside that rail. Example: size2 2 and bounds (1,3) give lower 1 and upper 5, so pos
      // 2 gives height 4.
      for(int pos = size2; pos >= 0; --pos) {
         for(int i = 0; i < railBounds.length; ++i) {
            IntBounds bounds = railBounds[i];
            int lower = size2 - bounds.min;
            int upper = size2 + bounds.max;
            heights[i] = pos >= lower && pos <= upper ? upper + 1 - pos : 0;
         }

         Pair best;
         IntBounds bestBounds = (IntBounds)(best = largestHistogramRectangle(heights)).getFirst();
         int width = 1 + bestBounds.max - bestBounds.min;
         int height = (Integer)best.getSecond();
         // Strict > keeps the first best found, which is the highest pos on a tie; maxArea holds
         // that start pos, not an area.
         if (width * height > maxWidth * maxPlain) {
            bestRail = bestBounds.min;
            maxArea = pos;
            maxWidth = width;
            maxPlain = height;
         }
      }

      // Shifts from origin to the chosen rail along axis1 and to the start pos along axis2, giving
      // the rectangle's corner.
      BlockPos corner = origin.relative(axis1, bestRail - centerIndex).relative(axis2, maxArea - size2);
      return new BlockEntry(corner, maxWidth, maxPlain);
   }

   /**
    * Moves the cursor one step before each test, so the starting cell is never tested; stops at
    * the first failing cell or after limit matches.
    */
   private static int countConsecutive(Predicate pred, MutableVec3 cursor, Direction3 dir, int limit) {
      int count = 0;

      for(int dist = 0; dist < limit && pred.test(cursor.offsetBy(dir)); ++dist) {
         ++count;
      }

      return count;
   }

   @VisibleForTesting
   public static Pair largestHistogramRectangle(int[] heights) {
      int bestStart = 0;
      int bestEnd = 0;
      int bestHeight = 0;
      IntStack stack = new IntArrayList();
      stack.push(0);

      for(int i = 1; i <= heights.length; ++i) {
         // A virtual zero-height bar after the end flushes the stack.
         int current = i == heights.length ? 0 : heights[i];

         while(!stack.isEmpty()) {
            int top = heights[stack.topInt()];
            if (current >= top) {
               stack.push(i);
               break;
            }

            stack.popInt();
            int start = stack.isEmpty() ? 0 : stack.topInt() + 1;
            if (top * (i - start) > bestHeight * (bestEnd - bestStart)) {
               bestEnd = i;
               bestStart = start;
               bestHeight = top;
            }
         }

         if (stack.isEmpty()) {
            stack.push(i);
         }
      }

      return new Pair(new IntBounds(bestStart, bestEnd - 1), bestHeight);
   }

   public static Optional findFirstMatch(BestPathSearch level, BlockPos pos, CustomBlock skip, Direction3 dir, CustomBlock match) {
      // The start position is never inspected; the loop steps in dir past every skip block and
      // returns the mutable cursor itself when the first other block is match.
      pos = pos.mutable();

      BlockState state;
      do {
         ((MutableVec3) pos).offsetBy(dir);
         state = level.getState(pos);
      } while(state.isOf(skip));

      return state.isOf(match) ? Optional.of(pos) : Optional.empty();
   }
}
