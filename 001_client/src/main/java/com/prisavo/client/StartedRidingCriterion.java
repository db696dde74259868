package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

/**
 * Advancement trigger fired when a player starts riding something; it matches the player alone.
 */
public final class StartedRidingCriterion extends TriggerRegistry {
    public static final ResourceLocation STARTED_RIDING = new ResourceLocation("started_riding");

    @Override
    public ItemPredicateHolder parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new ItemPredicateHolder(conditions);
    }

    @Override
    public ResourceLocation getId() {
        return STARTED_RIDING;
    }

    public void trigger(ServerSidePlayer player) {
        this.triggerMatching(player, (Predicate<ItemPredicateHolder>) (predicate) -> true);
    }
}
