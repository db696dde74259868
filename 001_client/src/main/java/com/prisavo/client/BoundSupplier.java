package com.prisavo.client;

import java.util.function.Supplier;

/**
 * Lazy registry-backed supplier that resolves an object at access time from a registry.
 */
public final class BoundSupplier implements Supplier {
    public final RegistryBase source;
    public final RegistryHolder owner;

    public final ResourceKey key;

    /**
     * The lookup runs on every call, so the result follows the registry's current contents for
     * this key.
     */
    @Override
    public Object get() {
        return this.source.get(this.key);
    }

    public BoundSupplier(RegistryHolder holder, RegistryBase registry, ResourceKey resourceKey) {
        this.owner = holder;
        this.source = registry;
        this.key = resourceKey;
    }

    @Override
    public String toString() {
        return this.key.toString();
    }
}
