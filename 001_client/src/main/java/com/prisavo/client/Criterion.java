/*
 * Contract for a criterion type: an id, adding and removing listeners per PlayerAdvancements,
 * dropping a player, and parsing a trigger instance from JSON.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public interface Criterion {
    ResourceLocation getId();

    void addListener(PlayerAdvancements manager, CriterionListener conditions);

    void removeListener(PlayerAdvancements manager, CriterionListener conditions);

    void removePlayer(PlayerAdvancements manager);

    CriterionTriggerInstance deserialize(JsonObject obj, DeserializationContext predicateDeserializer);
}
