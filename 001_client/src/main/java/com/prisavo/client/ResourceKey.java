/*
 * Keys pairing a registry name with a location. The constructor is private, so every key comes
 * from getOrCreate, which keeps keys in a shared synchronized map so that equal name pairs give
 * back the same instance. A child key uses its parent key's location as its registry name, and a
 * top-level key uses Registries.ROOT. The prefixed and elementKey factories return functions that
 * build child keys of one fixed registry.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.function.Function;

public final class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;
    /**
     * Identity map keyed by interned strings, so identity lookup still finds keys built from equal
     * text; entries are never removed.
     */
    private static final Map interned = Collections.synchronizedMap(Maps.newIdentityHashMap());
    public ResourceLocation getLocation() {
        return location;
    }
    public ResourceLocation location() {
        return location;
    }
    public ResourceLocation registryName() {
        return registryName;
    }
    public static Function<ResourceLocation,ResourceKey> prefixed(ResourceKey registryKey) {
        return (Function<ResourceLocation,ResourceKey>) location -> child(registryKey,location);
    }
    private static ResourceKey getOrCreate(ResourceLocation registryName,ResourceLocation location) {
        // The two names joined with ':' and then interned; interning is what lets the identity map
        // find a key made earlier from equal names.
        String key = (registryName + ":" + location).intern();
        return (ResourceKey)interned.computeIfAbsent(key,(Function<String,ResourceKey>)k -> new ResourceKey(registryName,location));
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
    /**
     * True when this key's registry name equals the other key's location, that is, when this key
     * is an element of the registry the other key names.
     */
    public boolean isRegistry(ResourceKey other) {
        return registryName.equals(other.getLocation());
    }
    private ResourceKey(ResourceLocation registryName,ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }
    public static ResourceKey child(ResourceKey registryKey,ResourceLocation location) {
        return getOrCreate(registryKey.location,location);
    }
    public static ResourceKey create(ResourceKey registryKey,ResourceLocation location) {
        return child(registryKey,location);
    }
    public static Function<ResourceLocation,ResourceKey> elementKey(ResourceKey registryKey) {
        return prefixed(registryKey);
    }
    public static ResourceKey create(ResourceLocation location) {
        // Top-level keys use Registries.ROOT as their registry name.
        return getOrCreate(Registries.ROOT,location);
    }
}
