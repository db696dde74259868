/*
 * Builder that collects a registry, a name, a type string and a function, plus an optional
 * condition and an optional key and codec pair, and passes them to a PolymorphicJsonAdapter on
 * build.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

import javax.annotation.Nullable;

public final class EntryBuilder2 {
    private final Function function;
    private final String name;
    private final String type;
    private final Registries registry;
    @Nullable
    private OwnerHolder condition;
    @Nullable
    private Pair pair;

    public EntryBuilder2 withCondition(OwnerHolder condition) {
        this.condition = condition;
        return this;
    }

    /**
     * If withCondition or withPair was never called, that argument is null; each call creates a
     * new adapter from the current field values.
     */
    public Object build() {
        return new PolymorphicJsonAdapter(this.registry, this.name, this.type, this.function, this.condition, this.pair);
    }

    public EntryBuilder2 withPair(OwnerHolder key, JsonCodec codec) {
        this.pair = Pair.of(key, codec);
        return this;
    }

    /**
     * The key argument is stored as the type field.
     */
    public EntryBuilder2(Registries registry, String name, String key, Function function) {
        this.registry = registry;
        this.name = name;
        this.type = key;
        this.function = function;
    }
}
