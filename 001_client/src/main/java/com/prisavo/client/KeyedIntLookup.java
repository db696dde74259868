/*
 * Looks up an int by string key, using a caller-supplied fallback value.
 */
package com.prisavo.client;

public interface KeyedIntLookup {
    public int getInt(String key, int fallback);
}
