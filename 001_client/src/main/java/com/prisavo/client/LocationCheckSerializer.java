package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes an OffsetLocationPredicate's location predicate under "predicate" and its offset as
 * offsetX, offsetY and offsetZ, each left out when 0.
 */
public final class LocationCheckSerializer implements JsonAdapter {
    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        OffsetLocationPredicate condition = (OffsetLocationPredicate) value;
        json.add("predicate", condition.locationPredicate.toJson());
        if (condition.offset.getX() != 0) {
            json.addProperty("offsetX", condition.offset.getX());
        }
        if (condition.offset.getY() != 0) {
            json.addProperty("offsetY", condition.offset.getY());
        }
        if (condition.offset.getZ() != 0) {
            json.addProperty("offsetZ", condition.offset.getZ());
        }
    }

    @Override
    public OffsetLocationPredicate deserialize(JsonObject json, JsonDeserializationContext context) {
        LocationPredicate predicate = LocationPredicate.fromJson(json.get("predicate"));
        BlockPos offset = new BlockPos(JsonUtils.getAsInt(json, "offsetX", 0), JsonUtils.getAsInt(json, "offsetY", 0), JsonUtils.getAsInt(json, "offsetZ", 0));
        return new OffsetLocationPredicate(predicate, offset);
    }
}
