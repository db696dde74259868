package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

/**
 * Reads the parameters of one kind of count formula.
 */
@FunctionalInterface
public interface FormulaDeserializer {
    RollFunction deserialize(JsonObject json, JsonDeserializationContext context);
}
