/*
 * Matches a three-dimensional grid of block predicates against a level in any orientation. find
 * scans start positions and orientations, tryMatch tests each cell through a Guava LoadingCache of
 * block lookups, and computeOffset maps grid indices to world positions. The predicate array is
 * indexed [depth][height][width].
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class PatternMatcher {

   private final int width;
   private final int depth;
   private final Predicate[][][] predicates;
   private final int height;

   @Nullable
   private PatternMatch tryMatch(BlockPos pos, Direction3 facing, Direction3 facing2, LoadingCache lookup) {
      // Returns null at the first failing cell. If any dimension is zero, the loops test nothing
      // and a match is returned.
      for(int i = 0; i < this.width; ++i) {
         for(int j = 0; j < this.height; ++j) {
            for(int k = 0; k < this.depth; ++k) {
               if (!this.predicates[k][j][i].test((CachedLookup)lookup.getUnchecked(computeOffset(pos, facing, facing2, i, j, k)))) {
                  return null;
               }
            }
         }
      }
      return new PatternMatch(pos, facing, facing2, lookup, this.width, this.height, this.depth);
   }

   /**
    * Sizes are read from pattern[0] and pattern[0][0] only, so every row must have the same
    * length, or tryMatch throws ArrayIndexOutOfBoundsException on a shorter row.
    */
   public PatternMatcher(Predicate[][][] pattern) {
      predicates = pattern;
      this.depth = pattern.length;
      if (this.depth > 0) {
         this.height = pattern[0].length;
         if (this.height > 0) {
            this.width = pattern[0][0].length;
         } else {
            this.width = 0;
         }
      } else {
         this.height = 0;
         this.width = 0;
      }
   }

   @Nullable
   public PatternMatch find(BlockAccess level, BlockPos pos) {
      // One cache serves every attempt, so each position's block is loaded once no matter how many
      // orientations test it.
      LoadingCache lookup = createCache(level, false);
      // Start positions cover a cube whose side is the largest dimension; a 3x2x1 pattern tries
      // the 27 positions from pos to pos + (2, 2, 2).
      int k = Math.max(Math.max(this.width, this.height), this.depth);
      for(BlockPos position : BlockPos.betweenClosed(pos, pos.offsetBy(k - 1, k - 1, k - 1))) {
         for(Direction3 forwards : Direction3.values()) {
            for(Direction3 up : Direction3.values()) {
               // Only perpendicular pairs are tried, because computeOffset throws for parallel or
               // opposite directions.
               if (up != forwards && up != forwards.getOpposite()) {
                  PatternMatch result = this.tryMatch(position, forwards, up, lookup);
                  if (result != null) {
                     return result;
                  }
               }
            }
         }
      }
      return null;
   }

   public int getWidth() {
      return this.width;
   }

   public int getDepth() {
      return this.depth;
   }

   public int getHeight() {
      return this.height;
   }

   public static BlockPos computeOffset(BlockPos pos, Direction3 forwards, Direction3 up, int horizontal, int vertical, int depth) {
      if (forwards != up && forwards != up.getOpposite()) {
         BlockPos forwardVec = new BlockPos(forwards.getStepX(), forwards.getStepY(), forwards.getStepZ());
         BlockPos upVec = new BlockPos(up.getStepX(), up.getStepY(), up.getStepZ());
         // Each index moves along its own axis: vertical against up, horizontal along side, depth
         // along forwards. With horizontal 2, vertical 1 and depth 3, the offset is 2 * side - up
         // + 3 * forwards.
         BlockPos sideVec = forwardVec.cross(upVec);
         return pos.offsetBy(upVec.getX() * -vertical + sideVec.getX() * horizontal + forwardVec.getX() * depth, upVec.getY() * -vertical + sideVec.getY() * horizontal + forwardVec.getY() * depth, upVec.getZ() * -vertical + sideVec.getZ() * horizontal + forwardVec.getZ() * depth);
      } else {
         throw new IllegalArgumentException("Invalid forwards & up combination");
      }
   }

   @VisibleForTesting
   public Predicate[][][] getPredicates() {
      return predicates;
   }

   public static LoadingCache createCache(BlockAccess level, boolean load) {
      return CacheBuilder.newBuilder().build(new TicketCacheLoader(level, load));
   }

   @Nullable
   @VisibleForTesting
   public PatternMatch match(BlockAccess level, BlockPos pos, Direction3 forwards, Direction3 up) {
      // Builds a fresh cache on every call and tests only the one orientation given.
      return this.tryMatch(pos, forwards, up, createCache(level, false));
   }
}
