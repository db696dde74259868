package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * One entry of a JsonStoredList: the stored value and how it is written back to JSON.
 */
public abstract class ConfigValue<T> {
    @Nullable
    private final T value;

    public ConfigValue(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public T getValue() {
        return this.value;
    }

    /**
     * A plain entry never runs out; entries that carry an expiry date answer true once it has
     * passed, and the list then drops them.
     */
    public boolean isDefault() {
        return false;
    }

    public abstract void serialize(JsonObject json);
}
