package com.prisavo.client;

import java.util.Properties;
import java.util.function.Function;

/**
 * One setting of a properties file: the settings it belongs to, its key, the value it was read
 * with and how that value is written back.
 */
public final class Property<T> {
    private final AbstractProperties owner;
    private final String key;
    private final T value;
    private final Function serializer;

    public Property(AbstractProperties owner, String key, T value, Function serializer) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.serializer = serializer;
    }

    public T get() {
        return this.value;
    }

    /**
     * New settings from a copy of the table with the new value written under this key.
     */
    public AbstractProperties update(RegistryLoader2 registryLoader, T newValue) {
        Properties properties = this.owner.copyProperties();
        properties.put(this.key, this.serializer.apply(newValue));
        return this.owner.withProperties(registryLoader, properties);
    }
}
