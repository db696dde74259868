package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Criterion for a trip through the nether: where the player entered it, where the player is on
 * leaving it, and how far apart the two are.
 */
public final class NetherTravelInstance extends AbstractCriterionInstance {
    private final LocationPredicate entered;
    private final LocationPredicate exited;
    private final DistancePredicate distance;

    public NetherTravelInstance(ConditionList player, LocationPredicate entered, LocationPredicate exited, DistancePredicate distance) {
        super(NetherTravelTrigger.ID, player);
        this.entered = entered;
        this.exited = exited;
        this.distance = distance;
    }

    public boolean matches(ServerLevel level, Vector3 enteredPos, double x, double y, double z) {
        if (!this.entered.matches(level, enteredPos.x, enteredPos.y, enteredPos.z)) {
            return false;
        } else if (!this.exited.matches(level, x, y, z)) {
            return false;
        } else {
            return this.distance.matches(enteredPos.x, enteredPos.y, enteredPos.z, x, y, z);
        }
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        json.add("entered", this.entered.toJson());
        json.add("exited", this.exited.toJson());
        json.add("distance", this.distance.serialize());
        return json;
    }
}
