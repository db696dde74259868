package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * Fired when a player moves from one dimension to another (CriteriaTriggers.changedDimension).
 * Its id is taken from that name. The callers name no JSON keys; "from" and "to" name the two
 * dimensions the trigger is fired with.
 */
public final class DimensionChangeTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("changed_dimension");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public DimensionChangeCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new DimensionChangeCriterion(conditions, readDimension(json, "from"), readDimension(json, "to"));
    }

    /**
     * An absent key leaves that side unchecked.
     */
    @Nullable
    private static ResourceKey readDimension(JsonObject json, String key) {
        return json.has(key) ? ResourceKey.create(Registries.DIMENSION, new ResourceLocation(JsonUtils.getString(json, key))) : null;
    }

    public void trigger(ServerSidePlayer player, ResourceKey from, ResourceKey to) {
        this.triggerMatching(player, (DimensionChangeCriterion criterion) -> criterion.matches(from, to));
    }
}
