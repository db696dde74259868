/*
 * Keeps each value reachable by raw int id (byId), by identity lookup of its id (toId), by
 * location and by resource key (two bidirectional maps), and also tracks a lifecycle per value.
 * Every write goes through addValue, which updates all of these, clears randomCache and advances
 * nextId. registerValue appends at nextId, registerAtId places a value at a given id, and
 * registerWithId replaces the value under a known key while keeping its id. The static codecs
 * decode by calling these register methods on a fresh registry.
 */
package com.prisavo.client;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenCustomHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Registry extends RegistryBase {
    public static final Logger LOGGER = LogManager.getLogger();
    /**
     * Indexed by raw id; ids that were skipped stay as null slots, which iterator and getByRawId
     * tolerate.
     */
    private final ObjectList byId = new ObjectArrayList(256);
    /**
     * Compares values by identity; the constructor sets -1 as the miss value, so getId of an
     * unknown value returns -1.
     */
    private final Object2IntMap toId = new Object2IntOpenCustomHashMap(Util.identityStrategy());
    private final BiMap storage;
    private final Map lifecycles;
    private Lifecycle elementsLifecycle;
    private final BiMap keyStorage;
    // Lazily built array of all values for random picks; cleared on every registration
    public Object[] randomCache;
    /**
     * One past the highest id ever stored; it never decreases.
     */
    private int nextId;

    private Object addValue(int i, ResourceKey key, Object object, Lifecycle lifecycle, boolean bl) {
        Validate.notNull(key);
        Validate.notNull(object);
        // Grows the list with null padding so that set(i) stays in bounds; registering at id 10 in
        // an empty registry leaves ids 0 to 9 null.
        this.byId.size(Math.max(this.byId.size(), i + 1));
        this.byId.set(i, object);
        this.toId.put(object, i);
        this.randomCache = null;
        // Duplicate keys are only logged on the registerAtId path; registerWithId passes false
        // because replacing a key is its normal case.
        if (bl && this.keyStorage.containsKey(key)) {
            LOGGER.debug("Adding duplicate key '{}' to registry", key);
        }
        // The log does not stop the write; a value already bound to a different location then
        // reaches Guava's BiMap put, which rejects it.
        if (this.storage.containsValue(object)) {
            LOGGER.error("Adding duplicate value '{}' to registry", object);
        }
        this.storage.put(key.location(), object);
        this.keyStorage.put(key, object);
        this.lifecycles.put(object, lifecycle);
        this.elementsLifecycle = this.elementsLifecycle.add(lifecycle);
        // Example: with nextId 3, a registration at id 10 moves nextId to 11, while an id below
        // nextId leaves it unchanged.
        if (this.nextId <= i) {
            this.nextId = i + 1;
        }
        return object;
    }

    @Override
    public boolean isEmpty() {
        return this.storage.isEmpty();
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.elementsLifecycle;
    }

    @Nullable
    @Override
    public Object getRandom(Random random) {
        // The cache is rebuilt from the location map's values after a registration has cleared it;
        // an empty registry returns null and caches nothing.
        if (this.randomCache == null) {
            Collection collection = this.storage.values();
            if (collection.isEmpty()) {
                return null;
            }
            this.randomCache = collection.toArray(new Object[collection.size()]);
        }
        return Util.getRandom(this.randomCache, random);
    }

    public static Codec mapCodec(ResourceKey key, Lifecycle lifecycle, Codec codec) {
        // Decoding registers entries through registerValue in the map's iteration order, so ids
        // are handed out from 0 and are not part of this format; encoding writes only the
        // key-to-value map.
        return Codec.unboundedMap(ResourceLocation.CODEC.xmap(ResourceKey.prefixed(key), ResourceKey::location), codec).xmap(map -> {
            Registry registry = new Registry(key, lifecycle);
            ((Map<?, ?>) map).forEach((resourceKey, object) -> registry.registerValue((ResourceKey) resourceKey, object, lifecycle));
            return registry;
        }, registry -> ImmutableMap.copyOf(((Registry) registry).keyStorage));
    }

    @Override
    public Set keySet() {
        return Collections.unmodifiableSet(this.storage.keySet());
    }

    public Registry(ResourceKey key, Lifecycle lifecycle) {
        super(key, lifecycle);
        this.toId.defaultReturnValue(-1);
        this.storage = HashBiMap.create();
        this.keyStorage = HashBiMap.create();
        this.lifecycles = Maps.newIdentityHashMap();
        this.elementsLifecycle = lifecycle;
    }

    @Nullable
    @Override
    public ResourceLocation getLocation(Object object) {
        return (ResourceLocation) this.storage.inverse().get(object);
    }

    @Nullable
    @Override
    public Object getByLocation(@Nullable ResourceLocation location) {
        return this.storage.get(location);
    }

    @Override
    public Lifecycle getLifecycle(Object object) {
        return (Lifecycle) this.lifecycles.get(object);
    }

    public static MapCodec entryCodec(ResourceKey resourceKey, MapCodec valueCodec) {
        // Each entry becomes a record with a name field holding the key's location, an id field
        // holding the raw id, and the value codec's own fields alongside.
        return RecordCodecBuilder.mapCodec(instance -> instance.group(ResourceLocation.CODEC.xmap(ResourceKey.prefixed(resourceKey), ResourceKey::location).fieldOf("name").forGetter(entry -> ((RegistryEntry) entry).registryKey), Codec.INT.fieldOf("id").forGetter(entry -> ((RegistryEntry) entry).rawId), valueCodec.forGetter(entry -> ((RegistryEntry) entry).value)).apply(instance, (key, id, value) -> new RegistryEntry(key, id, value)));
    }

    @Override
    public Object registerWithId(OptionalInt optionalInt, ResourceKey key, Object object, Lifecycle lifecycle) {
        Validate.notNull(key);
        Validate.notNull(object);
        Object object2 = this.keyStorage.get(key);
        // A new key takes the requested id or else nextId; a known key keeps the id of the value
        // it currently maps to.
        int n = object2 == null ? optionalInt.isPresent() ? optionalInt.getAsInt() : this.nextId : this.toId.getInt(object2);
        if (object2 == null) {
            return this.addValue(n, key, object, lifecycle, false);
        }
        // A requested id must match the existing one: a key at id 5 with OptionalInt.of(6) throws,
        // while of(5) or an empty OptionalInt proceeds.
        if (optionalInt.isPresent() && optionalInt.getAsInt() != n) {
            throw new IllegalStateException("ID mismatch");
        }
        // The old value's id and lifecycle are dropped before addValue overwrites the key, so the
        // old value no longer resolves to an id.
        this.toId.removeInt(object2);
        this.lifecycles.remove(object2);
        return this.addValue(n, key, object, lifecycle, false);
    }

    @Override
    public Iterator iterator() {
        // Walks ids in ascending order and skips the null gaps that sparse registration leaves.
        return Iterators.filter(this.byId.iterator(), Objects::nonNull);
    }

    public static Codec listCodec(ResourceKey key, Lifecycle lifecycle, Codec codec) {
        // Unlike mapCodec, this list format keeps raw ids: decoding places each entry at its
        // stored id, and encoding emits entries in id order.
        return Registry.entryCodec(key, codec.fieldOf("element")).codec().listOf().xmap(list -> {
            Registry registry = new Registry(key, lifecycle);
            for (RegistryEntry entry : (List<RegistryEntry>) list) {
                registry.registerAtId(entry.rawId, entry.registryKey, entry.value, lifecycle);
            }
            return registry;
        }, registry -> {
            ImmutableList.Builder builder = ImmutableList.builder();
            for (Object object : (Registry) registry) {
                builder.add(new RegistryEntry((ResourceKey) ((Registry) registry).getResourceKey(object).get(), ((Registry) registry).getId(object), object));
            }
            return builder.build();
        });
    }

    @Override
    public Set entrySet() {
        return Collections.unmodifiableMap(this.keyStorage).entrySet();
    }

    public static Codec registryCodec(ResourceKey key, Lifecycle lifecycle, Codec codec) {
        return RegistryDataPackCodec.create(key, lifecycle, codec);
    }

    @Override
    public boolean containsKey(ResourceKey key) {
        return this.keyStorage.containsKey(key);
    }

    @Nullable
    @Override
    public Object getByKey(@Nullable ResourceKey key) {
        return this.keyStorage.get(key);
    }

    @Override
    public Object registerValue(ResourceKey key, Object object, Lifecycle lifecycle) {
        // Appends after the highest id used so far, never into a lower gap.
        return this.registerAtId(this.nextId, key, object, lifecycle);
    }

    @Override
    public Object registerAtId(int i, ResourceKey key, Object object, Lifecycle lifecycle) {
        return this.addValue(i, key, object, lifecycle, true);
    }

    @Override
    public Optional getResourceKey(Object object) {
        return Optional.ofNullable(this.keyStorage.inverse().get(object));
    }

    @Override
    public boolean containsLocation(ResourceLocation location) {
        return this.storage.containsKey(location);
    }

    @Override
    public int getId(@Nullable Object object) {
        return this.toId.getInt(object);
    }

    @Nullable
    @Override
    public Object getByRawId(int i) {
        // Negative ids, ids past the end and unfilled gaps all yield null.
        if (i >= 0 && i < this.byId.size()) {
            return this.byId.get(i);
        }
        return null;
    }
}
