package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The game-event listeners registered in one chunk section. A chunk that keeps no listeners hands
 * out DEFAULT_TRACKER, which holds nothing.
 */
public interface SectionTracker {
   SectionTracker DEFAULT_TRACKER = new SectionTracker() {
      @Override
      public boolean isEmpty() {
         return true;
      }

      @Override
      public void register(Placeable listener) {
      }

      @Override
      public void unregister(Placeable listener) {
      }

      @Override
      public void applyEffect(Hand hand, @Nullable Entity entity, BlockPos pos) {
      }
   };

   boolean isEmpty();

   void register(Placeable listener);

   void unregister(Placeable listener);

   /**
    * Passes the event at pos to every registered listener that is in range of it.
    */
   void applyEffect(Hand hand, @Nullable Entity entity, BlockPos pos);
}
