/*
 * Records where a block pattern was found: its front-top-left anchor, its forwards and up
 * directions, and its width, height and depth. getBlock turns pattern-local x, y, z into a
 * position through PatternMatcher.computeOffset using the anchor and both directions, then loads
 * that position through the shared cache. Repeated lookups of the same spot therefore reuse the
 * cached entry. All fields are final.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.google.common.cache.LoadingCache;

public final class PatternMatch {
   private final int width;
   private final Direction3 forwards;
   private final int depth;
   /**
    * Keyed by the computed position rather than by pattern-local coordinates.
    */
   private final LoadingCache cache;
   private final int height;
   private final BlockPos frontTopLeft;
   private final Direction3 up;

   public int getDepth() {
      return this.depth;
   }

   @Override
   public String toString() {
      // Lists only the orientation and the anchor, not the dimensions.
      return MoreObjects.toStringHelper(this).add("up", this.up).add("forwards", this.forwards).add("frontTopLeft", this.frontTopLeft).toString();
   }

   public int getWidth() {
      return this.width;
   }

   public BlockPos getFrontTopLeft() {
      return this.frontTopLeft;
   }

   public CachedLookup getBlock(int x, int y, int z) {
      // Guava's getUnchecked rethrows any checked loader failure as an unchecked exception.
      return (CachedLookup)this.cache.getUnchecked(PatternMatcher.computeOffset(this.frontTopLeft, this.getForwards(), this.getUp(), x, y, z));
   }

   public Direction3 getForwards() {
      return this.forwards;
   }

   public int getHeight() {
      return this.height;
   }

   public PatternMatch(BlockPos frontTopLeft, Direction3 forwards, Direction3 up, LoadingCache cache, int width, int height, int depth) {
      this.frontTopLeft = frontTopLeft;
      this.forwards = forwards;
      this.up = up;
      this.cache = cache;
      this.width = width;
      this.height = height;
      this.depth = depth;
   }

   public Direction3 getUp() {
      return this.up;
   }
}
