/*
 * Defines the "target_hit" criterion. parseTrigger reads a "signal_strength" IntRange and the
 * "projectile" conditions into a SignalSpecialEffect. trigger builds a loot context for the given
 * entity and keeps those of the player's criteria whose canHit accepts that context, the hit
 * position and the value n.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class TargetHitTrigger extends TriggerRegistry
{
    public static final ResourceLocation ID;

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public SignalSpecialEffect parseTrigger(final JsonObject jsonObject, final ConditionList lootItemConditions, final DeserializationContext deserializationContext) {
        final IntRange fromJson = IntRange.fromJson(jsonObject.get("signal_strength"));
        return new SignalSpecialEffect(lootItemConditions, fromJson, ConditionList.fromJson(jsonObject, "projectile", deserializationContext));
    }

    public void trigger(final ServerSidePlayer serverSidePlayer, final Entity entity, final Vector3 vec3, final int n) {
        // Built once, outside the lambda, so all criteria share it.
        final LootContext3 createContext = EntityPredicate.createContext(serverSidePlayer, entity);
        this.triggerMatching(serverSidePlayer, (Predicate<SignalSpecialEffect>) criterion -> criterion.canHit(createContext, vec3, n));
    }

    static {
        ID = new ResourceLocation("target_hit");
    }
}
