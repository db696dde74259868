/*
 * Matches entities against one optional JSON condition: whether a fishing hook's open-water state
 * equals a stored flag. The shared ANY instance matches every entity and serializes to JSON null.
 * fromJson returns ANY for null, JSON null, or an object without the in_open_water key.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.annotation.Nullable;

public final class FishingHookPredicate {
    private final boolean inOpenWater;
    private static final String OPEN_WATER_KEY = "in_open_water";
    /**
     * ANY is told apart by identity, not by its field. A predicate from of(false) is a different
     * object, so it only matches fishing hooks that are not in open water.
     */
    public static final FishingHookPredicate ANY = new FishingHookPredicate(false);

    public static FishingHookPredicate fromJson(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return ANY;
        }
        // Reads the element as an object, using "fishing_hook" as the name in JsonUtils'
        // conversion.
        JsonObject jsonObject = JsonUtils.getJsonObject(json, "fishing_hook");
        JsonElement jsonElement = jsonObject.get(OPEN_WATER_KEY);
        if (jsonElement != null) {
            return new FishingHookPredicate(JsonUtils.convertToBoolean(jsonElement, OPEN_WATER_KEY));
        }
        return ANY;
    }

    public boolean matches(Entity entity) {
        if (this == ANY) {
            return true;
        }
        if (entity instanceof FishingHookEntity) {
            FishingHookEntity fishingHookEntity = (FishingHookEntity)entity;
            // Any entity that is not a FishingHookEntity fails a non-ANY predicate.
            return this.inOpenWater == fishingHookEntity.getOpenWater();
        }
        return false;
    }

    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(OPEN_WATER_KEY, new JsonPrimitive(this.inOpenWater));
        return jsonObject;
    }

    private FishingHookPredicate(boolean inOpenWater) {
        this.inOpenWater = inOpenWater;
    }

    public static FishingHookPredicate of(boolean openWater) {
        return new FishingHookPredicate(openWater);
    }
}
