package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * The advancement trigger whose criteria are ItemTrigger: each names the item the player must be
 * using, read from the criterion's "item" field. The id is this client's own.
 */
public final class UsingItemTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("using_item");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public ItemTrigger parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new ItemTrigger(conditions, ItemPredicate.fromJson(json.get("item")));
    }
}
