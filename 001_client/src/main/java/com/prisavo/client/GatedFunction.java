/*
 * A loot function that copies data into an item's tag, through a fixed list of transfer rules,
 * from a source found in the loot context.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public final class GatedFunction extends ConditionalLootFunction {
   public final ItemSource condition;
   public final List<TransferRule> pairs;

   public GatedFunction(Condition[] conditions, ItemSource condition, List pairs) {
      super(conditions);
      this.condition = condition;
      // The rules are copied into an immutable list, so later changes to the passed list have no
      // effect here.
      this.pairs = ImmutableList.copyOf(pairs);
   }

   public static CommandChain parsePath(String a) {
      try {
         // A malformed path is reported as IllegalArgumentException, with the syntax error as its
         // cause.
         return new PathParser().parse(new StringReader(a));
      } catch (CommandSyntaxException e) {
         throw new IllegalArgumentException("Failed to parse path " + a, e);
      }
   }

   @Override
   public ItemStack modify(ItemStack item, LootContext3 context) {
      Tag compoundTag;
      // When the source finds nothing, the item comes back unchanged. Otherwise each rule runs in
      // list order and reaches the item's tag through item::getOrCreateTag.
      if ((compoundTag = this.condition.findEntry(context)) != null) {
         this.pairs.forEach((Consumer<TransferRule>)transfer -> transfer.applyTo(item::getOrCreateTag, compoundTag));
      }

      return item;
   }

   @Override
   public Set getDependencies() {
      // The loot context entries this function needs are exactly those of its source.
      return this.condition.getEntries();
   }

   @Override
   public LootItemFunctionType getOutput() {
      return Constants.GATED_FUNCTION_TYPE;
   }

   public static GatedFunctionBuilder builder(ItemSource a) {
      return new GatedFunctionBuilder(a);
   }

   public static GatedFunctionBuilder builder(BossBarStyle a) {
      return new GatedFunctionBuilder(BlockEntitySources.wrap(a));
   }
}
