package com.prisavo.client;

public final class FactoryProvider extends ConfiguredFunction {
   private final NodeSource parent;

   public FactoryProvider(NodeSource parent) {
      this.parent = parent;
   }

   @Override
   public FactoryProvider self() {
      return this;
   }

   @Override
   public ConditionGroup build() {
      return this.parent.create(this.stackSize, this.slotCount, this.childrenArray(), this.buildItems());
   }
}
