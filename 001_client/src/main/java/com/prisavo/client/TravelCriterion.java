package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Criterion for levitating: how far the player rose from where the effect started, and for how
 * many ticks.
 */
public final class TravelCriterion extends AbstractCriterionInstance {
    private final DistancePredicate distance;
    private final IntRange duration;

    public TravelCriterion(ConditionList player, DistancePredicate distance, IntRange duration) {
        super(LevitationTrigger.LEVITATION, player);
        this.distance = distance;
        this.duration = duration;
    }

    public boolean test(ServerSidePlayer player, Vector3 startPos, int duration) {
        if (!this.distance.matches(startPos.x, startPos.y, startPos.z, player.getX(), player.getY(), player.getZ())) {
            return false;
        } else {
            return this.duration.matches(duration);
        }
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        json.add("distance", this.distance.serialize());
        json.add("duration", this.duration.toJson());
        return json;
    }
}
