/*
 * Checks a block's light level against an IntRange. NONE matches everywhere and round-trips as
 * JSON null: toJson writes null for it, and fromJson returns it for null or JSON null input.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class LightCondition {
    public static final LightCondition NONE = new LightCondition(IntRange.ANY);
    private final IntRange light;

    public boolean matchesAt(final ServerLevel level, final BlockPos blockPos) {
        // This is an identity check, so another instance built from IntRange.ANY is not NONE and
        // still needs a loaded position.
        if (this == LightCondition.NONE) {
            return true;
        }
        // Unloaded positions never match.
        if (!level.isLoaded(blockPos)) {
            return false;
        }
        return this.light.matches(level.getLightAt(blockPos));
    }

    public static LightCondition fromJson(@Nullable final JsonElement jsonElement) {
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            final JsonObject jsonObject = JsonUtils.convertToJsonObject(jsonElement, "light");
            return new LightCondition(IntRange.fromJson(jsonObject.get("light")));
        }
        return LightCondition.NONE;
    }

    public LightCondition(final IntRange light) {
        this.light = light;
    }

    public JsonElement toJson() {
        if (this == LightCondition.NONE) {
            return JsonNull.INSTANCE;
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.add("light", this.light.toJson());
        return jsonObject;
    }
}
