/*
 * Type-keyed accessor; of(clazz) returns a ClassMatcher for that class.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface TypedHolder2 {

    static TypedHolder2 of(final Class clazz) {
        return new ClassMatcher(clazz);
    }

    Class getType();

    @Nullable
    Object get(Object object);

}
