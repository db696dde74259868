/*
 * Criterion instance that matches an item stack against an item predicate, a range on remaining
 * durability and a range on damage change, and writes those three conditions to JSON.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class DurabilityPredicate extends AbstractCriterionInstance {
   private final ItemPredicate item;
   private final IntRange durability;
   private final IntRange delta;

   public DurabilityPredicate(ConditionList player, ItemPredicate item, IntRange durability, IntRange damange) {
      super(ItemDurabilityTrigger.TRIGGER_ID, player);
      this.item = item;
      this.durability = durability;
      this.delta = damange;
   }

   public static DurabilityPredicate of(ItemPredicate item, IntRange durability) {
      return create(ConditionList.EMPTY, item, durability);
   }

   public static DurabilityPredicate create(ConditionList player, ItemPredicate item, IntRange durability) {
      // The delta range is ANY here, so only the item predicate and the durability range can
      // reject a stack.
      return new DurabilityPredicate(player, item, durability, IntRange.ANY);
   }

   public boolean test(ItemStack stack, int previousDurability) {
      if (!this.item.test(stack)) {
         return false;
      } else if (!this.durability.matches(stack.getMaxDamage() - previousDurability)) {
         return false;
      } else {
         // The delta range is tested against current damage minus previousDurability, e.g. 45 - 40
         // = 5.
         return this.delta.matches(stack.getDamageValue() - previousDurability);
      }
   }

   @Override
   public JsonObject toJson(GsonSerializer predicateSerializationContext) {
      JsonObject jsonObject = super.toJson(predicateSerializationContext);
      jsonObject.add("item", this.item.serialize());
      jsonObject.add("durability", this.durability.toJson());
      jsonObject.add("delta", this.delta.toJson());
      return jsonObject;
   }
}
