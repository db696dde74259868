/*
 * Builder that passes its accumulated stack size, slot count, children and items to the parent
 * factory on build. self returns this so chained setters keep this type.
 */
package com.prisavo.client;

public final class FactoryProvider extends ItemCollectionBuilder {
   private final ContainerFactory2 parent;

   public FactoryProvider(ContainerFactory2 parent) {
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
