/*
 * Exposes a ConditionSource as a BooleanArgument whose value is looked up by the source's key on
 * every getBoolean call, with no result stored in the wrapper.
 */
package com.prisavo.client;

public final class ConditionWrapper implements BooleanArgument {
    private ConditionSource condition;

    @Override
    public String toString() {
        return this.condition + "";
    }

    @Override
    public boolean getBoolean() {
        return ConditionSource.check(this.condition.getKey());
    }

    public ConditionWrapper(ConditionSource condition) {
        this.condition = condition;
    }
}
