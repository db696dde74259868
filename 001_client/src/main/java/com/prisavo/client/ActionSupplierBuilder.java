package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plain condition of a multipart part (ActionSupplier.builder()): one term per property, each
 * naming the values that match, written as {"property": "value|value"}. A term can be turned
 * round with "!" in front of its values. configure checks that the block's state definition holds
 * each property the terms name.
 */
public final class ActionSupplierBuilder implements ActionSupplier {
    private final Map<Property2, String> terms = new LinkedHashMap<>();

    /** Matches when the property holds the value or one of the other values. */
    public ActionSupplierBuilder term(Property2 property, Comparable value, Comparable... otherValues) {
        return this.putTerm(property, false, value, otherValues);
    }

    /** Matches when the property holds none of the values. */
    public ActionSupplierBuilder negatedTerm(Property2 property, Comparable value, Comparable... otherValues) {
        return this.putTerm(property, true, value, otherValues);
    }

    @SuppressWarnings("unchecked")
    private ActionSupplierBuilder putTerm(Property2 property, boolean negated, Comparable value, Comparable... otherValues) {
        StringBuilder text = new StringBuilder(negated ? "!" : "");
        text.append(property.serializeValue(value));
        for (Comparable other : otherValues) {
            text.append('|').append(property.serializeValue(other));
        }
        // A second term for the same property replaces the first.
        this.terms.put(property, text.toString());
        return this;
    }

    @Override
    public JsonElement get() {
        JsonObject json = new JsonObject();
        this.terms.forEach((property, values) -> json.addProperty(property.getName(), values));
        return json;
    }

    @Override
    public void configure(StateDefinition definition) {
        for (Property2 property : this.terms.keySet()) {
            if (definition.getProperty(property.getName()) != property) {
                throw new IllegalStateException("Property " + property + " is not defined for " + definition);
            }
        }
    }
}
