package com.prisavo.client;

import java.util.Set;

public final class ConditionalFunction extends ConditionalLootFunction {
   public final boolean treasureAllowed;
   public final Bound valueSource;

   @Override
   public LootItemFunctionType getOutput() {
      return Constants.CONDITIONAL;
   }

   public ConditionalFunction(Condition[] conditions, Bound valueSource, boolean treasureAllowed) {
      super(conditions);
      this.valueSource = valueSource;
      this.treasureAllowed = treasureAllowed;
   }

   @Override
   public ItemStack modify(ItemStack stack, LootContext3 context) {
      // The level is resolved from valueSource on each call, using the context's random.
      // treasureAllowed is passed through as the last argument.
      return EnchantmentHelper.enchantItem(context.getRandom(), stack, this.valueSource.resolveLevel(context), this.treasureAllowed);
   }

   public static ConditionalBuilder create(Bound valueSource) {
      return new ConditionalBuilder(valueSource);
   }

   @Override
   public Set getDependencies() {
      // Dependencies are exactly those of valueSource.
      return this.valueSource.getDependencies();
   }
}
