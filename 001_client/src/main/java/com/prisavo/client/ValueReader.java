package com.prisavo.client;

import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

/**
 * Reads a typed value by key, with a caller-given default. Object reads also take a value getter
 * and a deserializing function, while indexed reads take functions that map an int to an object
 * and an object to an int.
 */
public interface ValueReader {

    int readInt(String key, int defaultValue);

    Object readObject(String key, Object defaultValue, Function valueGetter, Function deserializeFunction);

    Object readIndexedObject(String key, Object defaultValue, IntFunction indexGetter, ToIntFunction indexSetter);

    double readDouble(String key, double defaultValue);

    boolean readBoolean(String key, boolean defaultValue);

    float readFloat(String key, float defaultValue);

    String readString(String key, String defaultValue);
}
