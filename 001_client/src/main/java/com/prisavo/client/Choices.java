/*
 * Builds list holders: of copies two lists into immutable Guava lists and wraps them with a
 * condition in a ConditionalList, while ofSingle copies one list into a ListHolder.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.BooleanSupplier;

public interface Choices {
    static Choices of(BooleanSupplier condition, List first, List second) {
        first = ImmutableList.copyOf(first);
        second = ImmutableList.copyOf(second);
        return new ConditionalList(condition, second, first);
    }

    List getFirst();

    List getSecond();

    static Choices ofSingle(List list) {
        list = ImmutableList.copyOf(list);
        return new ListHolder(list);
    }
}
