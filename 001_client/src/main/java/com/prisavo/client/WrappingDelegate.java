/*
 * Ticking entry that forwards every call to a replaceable delegate, so one wrapper object can stay
 * in place while setDelegate swaps what it forwards to. owner records the chunk passed in at
 * construction.
 */
package com.prisavo.client;

public final class WrappingDelegate implements TickingBlockEntity {
   public final WorldChunk owner;
   private TickingBlockEntity delegate;

   @Override
   public BlockPos getComponent() {
      return this.delegate.getComponent();
   }

   public WrappingDelegate(WorldChunk owner, TickingBlockEntity richTickingBlockEntity) {
      this.owner = owner;
      this.delegate = richTickingBlockEntity;
   }

   @Override
   public String getName() {
      return this.delegate.getName();
   }

   @Override
   public String toString() {
      // The suffix sets the wrapper's text apart from its delegate's own toString.
      return this.delegate.toString() + " <wrapped>";
   }

   @Override
   public boolean isEnabled() {
      return this.delegate.isEnabled();
   }

   @Override
   public void tick() {
      this.delegate.tick();
   }

   public void setDelegate(TickingBlockEntity richTickingBlockEntity) {
      this.delegate = richTickingBlockEntity;
   }
}
