/*
 * Criterion trigger with the id "filled_bucket". parseTrigger turns the JSON "item" predicate and
 * the given conditions into an ItemAction, and trigger passes a player's stack to triggerMatching,
 * which tests it with each action's matches.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class FilledBucketTrigger extends TriggerRegistry {
   public static final ResourceLocation FILLED_BUCKET = new ResourceLocation("filled_bucket");

   @Override
   public ItemAction parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
      ItemPredicate item = ItemPredicate.fromJson(json.get("item"));
      return new ItemAction(conditions, item);
   }

   @Override
   public ResourceLocation getId() {
      return FILLED_BUCKET;
   }

   public void trigger(ServerSidePlayer player, ItemStack stack) {
      this.triggerMatching(player, (Predicate<ItemAction>)(action -> action.matches(stack)));
   }
}
