package com.prisavo.client;

/**
 * One predicate of an item model override: the item property it reads and the value it needs.
 */
public final class WeightedPredicate {
    private final ResourceLocation location;
    private final float value;

    public WeightedPredicate(ResourceLocation location, float value) {
        this.location = location;
        this.value = value;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    public float getValue() {
        return this.value;
    }
}
