/*
 * Collects optional settings through chained setters on one mutable instance obtained from
 * builder(). build then passes memoryKey, memories, typeFilter and rule, in that order, to a new
 * BlockPredicate.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Fluent builder. typeFilter and rule default to ANY. memoryKey and memories stay null until set
 * and are passed to BlockPredicate as null.
 */
public final class EntityFilterBuilder {
    @Nullable
    private Set memories;
    @Nullable
    private PickableSet memoryKey;
    private StatePropertiesPredicate typeFilter = StatePropertiesPredicate.ANY;
    private NbtPredicate rule = NbtPredicate.ANY;

    private EntityFilterBuilder() {}

    public EntityFilterBuilder typeFilter(StatePropertiesPredicate typeFilter) {
        this.typeFilter = typeFilter;
        return this;
    }

    public EntityFilterBuilder memoryKey(PickableSet memory) {
        this.memoryKey = memory;
        return this;
    }

    /**
     * Both memories overloads store an ImmutableSet copy. Later changes to the caller's collection
     * or array are not seen, duplicates collapse, and a null element throws. A second call
     * replaces the stored set rather than adding to it.
     */
    public EntityFilterBuilder memories(Iterable memories) {
        this.memories = ImmutableSet.copyOf(memories);
        return this;
    }

    public EntityFilterBuilder memories(CustomBlock... memories) {
        this.memories = ImmutableSet.copyOf(memories);
        return this;
    }

    public EntityFilterBuilder rule(CompoundTag rule) {
        this.rule = new NbtPredicate(rule);
        return this;
    }

    public static EntityFilterBuilder builder() {
        return new EntityFilterBuilder();
    }

    public BlockPredicate build() {
        return new BlockPredicate(this.memoryKey, this.memories, this.typeFilter, this.rule);
    }
}
