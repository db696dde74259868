/*
 * Builds a VillagerHolder from JSON by resolving the "hat" string by name, using "none" as the
 * default, and registers under the type name "villager".
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class VillagerHatSerializer implements JsonParsedType {

    @Override
    public VillagerHolder deserialize(JsonObject jsonObject) {
        return new VillagerHolder(FillLevel.fromName(JsonUtils.getString(jsonObject, "hat", "none")));
    }

    @Override
    public String getTypeName() {
        return "villager";
    }
}
