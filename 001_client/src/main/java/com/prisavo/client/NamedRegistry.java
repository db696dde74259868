/*
 * Wraps a registry with a fallback. Lookups by key, id or random pick that find nothing return the
 * value registered under the default key. A reverse lookup that finds nothing returns that key, or
 * that value's id. The fallback value is captured during registration, so lookups before that
 * entry is registered fall back to null.
 */
package com.prisavo.client;

import com.mojang.serialization.Lifecycle;

import java.util.Optional;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class NamedRegistry extends Registry {

    private final ResourceLocation key;
    private Object defaultValue;

    public NamedRegistry(String name, ResourceKey arg1, Lifecycle arg2) {
        super(arg1, arg2);
        // The name is parsed into the location that marks the fallback entry.
        key = new ResourceLocation(name);
    }

    @Override
    @Nonnull
    public Object getValue(@Nullable ResourceLocation arg) {
        Object arg1 = super.getValue(arg);
        if (arg1 == null) {
            return defaultValue;
        }
        return arg1;
    }

    public ResourceLocation getDefaultKey() {
        return key;
    }

    @Override
    public Object registerAtId(int id, ResourceKey arg, Object object, Lifecycle arg3) {
        // remember the entry registered under the default key as the fallback value
        if (key.equals(arg.getLocation())) {
            // Each registration under the default key replaces the stored fallback.
            defaultValue = object;
        }

        return super.registerAtId(id, arg, object, arg3);
    }

    @Override
    @Nonnull
    public Object byId(int id) {
        Object arg = super.byId(id);
        if (arg == null) {
            return defaultValue;
        }
        return arg;
    }

    @Override
    @Nonnull
    public ResourceLocation keyOf(Object arg) {
        ResourceLocation arg1 = super.keyOf(arg);
        if (arg1 == null) {
            return key;
        }
        return arg1;
    }

    @Override
    @Nonnull
    public Object getRandom(Random arg) {
        Object arg1 = super.getRandom(arg);
        if (arg1 == null) {
            return defaultValue;
        }
        return arg1;
    }

    @Override
    public Optional getOptional(@Nullable ResourceLocation arg) {
        // Unlike getValue, no fallback is applied, so a missing key gives an empty Optional.
        return Optional.ofNullable(super.getValue(arg));
    }

    @Override
    public int idOf(@Nullable Object arg) {
        int id = super.idOf(arg);
        if (id == -1) {
            // For example, an unregistered object maps to the default value's id, which is itself
            // -1 if the default is not yet registered.
            return super.idOf(defaultValue);
        }
        return id;
    }
}
