/*
 * Abstract registry base that adds to the Registries contract. Subclasses supply registration by
 * optional id, fixed id or no id, each taking a key, value and lifecycle and returning a T, plus
 * an emptiness check.
 */
package com.prisavo.client;

import com.mojang.serialization.Lifecycle;

import java.util.OptionalInt;

public abstract class RegistryBase<T> extends Registries<T> {
    public RegistryBase(ResourceKey<? extends Registries<T>> registryKey, Lifecycle lifecycle) {
        super(registryKey, lifecycle);
    }

    public abstract T registerWithId(OptionalInt i, ResourceKey<T> sourceKey, T sourceObject, Lifecycle lifecycle);

    public abstract boolean isEmpty();

    public abstract T registerValue(ResourceKey<T> keyObject, T valueObject, Lifecycle lifecycleObject);

    public abstract T registerAtId(int i, ResourceKey<T> sourceKey, T sourceObject, Lifecycle lifecycle);
}
