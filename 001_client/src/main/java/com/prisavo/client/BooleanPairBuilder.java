/*
 * Collects two optional Boolean values through chainable setters and builds a FlagMatchPredicate
 * from them; either value stays null if its setter is never called or receives null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class BooleanPairBuilder implements Provider {
    @Nullable
    private Boolean primary;
    @Nullable
    private Boolean secondary;

    public BooleanPairBuilder withPrimary(@Nullable Boolean value) {
        this.primary = value;
        return this;
    }

    public BooleanPairBuilder withSecondary(@Nullable Boolean value) {
        this.secondary = value;
        return this;
    }

    @Override
    public FlagMatchPredicate provide() {
        return new FlagMatchPredicate(this.primary, this.secondary);
    }
}
