/*
 * Carries the state of one loot evaluation: the random source, luck, level, lookup functions for
 * tables and conditions, a read-only map of parameters and a map of handlers. Callers read
 * parameters through getParam, which throws when a key is absent, or through findParam, which
 * returns null instead. The add and remove methods track what is being evaluated in two
 * insertion-ordered sets.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class LootContext3 {
    private final Random random;
    private final float luck;
    private final ServerLevel levelInfo;
    /**
     * Both resolvers are applied as given; resolveListener casts the result to LootTable and
     * resolveTarget casts it to Condition.
     */
    private final Function listenerResolver;
    private final Function targetResolver;
    private final Map params;
    private final Map handlers;
    private final Set activeTargets = Sets.newLinkedHashSet();
    private final Set listeners = Sets.newLinkedHashSet();

    public Condition resolveTarget(ResourceLocation target) {
        return (Condition)this.targetResolver.apply(target);
    }

    public Random getRandom() {
        return this.random;
    }

    public LootContext3(Random random, float luck, ServerLevel worldIn, Function lootTableManagerIn, Function targetResolver, Map paramsIn, Map condition) {
        this.random = random;
        this.luck = luck;
        this.levelInfo = worldIn;
        this.listenerResolver = lootTableManagerIn;
        this.targetResolver = targetResolver;
        // Both maps are copied into Guava immutable maps, so later changes to the caller's maps
        // are not seen here, and null keys or values are rejected when the context is built.
        this.params = ImmutableMap.copyOf(paramsIn);
        this.handlers = ImmutableMap.copyOf(condition);
    }

    public boolean hasParam(ComponentKeys target) {
        return this.params.containsKey(target);
    }

    public void removeListener(LootTable listener) {
        this.listeners.remove(listener);
    }

    public boolean addListener(LootTable listener) {
        // Returns false when the table is already in the set, so a caller can tell a repeated
        // entry from a new one.
        return this.listeners.add(listener);
    }


    public LootTable resolveListener(ResourceLocation lootTable) {
        return (LootTable)this.listenerResolver.apply(lootTable);
    }


    public void removeTarget(Condition target) {
        this.activeTargets.remove(target);
    }

    public void runHandler(ResourceLocation resourceId, Consumer result) {
        // An id with no registered handler does nothing, and result is never passed on.
        TargetedAction handler = (TargetedAction)this.handlers.get(resourceId);
        if (handler != null) {
            handler.process(this, result);
        }

    }


    public Object getParam(ComponentKeys target) {
        Object value = this.params.get(target);
        if (value == null) {
            // The exception message is the key's parameter text.
            throw new NoSuchElementException(target.getParameter().toString());
        } else {
            return value;
        }
    }

    public ServerLevel getLevelInfo() {
        return this.levelInfo;
    }

    public boolean addTarget(Condition target) {
        return this.activeTargets.add(target);
    }

    public float getLuck() {
        return this.luck;
    }

    /**
     * The value is returned as the type the caller reads it as.
     */
    @Nullable
    public <T> T findParam(ComponentKeys target) {
        return (T) this.params.get(target);
    }
}
