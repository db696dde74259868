package com.prisavo.client;

import java.util.Iterator;
import java.util.function.Consumer;

/**
 * Entry for every item of a tag. Without expanding, generate yields one stack per tag item; with
 * expanding, each item becomes its own entry, offered only when this entry's conditions pass.
 */
public final class TagLootEntry extends FunctionsNode {
   public final PickableSet tagSource;
   public final boolean expands;

   public static ItemCollectionBuilder builder(PickableSet tag) {
      return create((flags, fallback, conditions, functions) -> new TagLootEntry(tag, false, flags, fallback, conditions, functions));
   }

   @Override
   public boolean visit(LootContext3 context, Consumer consumer) {
      return this.expands ? this.expandTags(context, consumer) : super.visit(context, consumer);
   }

   public TagLootEntry(PickableSet tag, boolean expand, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
      super(weight, quality, conditions, functions);
      this.tagSource = tag;
      this.expands = expand;
   }

   public static ItemCollectionBuilder expandingBuilder(PickableSet tag) {
      return create((flags, fallback, conditions, functions) -> new TagLootEntry(tag, true, flags, fallback, conditions, functions));
   }

   @Override
   public void generate(Consumer consumer, LootContext3 context) {
      this.tagSource.getEntries().forEach(item -> consumer.accept(new ItemStack((Item)item)));
   }

   private boolean expandTags(LootContext3 context, Consumer consumer) {
      // Failing conditions return false without offering any item.
      if (!this.test(context)) {
         return false;
      } else {
         Iterator iterator = this.tagSource.getEntries().iterator();

         while(iterator.hasNext()) {
            Item item = (Item)iterator.next();
            consumer.accept(new ItemStackMessage(this, item));
         }

         return true;
      }
   }

   @Override
   public LootEntryType getFeature() {
      return LootEntryTypes.TAG;
   }
}
