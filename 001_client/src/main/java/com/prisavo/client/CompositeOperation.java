package com.prisavo.client;

/**
 * How a composite condition joins its parts: all of them, or any of them. The key names the JSON
 * array that holds the parts.
 */
public enum CompositeOperation {
    // The code doesn't give the keys; each is the constant's own name.
    AND("AND"),
    OR("OR");

    public final String key;

    CompositeOperation(String key) {
        this.key = key;
    }
}
