/*
 * Holds Placeable listeners for one Level. On applyEffect it asks each listener whether it accepts
 * the hand, entity and position. A debug packet is written on each registration, and once per
 * applyEffect call if at least one listener accepted. A listener is asked only when its kind
 * resolves to a position within its priority distance of the target.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

public final class ListenerGroup2 implements SectionTracker {
   private final Level level;
   private final List entries = Lists.newArrayList();

   public ListenerGroup2(Level level) {
      this.level = level;
   }

   @Override
   public boolean isEmpty() {
      return this.entries.isEmpty();
   }

   @Override
   public void register(Placeable listener) {
      this.entries.add(listener);
      DebugPacketWriter.onPlaceable(this.level, listener);
   }

   @Override
   public void unregister(Placeable listener) {
      this.entries.remove(listener);
   }

   @Override
   public void applyEffect(Hand hand, @Nullable Entity entity, BlockPos pos) {
      // The loop does not stop at the first acceptance, so canPlace runs on every listener in
      // range.
      boolean notified = false;
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         Placeable listener = (Placeable)iterator.next();
         if (this.shouldNotify(this.level, hand, entity, pos, listener)) {
            notified = true;
         }
      }

      if (notified) {
         DebugPacketWriter.onHandUse(this.level, hand, pos);
      }

   }

   private boolean shouldNotify(Level level, Hand hand, @Nullable Entity entity, BlockPos pos, Placeable listener) {
      // A listener whose kind finds no position in this level is skipped.
      Optional<BlockPos> optional = listener.getKind().findFor(level);
      if (!optional.isPresent()) {
         return false;
      } else {
         // Compares squared distances, e.g. priority 4 accepts positions at squared distance 16 or
         // less.
         return !(optional.get().distSqrTo(pos, false) <= (double)(listener.getPriority() * listener.getPriority())) ? false : listener.canPlace(level, hand, entity, pos);
      }
   }
}
