package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Function;

/**
 * The pending ticks of a chunk that is still being made: each keeps its position, delay and
 * priority, but not its owner, since what will stand there is not settled yet. forEachRecord hands
 * them on for whatever block or fluid stands there by then, and the chunk then drops this list.
 */
public final class PointRecordMap implements UpdateSink {
   private final List<PendingTick> records = Lists.newArrayList();

   /**
    * Schedules every recorded tick on the sink for the owner ownerAt gives at its position.
    */
   public void forEachRecord(UpdateSink sink, Function ownerAt) {
      for (PendingTick tick : this.records) {
         sink.notifyUpdate(tick.pos, ownerAt.apply(tick.pos), tick.delay, tick.priority);
      }
   }

   @Override
   public void notifyUpdate(BlockPos pos, Object owner, int delay, TickPriority priority) {
      this.records.add(new PendingTick(pos.immutable(), delay, priority));
   }

   /**
    * Nothing counts as scheduled here: the ticks only become real ones when handed on.
    */
   @Override
   public boolean isAllowed(BlockPos pos, Object owner) {
      return false;
   }

   @Override
   public boolean isBlocked(BlockPos pos, Object owner) {
      return false;
   }

   /**
    * The number of recorded ticks.
    */
   @Override
   public int getStrength() {
      return this.records.size();
   }

   private static final class PendingTick {
      final BlockPos pos;
      final int delay;
      final TickPriority priority;

      PendingTick(BlockPos pos, int delay, TickPriority priority) {
         this.pos = pos;
         this.delay = delay;
         this.priority = priority;
      }
   }
}
