/*
 * Picks what happens to a WeightedShuffleList: ORDERED leaves the list as it is, SHUFFLED calls
 * its shuffle method, and applyTo runs the chosen action on the list it is given.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public enum ShuffleMode {
   ORDERED((Consumer)(list) -> {
   }),
   SHUFFLED((Consumer<WeightedShuffleList>)WeightedShuffleList::shuffle);

   private final Consumer action;

   ShuffleMode(Consumer action) {
      this.action = action;
   }

   public void applyTo(WeightedShuffleList list) {
      this.action.accept(list);
   }
}
