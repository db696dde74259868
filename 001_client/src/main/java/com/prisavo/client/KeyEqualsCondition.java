package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Requires the state property of the given name to hold the value written as the given text.
 */
public final class KeyEqualsCondition {
    private final String name;
    private final String value;

    public KeyEqualsCondition(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    /**
     * False when the owner's definition has no property of that name.
     */
    public boolean matches(StateDefinition definition, PropertyHolder state) {
        Property2 property = definition.getProperty(this.name);
        return property != null && this.value.equals(property.serializeValue(state.getValue(property)));
    }

    public JsonElement toJson() {
        return new JsonPrimitive(this.value);
    }
}
