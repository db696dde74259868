/*
 * Schedules events at block positions for a server level, runs the due ones each tick, and lets
 * callers read, remove, copy or save them by region. notifyUpdate goes through addTick into two
 * collections: pendingSet, used for duplicate checks, and sortedTicks, ordered by
 * QueuedEvent.comparator(). tick moves due events into pending, then moves each one it hands to
 * tickConsumer into processed, and clears both at the end. getTicksInArea searches all three
 * stages. Due times are measured against level.getSeed(), both when scheduling and ticking and
 * when saving.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ScheduledTickQueue implements UpdateSink {
   /**
    * tick caps how many events it moves out of sortedTicks per call at this count, which it writes
    * as the literal 65536.
    */
   public static final int MAX_TICKS_PER_TICK = 65536;
   private final Function typeToId;
   /**
    * notifyUpdate schedules nothing for an owner that this predicate accepts.
    */
   public final Predicate filter;
   private final ServerLevel level;
   private final Consumer tickConsumer;
   /**
    * Holds the events handed to tickConsumer during the current tick(). It is cleared at the end
    * of tick, and getTicksInArea searches it unless skipProcessed is set.
    */
   private final List processed;
   /**
    * Holds events taken out of sortedTicks that are waiting to run in this tick(). They are no
    * longer in pendingSet, and isBlocked searches here.
    */
   private final Queue pending = Queues.newArrayDeque();
   private final Set pendingSet = Sets.newHashSet();
   /**
    * Has the same contents as pendingSet; tick throws if the two sizes differ.
    */
   private final Set sortedTicks = Sets.newTreeSet(QueuedEvent.comparator());

   public ListTag save(ColumnPos pos) {
      List list = this.getTicksInChunk(pos, false, true);
      return saveTicks(this.typeToId, list, this.level.getSeed());
   }

   public void copyTicksInArea(BoundingBox2 area, BlockPos offset) {
      Iterator iterator = this.getTicksInArea(area, false, false).iterator();

      while(iterator.hasNext()) {
         QueuedEvent scheduledtick = (QueuedEvent)iterator.next();
         // filterTicks tests only X and Z, so each event is checked against the area again. The
         // copy keeps its time and priority, and addTick drops it if an equal event is already
         // scheduled.
         if(area.isInside(scheduledtick.position)) {
            BlockPos blockpos = scheduledtick.position.add2(offset);
            Object object = scheduledtick.getOwner();
            this.addTick(new QueuedEvent(blockpos, object, scheduledtick.time, scheduledtick.priority));
         }
      }

   }

   @Override
   public boolean isBlocked(BlockPos pos, Object owner) {
      return this.pending.contains(new QueuedEvent(pos, owner));
   }

   public List getTicksInChunk(ColumnPos pos, boolean remove, boolean skipProcessed) {
      int startX;
      // The box starts two blocks below localX() and localZ(), and its width and depth arguments
      // hold end coordinates rather than sizes. For example, localX() 32 gives minX 30 and an end
      // of 48. Y spans the whole build height.
      int minX = startX = pos.localX() - 2;
      int width = startX + 16 + 2;
      int minZ;
      int startZ = minZ = pos.localZ() - 2;
      int depth = startZ + 16 + 2;
      return this.getTicksInArea(new BoundingBox2(minX, this.level.getMinBuildHeight(), minZ, width, this.level.getMaxBuildHeight(), depth), remove, skipProcessed);
   }

   public ScheduledTickQueue(ServerLevel level, Predicate filter, Function typeToId, Consumer tickConsumer) {
      this.processed = Lists.newArrayList();
      this.filter = filter;
      this.typeToId = typeToId;
      this.level = level;
      this.tickConsumer = tickConsumer;
   }

   private void addTick(QueuedEvent event) {
      // pendingSet rejects duplicates, so an equal event is neither scheduled again nor reordered.
      if(!this.pendingSet.contains(event)) {
         this.pendingSet.add(event);
         this.sortedTicks.add(event);
      }

   }

   public List getTicksInArea(BoundingBox2 area, boolean remove, boolean skipProcessed) {
      // sortedTicks is searched first. With remove set, matches are also dropped from pendingSet,
      // so the two stay the same size.
      List list = this.filterTicks((List)null, this.sortedTicks, area, remove);
      if(remove && list != null) {
         this.pendingSet.removeAll(list);
      }

      list = this.filterTicks(list, this.pending, area, remove);
      if(!skipProcessed) {
         list = this.filterTicks(list, this.processed, area, remove);
      }

      // With no match, an immutable empty list is returned instead of null.
      return (List)(list == null?Collections.emptyList():list);
   }

   @Override
   public int getStrength() {
      return this.pendingSet.size();
   }

   public void tick() {
      int i = this.sortedTicks.size();
      if(i != this.pendingSet.size()) {
         throw new IllegalStateException("TickNextTick list out of synch");
      } else {
         label60: {
            // Only events moved to pending count against the cap; events at non-ticking positions
            // stay in sortedTicks and are passed over.
            if(i > 65536) {
               i = 65536;
            }

            Iterator iterator = this.sortedTicks.iterator();
            this.level.getProfiler().push("cleaning");

            QueuedEvent scheduledtick;
            while(i > 0 && iterator.hasNext()) {
               scheduledtick = (QueuedEvent)iterator.next();
               // The scan stops at the first event, in comparator order, whose time is later than
               // level.getSeed(); break label60 then jumps to the ticking phase.
               if(scheduledtick.time > this.level.getSeed()) {
                  break label60;
               }

               if(this.level.isPositionTicking(scheduledtick.position)) {
                  iterator.remove();
                  this.pendingSet.remove(scheduledtick);
                  --i;
                  this.pending.add(scheduledtick);
               }
            }
         }

         this.level.getProfiler().popPush("ticking");

         QueuedEvent scheduledtick1;
         while((scheduledtick1 = (QueuedEvent)this.pending.poll()) != null) {
            // A position can stop ticking between the two phases; such an event goes to send with
            // 0 instead of to tickConsumer.
            if(this.level.isPositionTicking(scheduledtick1.position)) {
               try {
                  // Any Throwable is wrapped in a crash report naming the block position and
                  // rethrown as ScriptException, which ends tick() before processed and pending
                  // are cleared.
                  this.processed.add(scheduledtick1);
                  this.tickConsumer.accept(scheduledtick1);
               } catch (Throwable e) {
                  CrashReport crashreport = CrashReport.forThrowable(e, "Exception while ticking");
                  CrashCategory crashreportcategory = crashreport.addCategory("Block being ticked");
                  CrashCategory.populateBlockDetails(crashreportcategory, this.level, scheduledtick1.position, (BlockState)null);
                  throw new ScriptException(crashreport);
               }
            } else {
               this.send(scheduledtick1.position, scheduledtick1.getOwner(), 0);
            }
         }

         this.level.getProfiler().pop();
         this.processed.clear();
         this.pending.clear();
      }
   }

   @Nullable
   private List filterTicks(@Nullable List pResult, Collection pEntries, BoundingBox2 pBb, boolean remove) {
      Iterator iterator = pEntries.iterator();

      while(true) {
         BlockPos blockpos;
         QueuedEvent scheduledtick;
         do {
            if(!iterator.hasNext()) {
               return pResult;
            }

            scheduledtick = (QueuedEvent)iterator.next();
            blockpos = scheduledtick.position;
         } while(blockpos.getX() < pBb.getMinX() || blockpos.getX() >= pBb.getMaxX() || blockpos.getZ() < pBb.getMinZ() || blockpos.getZ() >= pBb.getMaxZ());

         if(remove) {
            iterator.remove();
         }

         if(pResult == null) {
            pResult = Lists.newArrayList();
         }

         pResult.add(scheduledtick);
      }
   }

   private static ListTag saveTicks(Function typeToId, Iterable ticks, long gameTime) {
      ListTag listtag = new ListTag();
      Iterator iterator = ticks.iterator();

      while(iterator.hasNext()) {
         QueuedEvent scheduledtick = (QueuedEvent)iterator.next();
         CompoundTag compoundtag = new CompoundTag();
         compoundtag.putString("i", ((ResourceLocation)typeToId.apply(scheduledtick.getOwner())).toString());
         compoundtag.putInt("x", scheduledtick.position.getX());
         compoundtag.putInt("y", scheduledtick.position.getY());
         compoundtag.putInt("z", scheduledtick.position.getZ());
         // Time is stored relative to gameTime and narrowed to int. For example, time 1050 with
         // gameTime 1000 saves t as 50, and an overdue event gives a negative value.
         compoundtag.putInt("t", (int)(scheduledtick.time - gameTime));
         compoundtag.putInt("p", scheduledtick.priority.getValue());
         listtag.add(compoundtag);
      }

      return listtag;
   }

   @Override
   public void notifyUpdate(BlockPos pos, Object owner, int delay, TickPriority priority) {
      if(!this.filter.test(owner)) {
         // The due time is delay plus level.getSeed(); for example, delay 2 at 1000 gives 1002.
         this.addTick(new QueuedEvent(pos, owner, (long)delay + this.level.getSeed(), priority));
      }

   }

   @Override
   public boolean isAllowed(BlockPos pos, Object owner) {
      // Searches pendingSet, so it covers scheduled events but not those already moved to pending,
      // which isBlocked covers.
      return this.pendingSet.contains(new QueuedEvent(pos, owner));
   }
}
