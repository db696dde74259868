/*
 * Pairs a list of index-and-threshold conditions with an optional placement rule and a
 * package-visible texture.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class PredicateSet {
    private final IndexedCondition[] conditions;
    @Nullable
    public final PlacementRule2 condition;
    ResourceLocation texture;

    /**
     * Returns false at the first condition whose context value is below its threshold, so an empty
     * array matches any input. An index beyond the contexts array throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean matches(final float[] contexts) {
        for (IndexedCondition predicate : conditions) {
            if (contexts[predicate.index] < predicate.threshold) {
                return false;
            }
        }
        return true;
    }

    public PredicateSet(final IndexedCondition[] conditions, @Nullable PlacementRule2 predicate) {
        this.conditions = conditions;
        this.condition = predicate;
    }
}
