/*
 * Holds results keyed by BlockRenderType: flags for the types marked visited, a set of blocked
 * types, one BitSet per type, a list of entries, and a FaceSet that answers queries between two
 * Direction3 values. Writers call markVisited, block and setReachable, and readers use the
 * matching queries, several of which simply forward to one another. EMPTY is a single shared
 * instance of EmptyNodeEvaluator.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.BitSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public class PathfindingCache {
   public boolean allowed;
   public final Set blocked;
   /**
    * Indexed by BlockRenderType.getIndex(). Slots stay null until setReachable fills them, so
    * getReachable and visibleSetFor can return null.
    */
   private BitSet[] reachable;
   public FaceSet nodeEvaluator;
   public static final PathfindingCache EMPTY = new EmptyNodeEvaluator();
   public final FlagSet visited;
   @Nullable
   public VertexSortInfo target;
   public final List entries;

   /**
    * An index of VALUES.length or more throws ArrayIndexOutOfBoundsException.
    */
   public BitSet getReachable(BlockRenderType renderType) {
      return reachable[renderType.getIndex()];
   }

   public boolean isBlocked(BlockRenderType renderType) {
      return blocked.contains(renderType);
   }

   public void setReachable(BlockRenderType renderType, BitSet bits) {
      reachable[renderType.getIndex()] = bits;
   }

   public boolean isUnvisited(BlockRenderType renderType) {
      boolean result;
      if (!visited.containsFlag(renderType)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Backed by a set, so blocking the same type twice has no further effect.
    */
   public void block(BlockRenderType renderType) {
      blocked.add(renderType);
   }

   public boolean tryUpdate(Direction3 from, Direction3 to) {
      return nodeEvaluator.update(from, to);
   }

   /**
    * Forwards to tryUpdate, so it calls nodeEvaluator.update with the same two directions and
    * returns its result.
    */
   public boolean canSeeThrough(Direction3 from, Direction3 to) {
      return tryUpdate(from, to);
   }

   /**
    * True while no render type has been marked visited, so the section holds nothing to draw.
    */
   public boolean isEmpty() {
      for (BlockRenderType renderType : BlockRenderType.VALUES) {
         if (visited.containsFlag(renderType)) {
            return false;
         }
      }

      return true;
   }

   /**
    * hasLayer and isHidden are exact opposites, and both read the visited flags.
    */
   public boolean hasLayer(BlockRenderType renderType) {
      return !isUnvisited(renderType);
   }

   public boolean isHidden(BlockRenderType renderType) {
      return isUnvisited(renderType);
   }

   public BitSet visibleSetFor(BlockRenderType renderType) {
      return getReachable(renderType);
   }

   public List getEntries() {
      return entries;
   }

   /**
    * The block entities recorded for this section, which the level renderer draws: the entries.
    */
   public List getRenderableBlockEntities() {
      return getEntries();
   }

   public PathfindingCache() {
      visited = new FlagSet();
      blocked = new ObjectArraySet();
      // A fresh cache starts allowed, with nothing visited or blocked and every bit set slot
      // empty.
      allowed = true;
      entries = Lists.newArrayList();
      nodeEvaluator = new FaceSet();
      reachable = new BitSet[BlockRenderType.VALUES.length];
   }

   public boolean isAllowed() {
      return allowed;
   }

   public void markVisited(BlockRenderType renderType) {
      visited.addFlag(renderType);
   }
}
