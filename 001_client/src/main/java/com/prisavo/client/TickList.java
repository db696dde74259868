package com.prisavo.client;

import it.unimi.dsi.fastutil.shorts.ShortList;

import java.util.function.Predicate;

/**
 * Scheduled ticks of a chunk that is still being generated. Only the positions are kept, per
 * section as packed local positions, until the chunk becomes part of the level; owners that the
 * ignore predicate matches are not kept at all. Nothing ticks while the chunk is generated.
 */
public final class TickList implements UpdateSink {
   private final Predicate ignore;
   private final SegmentRange range;
   private final ShortList[] toBeTicked;

   /**
    * The chunk position is not needed: positions are kept relative to their section.
    */
   public TickList(Predicate ignore, ColumnPos chunkPos, SegmentRange range) {
      this.ignore = ignore;
      this.range = range;
      this.toBeTicked = new ShortList[range.getSectionCount()];
   }

   @Override
   public boolean isBlocked(BlockPos pos, Object owner) {
      return false;
   }

   /**
    * True when a tick is kept for pos; the owner is not kept, so any owner matches.
    */
   @Override
   public boolean isAllowed(BlockPos pos, Object owner) {
      int index = this.range.toLocalIndex(pos.getY());
      ShortList list = index >= 0 && index < this.toBeTicked.length ? this.toBeTicked[index] : null;
      return list != null && list.contains(PackedSectionPos.packLocal(pos));
   }

   @Override
   public void notifyUpdate(BlockPos pos, Object owner, int delay, TickPriority priority) {
      if (!this.ignore.test(owner)) {
         ChunkData2.getOrCreatePostProcessingList(this.toBeTicked, this.range.toLocalIndex(pos.getY())).add(PackedSectionPos.packLocal(pos));
      }
   }

   @Override
   public int getStrength() {
      int count = 0;
      for (ShortList list : this.toBeTicked) {
         if (list != null) {
            count += list.size();
         }
      }
      return count;
   }
}
