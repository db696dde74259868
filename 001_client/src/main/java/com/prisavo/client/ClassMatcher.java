package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Entity type test by class: get hands the object back when it is an instance of the class, and
 * null otherwise.
 */
public final class ClassMatcher implements TypedHolder2 {
    private final Class type;

    public ClassMatcher(final Class type) {
        this.type = type;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Nullable
    @Override
    public Object get(Object object) {
        return this.type.isInstance(object) ? object : null;
    }
}
