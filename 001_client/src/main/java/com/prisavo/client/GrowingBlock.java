/*
 * A slab with a fixed OxidationState, returned by both getRegistry and getFeature, whose scheduled
 * tick calls grow.
 */
package com.prisavo.client;

import java.util.Random;

public final class GrowingBlock extends SlabBlock implements FeatureHolder {
   private final OxidationState registry;

   public OxidationState getRegistry() {
      return this.registry;
   }

   /** The stage, under the name FeatureHolder reads it by. */
   @Override
   public OxidationState getFeature() {
      return this.registry;
   }

   public GrowingBlock(OxidationState p_49847_, BehaviorBuilder p_49848_) {
      super(p_49848_);
      this.registry = p_49847_;
   }

   public boolean hasBlockEntity(BlockState p_154450_) {
      // This is true exactly when FeatureHolder.find yields a value for the state's behaviour.
      return FeatureHolder.find(p_154450_.getBehaviour()).isPresent();
   }

   public void tick(BlockState p_60460_, ServerLevel p_60461_, BlockPos p_60462_, Random p_60463_) {
      this.grow(p_60460_, p_60461_, p_60462_, p_60463_);
   }
}
