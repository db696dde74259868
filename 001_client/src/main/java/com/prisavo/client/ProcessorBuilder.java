package com.prisavo.client;

public final class ProcessorBuilder extends AbstractBuilder {
   private final Source source;
   private int index;

   public ProcessorBuilder(Source source) {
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
