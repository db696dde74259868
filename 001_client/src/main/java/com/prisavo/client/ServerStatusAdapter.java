/*
 * Converts a server status object to and from a JSON object, pairing description with the
 * secondary value, players with the tertiary, version with the primary and favicon with the label.
 * Each direction writes or reads only the parts that are present, and nested parts go through the
 * Gson context so their own registered adapters handle them.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ServerStatusAdapter implements JsonDeserializer, JsonSerializer {

    public JsonElement serializeStatus(SourceSettings status, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // Null parts are left out entirely rather than written as JSON null.
        if (status.getSecondary() != null) {
            object.add("description", context.serialize(status.getSecondary()));
        }
        if (status.getTertiary() != null) {
            object.add("players", context.serialize(status.getTertiary()));
        }
        if (status.getPrimary() != null) {
            object.add("version", context.serialize(status.getPrimary()));
        }
        if (status.getLabel() != null) {
            // The favicon is a plain string property, not passed through the context.
            object.addProperty("favicon", status.getLabel());
        }
        return object;
    }

    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // Gson entry point; a source that is not a SourceSettings fails with ClassCastException.
        return serializeStatus((SourceSettings)src, type, context);
    }

    @Override
	public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return deserializeStatus(element, type, context);
    }

    public SourceSettings deserializeStatus(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = JsonUtils.getObject(element, "status");
        SourceSettings status = new SourceSettings();
        // Keys that are missing leave whatever the freshly constructed SourceSettings holds for
        // that part.
        if (object.has("description")) {
            status.setSecondary((TextNode)context.deserialize(object.get("description"), TextNode.class));
        }
        if (object.has("players")) {
            status.setTertiary((PlayerRoster)context.deserialize(object.get("players"), PlayerRoster.class));
        }
        if (object.has("version")) {
            status.setPrimary((NamedAmount)context.deserialize(object.get("version"), NamedAmount.class));
        }
        if (object.has("favicon")) {
            status.setLabel(JsonUtils.getString(object, "favicon"));
        }
        return status;
    }

}
