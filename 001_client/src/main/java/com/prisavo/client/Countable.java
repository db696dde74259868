/*
 * Declares a container's emptiness, size, nullable peeked value and acceptance test.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface Countable {

    public boolean isEmpty();

    public int size3();

    @Nullable
    public Object peekValue();

    public boolean accepts(Object element);
}
