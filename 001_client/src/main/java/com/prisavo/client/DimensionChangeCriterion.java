package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * One DimensionChangeTrigger condition: the dimension left and the one entered, each unchecked
 * when null.
 */
public final class DimensionChangeCriterion extends AbstractCriterionInstance {
    @Nullable
    private final ResourceKey from;
    @Nullable
    private final ResourceKey to;

    public DimensionChangeCriterion(ConditionList conditions, @Nullable ResourceKey from, @Nullable ResourceKey to) {
        super(DimensionChangeTrigger.ID, conditions);
        this.from = from;
        this.to = to;
    }

    public boolean matches(ResourceKey from, ResourceKey to) {
        return (this.from == null || this.from.equals(from)) && (this.to == null || this.to.equals(to));
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        if (this.from != null) {
            json.addProperty("from", this.from.location().toString());
        }
        if (this.to != null) {
            json.addProperty("to", this.to.location().toString());
        }
        return json;
    }
}
