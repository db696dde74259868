package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

/**
 * Builds a RollFunction from one JSON object, using the context for nested values.
 */
public interface RenderTypeParser {
    /**
     * @param object The json object to parse.
     * @param context The context used to deserialize sub-objects.
     */
    RollFunction parse(JsonObject object, JsonDeserializationContext context);
}
