package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * One EyeThrownTrigger condition: the range of horizontal distances to the found position.
 */
public final class EyeThrownCriterion extends AbstractCriterionInstance {
    private final DoubleRange distance;

    public EyeThrownCriterion(ConditionList conditions, DoubleRange distance) {
        super(EyeThrownTrigger.ID, conditions);
        this.distance = distance;
    }

    public boolean matches(double distance) {
        return this.distance.matches(distance);
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        json.add("distance", this.distance.toJson());
        return json;
    }
}
