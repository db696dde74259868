/*
 * Pairs a JsonFilterable type with a text label of where it came from, and shows both as "type
 * (from source)".
 */
package com.prisavo.client;

public final class TypeSource {
    private final String source;
    public final JsonFilterable type;

    @Override
    public String toString() {
        return type + " (from " + source + ")";
    }

    public JsonFilterable getType() {
        return type;
    }

    public TypeSource(JsonFilterable type, String source) {
        this.type = type;
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
