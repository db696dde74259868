/*
 * Registry of named loot context parameter sets. Each constant is built during class
 * initialization by register. It runs a consumer over a fresh ParameterBuilder to mark components
 * optional or required, builds the set and stores it under a ResourceLocation made from the name.
 * Lookups go both ways through one BiMap: getParamSet maps an id to its set, and getName maps a
 * set back to its id.
 */
package com.prisavo.client;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class LootContextParamSets {
    /**
     * Must stay declared above the constants: static fields initialize in textual order, so
     * register would otherwise see a null map.
     */
    private static final BiMap REGISTRY = HashBiMap.create();
    /**
     * The empty consumer leaves every component unmarked.
     */
    public static final ContextParams EMPTY = register("empty", builder -> {});
    public static final ContextParams CHEST = register("chest", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.ORIGIN).required(ComponentKeys.THIS_ENTITY));
    public static final ContextParams GIFT = register("gift", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.ORIGIN).optional(ComponentKeys.THIS_ENTITY));
    public static final ContextParams ADVANCEMENT_REWARD = register("advancement_reward", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.THIS_ENTITY).optional(ComponentKeys.ORIGIN));
    public static final ContextParams BLOCK = register("block", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.BLOCK_STATE).optional(ComponentKeys.ORIGIN).optional(ComponentKeys.TOOL).required(ComponentKeys.THIS_ENTITY).required(ComponentKeys.BLOCK_ENTITY).required(ComponentKeys.LAST_DAMAGE_PLAYER));
    public static final ContextParams BARTER = register("barter", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.THIS_ENTITY));
    public static final ContextParams ENTITY = register("entity", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.THIS_ENTITY).optional(ComponentKeys.ORIGIN).optional(ComponentKeys.DAMAGE_SOURCE).required(ComponentKeys.KILLER_ENTITY).required(ComponentKeys.DIRECT_KILLER_ENTITY).required(ComponentKeys.LAST_DAMAGE_PLAYER));
    /**
     * GENERIC marks every listed component as optional, so it accepts any subset of them.
     */
    public static final ContextParams GENERIC = register("generic", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.THIS_ENTITY).optional(ComponentKeys.EXPLOSION_RADIUS).optional(ComponentKeys.KILLER_ENTITY).optional(ComponentKeys.DAMAGE_SOURCE).optional(ComponentKeys.DIRECT_KILLER_ENTITY).optional(ComponentKeys.ORIGIN).optional(ComponentKeys.BLOCK_STATE).optional(ComponentKeys.BLOCK_ENTITY).optional(ComponentKeys.TOOL).optional(ComponentKeys.LAST_DAMAGE_PLAYER));
    public static final ContextParams FISHING = register("fishing", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.ORIGIN).optional(ComponentKeys.TOOL).required(ComponentKeys.THIS_ENTITY));
    public static final ContextParams SELECTOR = register("selector", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.ORIGIN).optional(ComponentKeys.THIS_ENTITY));
    public static final ContextParams COMMAND = register("command", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.ORIGIN).required(ComponentKeys.THIS_ENTITY));
    public static final ContextParams ADVANCEMENT_ENTITY = register("advancement_entity", (Consumer<ParameterBuilder>) builder -> builder.optional(ComponentKeys.THIS_ENTITY).optional(ComponentKeys.ORIGIN));

    /**
     * Returns null for an id that was never registered.
     */
    @Nullable
    public static ContextParams getParamSet(ResourceLocation id) {
        return (ContextParams) REGISTRY.get(id);
    }

    /**
     * Names must be unique. A second registration with the same id replaces the entry through put
     * and then throws IllegalStateException, which fails initialization of the class.
     */
    private static ContextParams register(String name, Consumer consumer) {
        ParameterBuilder builder = new ParameterBuilder();
        consumer.accept(builder);
        ContextParams params = builder.build();
        ResourceLocation id = new ResourceLocation(name);
        ContextParams previous = (ContextParams) REGISTRY.put(id, params);

        if (previous != null) {
            throw new IllegalStateException("Loot table parameter set " + id + " is already registered");
        } else {
            return params;
        }
    }

    /**
     * Reverse lookup through the BiMap's inverse view; returns null for a set not registered here.
     */
    @Nullable
    public static ResourceLocation getName(ContextParams params) {
        return (ResourceLocation) REGISTRY.inverse().get(params);
    }
}
