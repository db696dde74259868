package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Stream;

/**
 * An item model override: the model to use when every predicate of the item is reached.
 */
public final class SpriteGroup {
    private final ResourceLocation location;
    private final List<WeightedPredicate> predicates;

    public SpriteGroup(ResourceLocation location, List<WeightedPredicate> predicates) {
        this.location = location;
        this.predicates = ImmutableList.copyOf(predicates);
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    public Stream<WeightedPredicate> streamEntries() {
        return this.predicates.stream();
    }
}
