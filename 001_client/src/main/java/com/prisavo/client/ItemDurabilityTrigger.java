/*
 * Trigger registered under "item_durability_changed" whose criteria test a stack together with a
 * change in durability; trigger passes both the item and the delta to DurabilityPredicate.test.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ItemDurabilityTrigger extends TriggerRegistry {
    public static final ResourceLocation TRIGGER_ID = new ResourceLocation("item_durability_changed");

    @Override
    public ResourceLocation getId() {
        return TRIGGER_ID;
    }

    public void trigger(ServerSidePlayer player, ItemStack item, int delta) {
        this.triggerMatching(player, (DurabilityPredicate predicate) -> {
            return predicate.test(item, delta);
        });
    }

    @Override
    public DurabilityPredicate parseTrigger(JsonObject json, ConditionList parser, DeserializationContext deserializationContext) {
        // The "item", "durability" and "delta" keys are each parsed by their own fromJson. The two
        // ranges are kept separate, so durability and delta can be constrained independently.
        ItemPredicate item = ItemPredicate.fromJson(json.get("item"));
        IntRange durability = IntRange.fromJson(json.get("durability"));
        IntRange delta = IntRange.fromJson(json.get("delta"));
        return new DurabilityPredicate(parser, item, durability, delta);
    }
}
