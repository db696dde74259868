package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A block-state property whose values are directions, such as the way a block faces.
 */
public class EnumOptionGroup extends EnumProperty<Direction3> {
    public EnumOptionGroup(String name, Collection values) {
        super(name, Direction3.class, values);
    }

    /**
     * Takes the directions the filter accepts, in the order Direction3 declares them.
     */
    public static EnumOptionGroup create(String name, Predicate filter) {
        return create(name, (Collection) Arrays.stream(Direction3.values()).filter(filter).collect(Collectors.toList()));
    }

    public static EnumOptionGroup create(String name, Direction3... values) {
        return create(name, Lists.newArrayList(values));
    }

    public static EnumOptionGroup create(String name, Collection values) {
        return new EnumOptionGroup(name, values);
    }
}
