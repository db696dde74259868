/*
 * Turns per-column level changes into ticket adds and removals on a TicketManager. onLevelChanged
 * only marks a column dirty. clear, after the base class runs, compares each dirty column's level
 * in levels4 with getLevel, queues the new level, and schedules a ticket change. setLightLevel
 * re-checks every levels2 entry against a new threshold and only then stores it, so during the
 * loop isLit still uses the old threshold.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ByteMap;
import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.Long2IntMaps;
import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Iterator;

public final class LightUpdateTracker extends LightStorage {

   private final LongSet dirtyPositions;
   private final Long2IntMap levels4;
   public final TicketManager holder;
   private int currentLevel2;

   public LightUpdateTracker(TicketManager holder, int backingMapCapacity) {
      super(holder, backingMapCapacity);
      this.levels4 = Long2IntMaps.synchronize(new Long2IntOpenHashMap());
      this.holder = holder;
      this.dirtyPositions = new LongOpenHashSet();
      this.currentLevel2 = 0;
      // Columns not in the map read as backingMapCapacity + 2, for example 35 for a capacity of
      // 33. The enqueue callback removes an entry once its level reaches that value.
      this.levels4.defaultReturnValue(backingMapCapacity + 2);
   }

   @Override
   public void clear() {
      super.clear();
      if (!this.dirtyPositions.isEmpty()) {
         LongIterator iterator = this.dirtyPositions.iterator();

         while(iterator.hasNext()) {
            long column = iterator.nextLong();
            int i = this.levels4.get(column);
            int j = this.getLevel(column);
            if (i != j) {
               // The callback writes the queued level back into levels4, or drops the column when
               // it reaches the default, so the map only holds levels below it.
               this.holder.taskExecutor.enqueue(new ColumnPos(column), () -> {
                  return this.levels4.get(column);
               }, j, (levelx) -> {
                  if (levelx >= this.levels4.defaultReturnValue()) {
                     this.levels4.remove(column);
                  } else {
                     this.levels4.put(column, levelx);
                  }

               });
               this.scheduleUpdate(column, j, this.isLit(i), this.isLit(j));
            }
         }

         this.dirtyPositions.clear();
      }

   }

   public void setLightLevel(int level) {
      Iterator iterator = this.levels2.long2ByteEntrySet().iterator();

      while(iterator.hasNext()) {
         Long2ByteMap.Entry entry = (Long2ByteMap.Entry)iterator.next();
         byte j = entry.getByteValue();
         this.scheduleUpdate(entry.getLongKey(), j, this.isLit(j), j <= level - 2);
      }

      this.currentLevel2 = level;
   }

   /**
    * Does nothing unless the lit state changes. Becoming lit posts a propagation job that rechecks
    * the level on the main executor and then adds the ticket and marks the column pending, or
    * posts a removal if the column is no longer lit. Becoming unlit posts a removal that drops the
    * ticket on the main executor.
    */
   private void scheduleUpdate(final long column, final int i, boolean isLit, boolean shouldBeLit) {
      if (isLit != shouldBeLit) {
         Ticket ticketType = new Ticket(TicketType.player, TicketManager.TICKET_LEVEL_LIMIT, new ColumnPos(column));
         if (shouldBeLit) {
            this.holder.sortingMailbox.post(ChunkTaskPrioritySorter.createPropagation(() -> {
               this.holder.mainExecutor.execute(() -> {
                  if (this.isLit(this.getLevel(column))) {
                     this.holder.addTicket(column, ticketType);
                     this.holder.pendingChunks.add(column);
                  } else {
                     this.holder.ticketMailbox.post(ChunkTaskPrioritySorter.createRemoval(() -> {
                     }, column, false));
                  }

               });
            }, column, () -> {
               // Returns the level captured when the update was scheduled, not the current one.
               return i;
            }));
         } else {
            this.holder.ticketMailbox.post(ChunkTaskPrioritySorter.createRemoval(() -> {
               this.holder.mainExecutor.execute(() -> {
                  this.holder.removeTicket(column, ticketType);
               });
            }, column, true));
         }
      }

   }

   @Override
   public void onLevelChanged(long column, int level, int side) {
      this.dirtyPositions.add(column);
   }

   private boolean isLit(int level) {
      // With currentLevel2 at 33, levels 31 and below count as lit and 32 does not.
      return level <= this.currentLevel2 - 2;
   }
}
