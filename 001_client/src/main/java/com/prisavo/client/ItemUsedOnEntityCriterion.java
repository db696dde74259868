package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

/**
 * Advancement trigger fired when a player uses an item on an entity; it matches the item and the
 * entity.
 */
public final class ItemUsedOnEntityCriterion extends TriggerRegistry {
    public static final ResourceLocation TRIGGER_ID = new ResourceLocation("player_interacted_with_entity");

    @Override
    public ItemUsedOnEntityTrigger parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        ItemPredicate item = ItemPredicate.fromJson(json.get("item"));
        ConditionList entity = ConditionList.fromJson(json, "entity", context);
        return new ItemUsedOnEntityTrigger(conditions, item, entity);
    }

    @Override
    public ResourceLocation getId() {
        return TRIGGER_ID;
    }

    public void trigger(ServerSidePlayer player, ItemStack stack, Entity entity) {
        LootContext3 context = EntityPredicate.createContext(player, entity);
        this.triggerMatching(player, (Predicate<ItemUsedOnEntityTrigger>) (trigger) -> trigger.matches(player, stack, context));
    }
}
