/*
 * Fluent builder for a LightCondition with one IntRange; setType returns the builder for chaining,
 * and build without setType uses IntRange.ANY.
 */
package com.prisavo.client;

public final class LightConditionBuilder {
    private IntRange type = IntRange.ANY;

    public static LightConditionBuilder create() {
        return new LightConditionBuilder();
    }

    public LightCondition build() {
        return new LightCondition(this.type);
    }


    public LightConditionBuilder setType(IntRange type) {
        this.type = type;
        return this;
    }
}
