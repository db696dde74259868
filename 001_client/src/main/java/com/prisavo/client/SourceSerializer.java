/*
 * Reads and writes a RegistryLookup as a JSON object whose "source" property holds its resource
 * location as text.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class SourceSerializer implements JsonAdapter {

    @Override
    public RegistryLookup deserialize(JsonObject object, JsonDeserializationContext context) {
        // The "source" string is parsed into a ResourceLocation for the lookup.
        String key = JsonUtils.getString(object, "source");
        return new RegistryLookup(new ResourceLocation(key));
    }

    @Override
    public void serialize(JsonObject object, Object key, JsonSerializationContext context) {
        // The cast throws ClassCastException for any key that is not a RegistryLookup.
        writeSource(object, (RegistryLookup)key, context);
    }

    public void writeSource(JsonObject object, RegistryLookup key, JsonSerializationContext context) {
        // Writes the same "source" property that deserialize reads, so a written object reads back
        // to an equal key.
        object.addProperty("source", key.key.toString());
    }
}
