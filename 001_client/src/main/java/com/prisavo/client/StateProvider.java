/*
 * Supplies one fixed block state whatever the random source or position. Its codec reads and
 * writes that state under the field name "state".
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class StateProvider extends FeatureType {
   public static final Codec CODEC5 = BlockState.CODEC.fieldOf("state").xmap(StateProvider::new, (stateProvider) -> stateProvider.state).codec();
   private final BlockState state;

   public StateProvider(BlockState state) {
      this.state = state;
   }

   @Override
   public BiomeSourceType getType() {
      return BiomeSourceType.SIMPLE_STATE;
   }

   @Override
   public BlockState getState(Random rand, BlockPos pos) {
      return this.state;
   }
}
