/*
 * Advancement trigger that takes a player's level and fires the advancements whose level range,
 * read from JSON, accepts it.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class ConstructBeaconAbility extends TriggerRegistry {
    public static final ResourceLocation constructBeacon = new ResourceLocation("construct_beacon");

    @Override
    public ResourceLocation getId() {
        return constructBeacon;
    }

    public void trigger(ServerSidePlayer player, int level) {
        // triggerMatching only gets the advancements whose isUnlocked check passes for this level.
        triggerMatching(player, (Predicate<LevelAdvancement>) advancement -> advancement.isUnlocked(level));
    }

    @Override
    public LevelAdvancement parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        // The "level" field becomes the range that trigger later tests each level against.
        IntRange range = IntRange.fromJson(json.get("level"));

        return new LevelAdvancement(conditions, range);
    }
}
