package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A test on a fluid, as RuleBuilder2 builds it: the tag the fluid must be in (key), the fluid
 * itself (filter) and the property values its state must have (mode). A null key or filter
 * leaves that part open.
 */
public final class Rule {
    @Nullable
    public final PickableSet key;
    @Nullable
    public final Feature filter;
    public final StatePropertiesPredicate mode;

    public Rule(@Nullable PickableSet key, @Nullable Feature filter, StatePropertiesPredicate mode) {
        this.key = key;
        this.filter = filter;
        this.mode = mode;
    }
}
