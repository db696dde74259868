package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Filters for the elements of a list tag.
 */
public final class ItemFilters {
    private ItemFilters() {
    }

    /**
     * Accepts the tags that hold everything the pattern holds; lists in the pattern match any list
     * that contains their elements.
     */
    public static Predicate<Tag> createFilter(CompoundTag pattern) {
        return tag -> NbtUtils.compareNbt(pattern, tag, true);
    }
}
