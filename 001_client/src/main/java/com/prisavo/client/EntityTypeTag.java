/*
 * Entity-type tag matcher. matches accepts a type whose matchesFilter passes against the stored
 * PickableSet. toJson writes the tag as a JSON string prefixed with '#', taken from the
 * ENTITY_TYPE registry of the current provider.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class EntityTypeTag extends JsonMatcher {
    private final PickableSet entityType;

    @Override
    public boolean matches(EntityType type) {
        return type.matchesFilter(this.entityType);
    }

    @Override
    public JsonElement toJson() {
        try {
            // getOrThrow raises IllegalStateException for a tag the registry does not know, and
            // the catch passes it on as thrown.
            return new JsonPrimitive("#" + ProviderHolder.getProvider().getOrThrow(Registries.ENTITY_TYPE, this.entityType, () -> {
                return new IllegalStateException("Unknown entity type tag");
            }));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public EntityTypeTag(PickableSet entityType) {
        this.entityType = entityType;
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
