package com.prisavo.client;

/**
 * Builds a LootCountLimit: a loot function builder (LootFunctionBuilder), whose conditions and multiplier go to the function.
 */
public final class ProcessorBuilder extends LootFunctionBuilder {
   private final Bound source;
   private int index;

   public ProcessorBuilder(Bound source) {
      this.index = 0;
      this.source = source;
   }

   @Override
   public ProcessorBuilder self() {
      return this;
   }

   @Override
   public ResultConsumerFunction build() {
      return new LootCountLimit(this.getConditions(), this.source, this.index);
   }

   public ProcessorBuilder setIndex(int index) {
      this.index = index;
      return this;
   }
}
