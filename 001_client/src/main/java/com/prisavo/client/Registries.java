package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;
import com.mojang.serialization.Lifecycle;

import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;

/**
 * A registry: values under names (ResourceLocation), keys (ResourceKey) and raw ids, iterable in id
 * order. As a codec it writes a value as its name. The static fields hold the client's registries
 * and the keys of the registries that come with the world's data.
 */
public abstract class Registries<T> implements Codec<T>, Keyable, Iterable<T>, IndexedIterable<T> {
    public static final ResourceLocation ROOT = new ResourceLocation("root");
    // Keys of the registries that are loaded with the world's data.
    public static final ResourceKey BIOME = ResourceKey.create(new ResourceLocation("biome"));
    public static final ResourceKey BIOME_KEY = ResourceKey.create(new ResourceLocation("biome"));
    public static final ResourceKey BIOME_REGISTRY = ResourceKey.create(new ResourceLocation("biome"));
    public static final ResourceKey CHUNK_GENERATOR = ResourceKey.create(new ResourceLocation("chunk_generator"));
    public static final ResourceKey CONFIGURED_FEATURE = ResourceKey.create(new ResourceLocation("configured_feature"));
    public static final ResourceKey CONFIGURED_FEATURE_KEY = ResourceKey.create(new ResourceLocation("configured_feature"));
    public static final ResourceKey DIMENSION = ResourceKey.create(new ResourceLocation("dimension"));
    public static final ResourceKey DIMENSION_REGISTRY = ResourceKey.create(new ResourceLocation("dimension"));
    public static final ResourceKey FEATURE_CONFIG = ResourceKey.create(new ResourceLocation("feature_config"));
    public static final ResourceKey FLUID = ResourceKey.create(new ResourceLocation("fluid"));
    public static final ResourceKey GAME_EVENT = ResourceKey.create(new ResourceLocation("game_event"));
    public static final ResourceKey ITEM_TAG_KEY = ResourceKey.create(new ResourceLocation("item_tag"));
    public static final ResourceKey LOOKUP_KEY = ResourceKey.create(new ResourceLocation("lookup"));
    public static final ResourceKey PLACED_FEATURE = ResourceKey.create(new ResourceLocation("placed_feature"));
    public static final ResourceKey PLACED_FEATURE_KEY = ResourceKey.create(new ResourceLocation("placed_feature"));
    public static final ResourceKey PROCESSOR_LIST = ResourceKey.create(new ResourceLocation("processor_list"));
    public static final ResourceKey SOUND_SET = ResourceKey.create(new ResourceLocation("sound_set"));
    public static final ResourceKey SPAWN_DATA = ResourceKey.create(new ResourceLocation("spawn_data"));
    public static final ResourceKey STATUS_DATA = ResourceKey.create(new ResourceLocation("status_data"));
    public static final ResourceKey STRUCTURE_POOL = ResourceKey.create(new ResourceLocation("structure_pool"));
    public static final ResourceKey WEIGHTED_ENTRIES = ResourceKey.create(new ResourceLocation("weighted_entries"));
    public static final ResourceKey WEIGHTED_ENTRIES_REGISTRY = ResourceKey.create(new ResourceLocation("weighted_entries"));
    public static final ResourceKey configuredFeatures = ResourceKey.create(new ResourceLocation("configured_features"));
    public static final ResourceKey generators = ResourceKey.create(new ResourceLocation("generators"));
    public static final ResourceKey REGISTRY = ResourceKey.create(new ResourceLocation("registry"));
    // The registries filled by the static registration of their entries.
    public static final Registries ACTIVITY_REGISTRY = new Registry(ResourceKey.create(new ResourceLocation("activity")), Lifecycle.stable());
    public static final Registries ATTRIBUTE = new Registry(ResourceKey.create(new ResourceLocation("attribute")), Lifecycle.stable());
    public static final Registries BIOME_VARIANT = new Registry(ResourceKey.create(new ResourceLocation("biome_variant")), Lifecycle.stable());
    public static final Registries BLOCK = new Registry(ResourceKey.create(new ResourceLocation("block")), Lifecycle.stable());
    public static final Registries BLOCK_ENTITY_TYPE = new Registry(ResourceKey.create(new ResourceLocation("block_entity_type")), Lifecycle.stable());
    public static final Registries BLOCK_NAMES = new Registry(ResourceKey.create(new ResourceLocation("block_names")), Lifecycle.stable());
    public static final Registries BUILTIN = new Registry(ResourceKey.create(new ResourceLocation("builtin")), Lifecycle.stable());
    public static final Registries CARVER = new Registry(ResourceKey.create(new ResourceLocation("carver")), Lifecycle.stable());
    public static final Registries CHUNK_STATUS = new Registry(ResourceKey.create(new ResourceLocation("chunk_status")), Lifecycle.stable());
    public static final Registries ENCHANTMENT = new Registry(ResourceKey.create(new ResourceLocation("enchantment")), Lifecycle.stable());
    public static final Registries ENTITY_CONDITION_TYPE = new Registry(ResourceKey.create(new ResourceLocation("entity_condition_type")), Lifecycle.stable());
    public static final Registries ENTITY_TYPE = new Registry(ResourceKey.create(new ResourceLocation("entity_type")), Lifecycle.stable());
    public static final Registries FEATURE = new Registry(ResourceKey.create(new ResourceLocation("feature")), Lifecycle.stable());
    public static final Registries FEATURES = new Registry(ResourceKey.create(new ResourceLocation("features")), Lifecycle.stable());
    public static final Registries FEATURE_NAMES = new Registry(ResourceKey.create(new ResourceLocation("feature_names")), Lifecycle.stable());
    public static final Registries FEATURE_SIZE_TYPES = new Registry(ResourceKey.create(new ResourceLocation("feature_size_types")), Lifecycle.stable());
    public static final Registries FEATURE_TYPES = new Registry(ResourceKey.create(new ResourceLocation("feature_types")), Lifecycle.stable());
    public static final Registries HEIGHT_PROVIDER_TYPE = new Registry(ResourceKey.create(new ResourceLocation("height_provider_type")), Lifecycle.stable());
    public static final Registries ITEM = new Registry(ResourceKey.create(new ResourceLocation("item")), Lifecycle.stable());
    public static final Registries LOOT_CONDITION_TYPE = new Registry(ResourceKey.create(new ResourceLocation("loot_condition_type")), Lifecycle.stable());
    public static final Registries LOOT_FUNCTION_TYPE = new Registry(ResourceKey.create(new ResourceLocation("loot_function_type")), Lifecycle.stable());
    public static final Registries LOOT_POOL_ENTRY_TYPE = new Registry(ResourceKey.create(new ResourceLocation("loot_pool_entry_type")), Lifecycle.stable());
    public static final Registries MEMORY_MODULE = new Registry(ResourceKey.create(new ResourceLocation("memory_module")), Lifecycle.stable());
    public static final Registries MENU = new Registry(ResourceKey.create(new ResourceLocation("menu")), Lifecycle.stable());
    public static final Registries MOB_EFFECT = new Registry(ResourceKey.create(new ResourceLocation("mob_effect")), Lifecycle.stable());
    public static final Registries MODIFIER_GROUP = new Registry(ResourceKey.create(new ResourceLocation("modifier_group")), Lifecycle.stable());
    public static final Registries PAINTING_VARIANT = new Registry(ResourceKey.create(new ResourceLocation("painting_variant")), Lifecycle.stable());
    public static final Registries PARTICLE_TYPE = new Registry(ResourceKey.create(new ResourceLocation("particle_type")), Lifecycle.stable());
    public static final Registries PLACER_TYPE = new Registry(ResourceKey.create(new ResourceLocation("placer_type")), Lifecycle.stable());
    public static final Registries POI_TYPE = new Registry(ResourceKey.create(new ResourceLocation("poi_type")), Lifecycle.stable());
    public static final Registries PROVIDER_TYPE = new Registry(ResourceKey.create(new ResourceLocation("provider_type")), Lifecycle.stable());
    public static final Registries RECIPE_SERIALIZER = new Registry(ResourceKey.create(new ResourceLocation("recipe_serializer")), Lifecycle.stable());
    public static final Registries REGISTRY_CODEC = new Registry(ResourceKey.create(new ResourceLocation("registry_codec")), Lifecycle.stable());
    public static final Registries ROOT_REGISTRY = new Registry(ResourceKey.create(new ResourceLocation("root")), Lifecycle.stable());
    public static final Registries SOUND_EVENT = new Registry(ResourceKey.create(new ResourceLocation("sound_event")), Lifecycle.stable());
    public static final Registries SOURCE_TYPES = new Registry(ResourceKey.create(new ResourceLocation("source_types")), Lifecycle.stable());
    public static final Registries STAT_TYPE = new Registry(ResourceKey.create(new ResourceLocation("stat_type")), Lifecycle.stable());
    public static final Registries STRUCTURE_FEATURES = new Registry(ResourceKey.create(new ResourceLocation("structure_features")), Lifecycle.stable());
    public static final Registries STRUCTURE_PIECE = new Registry(ResourceKey.create(new ResourceLocation("structure_piece")), Lifecycle.stable());
    public static final Registries STRUCTURE_TYPE = new Registry(ResourceKey.create(new ResourceLocation("structure_type")), Lifecycle.stable());
    public static final Registries SURFACE_BUILDER = new Registry(ResourceKey.create(new ResourceLocation("surface_builder")), Lifecycle.stable());
    public static final Registries VILLAGER_PROFESSION = new Registry(ResourceKey.create(new ResourceLocation("villager_profession")), Lifecycle.stable());
    public static final Registries WORLD_GENERATOR = new Registry(ResourceKey.create(new ResourceLocation("world_generator")), Lifecycle.stable());
    public static final Registries root = new Registry(ResourceKey.create(new ResourceLocation("root")), Lifecycle.stable());
    public static final Registries transientRegistry = new Registry(ResourceKey.create(new ResourceLocation("transient")), Lifecycle.stable());
    public static final Registries villagerTypes = new Registry(ResourceKey.create(new ResourceLocation("villager_types")), Lifecycle.stable());
    public static final Registries registry = new Registry(ResourceKey.create(new ResourceLocation("registry")), Lifecycle.stable());
    // Other names the code gives the same registries.
    public static final Registries ITEMS = ITEM;
    public static final Registries ITEM_REGISTRY = ITEM;
    public static final Registries items = ITEM;
    public static final Registries BLOCKS = BLOCK;
    public static final Registries IB = BLOCK;
    public static final Registries ENCHANTMENTS = ENCHANTMENT;
    public static final Registries ENTITY_TYPES = ENTITY_TYPE;
    public static final Registries entityTypes = ENTITY_TYPE;
    public static final Registries soundEvents = SOUND_EVENT;
    public static final Registries statTypes = STAT_TYPE;
    public static final Registries featureTypes = FEATURE_TYPES;
    public static final Registries generatorTypes = STRUCTURE_FEATURES;
    public static final Registries POI_TYPE_REGISTRY = POI_TYPE;
    public static final Registries PROVIDER_TYPES = PROVIDER_TYPE;
    public static final Registries MEMORY_MODULE_TYPE = MEMORY_MODULE;
    public static final Registries MEMORY_TYPE_CODEC = MEMORY_MODULE;
    public static final Registries PAINTING_MOTIVE = PAINTING_VARIANT;
    public static final Registries POTION = MODIFIER_GROUP;
    public static final Registries BUILT_IN = BUILTIN;
    // The generator settings (SpawnData), as the world presets read them.
    public static final ResourceKey SPAWN = SPAWN_DATA;

    static {
        // The root holds the registries the tag collections read, under their own names, where
        // RegistryLoader2.findRegistry looks for a registry no world holds.
        for (Registries registry : new Registries[]{BLOCK, ITEM, ENTITY_TYPE, FEATURE}) {
            register(ROOT_REGISTRY, registry.getRegistryKey().getLocation(), registry);
        }
    }
    private final ResourceKey registryKey;
    private final Lifecycle lifecycle;

    protected Registries(ResourceKey registryKey, Lifecycle lifecycle) {
        this.registryKey = registryKey;
        this.lifecycle = lifecycle;
    }

    public ResourceKey getRegistryKey() {
        return this.registryKey;
    }

    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Nullable
    public abstract ResourceLocation getLocation(T value);

    public abstract Optional getResourceKey(T value);

    /**
     * -1 for a value that is not registered.
     */
    public abstract int getId(@Nullable T value);

    @Nullable
    public abstract T getByKey(@Nullable ResourceKey key);

    @Nullable
    public abstract T getByLocation(@Nullable ResourceLocation location);

    @Nullable
    public abstract T getByRawId(int id);

    public abstract Lifecycle getLifecycle(T value);

    public abstract Set keySet();

    public abstract Set entrySet();

    @Nullable
    public abstract T getRandom(Random random);

    public abstract boolean containsKey(ResourceKey key);

    public abstract boolean containsLocation(ResourceLocation location);

    @Nullable
    public ResourceLocation getKey(T value) {
        return this.keyOf(value);
    }

    @Nullable
    public ResourceLocation keyOf(T value) {
        return this.getLocation(value);
    }

    public int idOf(@Nullable T value) {
        return this.getId(value);
    }

    public int rawIdOf(@Nullable T value) {
        return this.getId(value);
    }

    /**
     * The raw id of value, as idOf.
     */
    public int indexOf(@Nullable T value) {
        return this.getId(value);
    }

    public Lifecycle lifecycleOf(T value) {
        return this.getLifecycle(value);
    }

    @Nullable
    public T byId(int id) {
        return this.getByRawId(id);
    }

    /**
     * The index of a value, under the name an indexed lookup (IndexedIterable, as BiomeContainer
     * reads biome ids) calls it by; -1 for a value that is not registered.
     */
    public int getRawId(T entry) {
        return this.getId(entry);
    }

    /**
     * The value at an index, under the name an indexed lookup calls it by; null for an index with
     * no entry.
     */
    @Nullable
    public T getById(int index) {
        return this.byId(index);
    }

    @Nullable
    public T getValue(@Nullable ResourceLocation location) {
        return this.getByLocation(location);
    }

    @Nullable
    public T get(@Nullable ResourceLocation location) {
        return this.getValue(location);
    }

    @Nullable
    public T get(@Nullable ResourceKey key) {
        return this.getByKey(key);
    }

    /**
     * The value under key, as get.
     */
    @Nullable
    public T lookup(@Nullable ResourceKey key) {
        return this.get(key);
    }

    /**
     * Refuses a key the registry does not hold.
     */
    public T getOrThrow(ResourceKey key) {
        T value = this.getByKey(key);
        if (value == null) {
            throw new IllegalStateException("Missing key in " + this.registryKey + ": " + key);
        }
        return value;
    }

    public Optional getOptional(@Nullable ResourceLocation location) {
        return Optional.ofNullable(this.getValue(location));
    }

    public Optional getOptionalValue(@Nullable ResourceLocation location) {
        return this.getOptional(location);
    }

    public boolean containsKey(ResourceLocation location) {
        return this.containsLocation(location);
    }

    public Set keys() {
        return this.keySet();
    }

    public Stream<T> stream() {
        return StreamSupport.stream(this.spliterator(), false);
    }

    @Override
    public <U> Stream<U> keys(DynamicOps<U> ops) {
        return this.keySet().stream().map(location -> ops.createString(location.toString()));
    }

    @Override
    public <U> DataResult<U> encode(T input, DynamicOps<U> ops, U prefix) {
        ResourceLocation location = this.getLocation(input);
        if (location == null) {
            return DataResult.error("Unknown registry element " + input);
        }
        return DataResult.success(ops.createString(location.toString()));
    }

    @Override
    public <U> DataResult<Pair<T, U>> decode(DynamicOps<U> ops, U input) {
        return ResourceLocation.CODEC.decode(ops, input).flatMap(pair -> {
            T value = this.getValue(pair.getFirst());
            return value == null ? DataResult.error("Unknown registry key: " + pair.getFirst()) : DataResult.success(Pair.of(value, pair.getSecond()));
        });
    }

    @Override
    public String toString() {
        return "Registry[" + this.registryKey + " (" + this.lifecycle + ")]";
    }

    public static <V> V register(Registries registry, String name, V value) {
        return register(registry, new ResourceLocation(name), value);
    }

    public static <V> V register(Registries registry, ResourceLocation location, V value) {
        return register(registry, ResourceKey.child(registry.registryKey, location), value);
    }

    public static <V> V register(Registries registry, ResourceKey key, V value) {
        return (V) ((RegistryBase) registry).registerValue(key, value, Lifecycle.stable());
    }

    public static Object registerWithRawId(Registries registry, int rawId, String name, Object value) {
        return ((RegistryBase) registry).registerAtId(rawId, ResourceKey.child(registry.registryKey, new ResourceLocation(name)), value, Lifecycle.stable());
    }
}
