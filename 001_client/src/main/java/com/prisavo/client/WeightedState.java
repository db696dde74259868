/*
 * Pairs a block state with an integer weight; both are fixed at construction.
 */
package com.prisavo.client;

public final class WeightedState {
   public final int weight;
   public final BlockState state;

   public WeightedState(int weight, BlockState state) {
      this.weight = weight;
      this.state = state;
   }
}
