/*
 * Pairs a key with a display string built once in the constructor. Null becomes a fixed marker, a
 * Throwable becomes a marker with its simple class name and message, and anything else becomes its
 * toString.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class DebugEntry {

    private final String value;
    private final String key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public DebugEntry(String key, @Nullable Object value) {
        this.key = key;
        if (value == null) {
            this.value = "~~NULL~~";
            return;
        }

        if (value instanceof Throwable e) {
            this.value = "~~ERROR~~ " + e.getClass().getSimpleName() + ": " + e.getMessage();
            return;
        }

        this.value = value.toString();
    }
}
