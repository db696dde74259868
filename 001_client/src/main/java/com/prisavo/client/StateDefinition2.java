/*
 * Collects one value list per combination of property values. When the map is built, it checks
 * that every combination of the properties from getProperties has an entry. define rejects a
 * second entry for the same combination, and buildMap returns an immutable copy. The static
 * product methods create builders for one to five properties.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class StateDefinition2 {
    public static QuadKeyTable product4(Property2 prop0, Property2 prop1, Property2 prop2, Property2 prop3) {
        return new QuadKeyTable(prop0, prop1, prop2, prop3);
    }

    private final Map definitions = Maps.newHashMap();
    public abstract List getProperties();

    public static TwoPropertyDefinition product2(Property2 prop0, Property2 prop1) {
        return new TwoPropertyDefinition(prop0, prop1);
    }

    private void checkDefinitions() {
        List<Property2> props = getProperties();
        // Starts from one empty set and multiplies it by each property's values, so properties
        // with 2 and 3 values yield 6 combinations.
        Stream setstream = Stream.of(ValueSet.empty());

            for (Property2 prop : props) {
                setstream = setstream.flatMap((Function<ValueSet, Stream>) (a) -> {
                    Stream it = prop.streamStates();
                    return it.map((value) -> a.with((PropertyValue) value));
                });
            }

            List<ValueSet> missing;
            // All missing combinations are gathered so that one exception names them all. Extra
            // entries that match no combination are not checked and stay in the map.
            if (!(missing = (List<ValueSet>) setstream.filter((a) -> {
                if (!this.definitions.containsKey(a))
                    return true;

                return false;
            })
                    .collect(Collectors.toList())).isEmpty()) {
                throw new IllegalStateException("Missing definition for properties: " + missing);
            }
        }

    public static StatePropertyBuilder product1(Property2 prop) {
        return new StatePropertyBuilder(prop);
    }

    public Map buildMap() {
        this.checkDefinitions();
        // Guava's copyOf throws NullPointerException if define stored a null list.
        return ImmutableMap.copyOf(this.definitions);
    }

    public void define(ValueSet states, List values) {
        if (this.definitions.put(states, values) != null)
            throw new IllegalStateException("Value " + states + " is already defined");
    }

    public static TripleAxisTableBuilder product3(Property2 prop0, Property2 prop1, Property2 prop2) {
        return new TripleAxisTableBuilder(prop0, prop1, prop2);
    }

    public static FivePropertyDefinition product5(
            Property2 prop0, Property2 prop1, Property2 prop2, Property2 prop3, Property2 prop4
    )
    {
        return new FivePropertyDefinition(prop0, prop1, prop2, prop3, prop4);
    }
}
