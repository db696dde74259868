/*
 * Matches exactly one entity type and writes it to JSON as its registry key.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class SerializedEntityMatcher extends JsonMatcher {
    private final EntityType entity;

    public SerializedEntityMatcher(EntityType entityType) {
        this.entity = entityType;
    }

    @Override
    public boolean matches(EntityType entityType) {
        // Compares by reference, so only the same EntityType instance matches.
        return entity == entityType;
    }

    @Override
    public JsonElement toJson() {
        // Writes the key that Registries.entityTypes holds for the entity, as a single JSON
        // string.
        return new JsonPrimitive(Registries.entityTypes.getKey(entity).toString());
    }
}
