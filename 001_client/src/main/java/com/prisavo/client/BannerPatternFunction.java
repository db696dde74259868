/*
 * Loot function that writes banner patterns into the stack's BlockEntityTag. The configured pairs
 * go through a BannerPatternBuilder into a fresh list, which either replaces the Patterns list or
 * is added after its existing entries.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

public final class BannerPatternFunction extends ConditionalLootFunction {
   public final List patterns;
   public final boolean appendToExisting;

   public static BannerPatternFunctionBuilder withAppend(boolean value) {
      return new BannerPatternFunctionBuilder(value);
   }

   @Override
   public ItemStack modify(ItemStack stack, LootContext3 context) {
      CompoundTag compoundTag = stack.getOrCreateTagElement("BlockEntityTag");
      BannerPatternBuilder builder = new BannerPatternBuilder();
      this.patterns.forEach((Consumer<Pair>) builder::addPair);
      ListTag listTag = builder.toNbt();
      ListTag listTag2;
      // Appending works on a copy of the stored list and then puts it back, so the existing
      // entries stay first and the new ones follow.
      if (this.appendToExisting) {
         listTag2 = compoundTag.getList("Patterns", 10).copy();
         listTag2.addAll(listTag);
      } else {
         listTag2 = listTag;
      }

      compoundTag.put("Patterns", listTag2);
      return stack;
   }

   @Override
   public LootItemFunctionType getOutput() {
      return Constants.SET_BANNER_PATTERN;
   }

   public BannerPatternFunction(Condition[] conditions, List patterns, boolean value) {
      super(conditions);
      this.patterns = patterns;
      this.appendToExisting = value;
   }
}
