/*
 * Reads and writes a name condition as a JSON object with a single string field, "name". Serialize
 * casts its untyped argument and delegates to writeName.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class NameAdapter implements JsonAdapter {

    @Override
    public NameCondition deserialize(JsonObject jsonObject, JsonDeserializationContext context) {
        // The string is turned into a ResourceLocation, so the field must hold a valid location
        // string.
        ResourceLocation name = new ResourceLocation(JsonUtils.getString(jsonObject, "name"));
        return new NameCondition(name);
    }

    @Override
    public void serialize(JsonObject jsonObject, Object raw, JsonSerializationContext jsonSerializationContext) {
        writeName(jsonObject, (NameCondition) raw, jsonSerializationContext);
    }

    public void writeName(JsonObject jsonObject, NameCondition property, JsonSerializationContext context) {
        // Writes the location's string form, which deserialize parses back into the same location.
        jsonObject.addProperty("name", property.name.toString());
    }
}
