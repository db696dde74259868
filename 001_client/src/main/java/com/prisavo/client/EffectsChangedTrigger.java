package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * Advancement trigger fired when a player's effects change, with an optional source entity.
 */
public final class EffectsChangedTrigger extends TriggerRegistry {
    public static final ResourceLocation EFFECTS_CHANGED = new ResourceLocation("effects_changed");

    @Override
    public EffectsPredicate parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext deserializationContext) {
        EffectPredicate effectPredicate = EffectPredicate.fromJson(json.get("effects"));
        // Source conditions come from the optional "source" field of the trigger JSON.
        ConditionList source = ConditionList.fromJson(json, "source", deserializationContext);
        return new EffectsPredicate(conditions, effectPredicate, source);
    }

    /**
     * Triggers for the given player.
     *
     * @param player The player that will trigger the event.
     * @param entity The source entity, may be null.
     */
    public void trigger(ServerSidePlayer player, @Nullable Entity entity) {
        // Without an entity the context is null, so matches receives null and must handle a
        // missing source.
        LootContext3 context = entity != null ? EntityPredicate.createContext(player, entity) : null;
        triggerMatching(player, (EffectsPredicate effectsPredicate) -> effectsPredicate.matches(player, context));
    }

    @Override
    public ResourceLocation getId() {
        return EFFECTS_CHANGED;
    }
}
