/*
 * Defines the nether_travel criterion trigger. parseTrigger builds an instance from the JSON
 * fields entered, exited and distance plus the given conditions. trigger hands triggerMatching a
 * test of each instance against the player's level, the given entry position and the player's
 * current coordinates.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class NetherTravelTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("nether_travel");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public NetherTravelInstance parseTrigger(JsonObject jsonObject, ConditionList andPredicate, DeserializationContext lootDeserializationContext) {
        LocationPredicate entered = LocationPredicate.fromJson(jsonObject.get("entered"));
        LocationPredicate exited = LocationPredicate.fromJson(jsonObject.get("exited"));
        DistancePredicate distance = DistancePredicate.deserialize(jsonObject.get("distance"));
        return new NetherTravelInstance(andPredicate, entered, exited, distance);
    }

    public void trigger(ServerSidePlayer serverPlayer, Vector3 enterNetherPos) {
        this.triggerMatching(serverPlayer, (NetherTravelInstance netherTravelInstance) -> netherTravelInstance.matches(serverPlayer.getLevel(), enterNetherPos, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ()));
    }
}
