/*
 * Fires kill-related criteria. trigger builds a loot context from the player and target, then
 * passes every registered KillTrigger through a test on player, context and damage source.
 * parseTrigger reads the "entity" conditions and "killing_blow" flags from JSON into a
 * KillTrigger.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class KillingBlowCriterion extends TriggerRegistry {
    public final ResourceLocation trigger;

    public KillingBlowCriterion(ResourceLocation trigger) {
        this.trigger = trigger;
    }

    public void trigger(ServerSidePlayer player, Entity target, DamageSource source) {
        final LootContext3 context = EntityPredicate.createContext(player, target);
        // The context is built once, before the predicate runs, and shared by every candidate
        // trigger tested.
        this.triggerMatching(player, (Predicate<KillTrigger>) criteria -> criteria.matches(player, context, source));
    }

    @Override
    public ResourceLocation getId() {
        return this.trigger;
    }

    @Override
    public KillTrigger parseTrigger(JsonObject trigger, ConditionList conditions, DeserializationContext loader) {
        return new KillTrigger(this.trigger,
                conditions, ConditionList.fromJson(trigger, "entity", loader),
                EntityFlags.deserialize(trigger.get("killing_blow")));
    }
}
