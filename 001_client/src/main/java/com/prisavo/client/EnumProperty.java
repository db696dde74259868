/*
 * Defines a property whose allowed values are a fixed set of enum constants, each identified by
 * the name it reports through StringRepresentable. The constructor copies the values into an
 * immutable set and builds a name-to-value map, rejecting repeated names. Every static factory
 * ends in that constructor: createAll keeps every constant, createFiltered keeps those passing a
 * predicate, and of and create take explicit values. serializeValue and deserializeValue convert
 * through that map, and equals and computeHashCode cover both the set and the map on top of the
 * parent's fields.
 */
package com.prisavo.client;

import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class EnumProperty<T extends Enum<T>>
    extends Property2<T>
{
    /**
     * Filled only in the constructor, keyed by serialized name, so each name maps to at most one
     * constant.
     */
    private final Map nameToValue = Maps.newHashMap();
    private final ImmutableSet values;

    /**
     * Creates a property from an enum
     */
    public static EnumProperty create(String name, Class type, Collection values)
    {
        return new EnumProperty(name, type, values);
    }

    @Override
    public int computeHashCode()
    {
        // Mixes the parent hash, the value set and the name map with the multiplier 31, covering
        // the same fields that equals compares.
        return 31 * (31 * super.computeHashCode() + this.values.hashCode()) + this.nameToValue.hashCode();
    }

    /**
     * Creates a property from an enum
     */
    public static EnumProperty of(String name, Class type, Enum... values)
    {
        return create(name, type, Lists.newArrayList(values));
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o instanceof EnumProperty && super.equals(o))
        {
            EnumProperty enumproperty = (EnumProperty) o;
            return this.values.equals(enumproperty.values) && this.nameToValue.equals(enumproperty.nameToValue);
        }
        else
        {
            return false;
        }
    }

    public String getSerializedName(Enum value)
    {
        // Throws ClassCastException if the constant does not implement StringRepresentable.
        return ((StringRepresentable) value).getSerializedName();
    }

    @Override
    public Optional deserializeValue(String string)
    {
        // An unknown name gives an empty Optional rather than an exception.
        return Optional.ofNullable((Enum) this.nameToValue.get(string));
    }

    public static EnumProperty createFiltered(String name, Class type, Predicate filter)
    {
        // Keeps declaration order from getEnumConstants; a filter matching nothing still builds a
        // property, just with no possible values.
        return create(name, type, (Collection) Arrays.stream(type.getEnumConstants()).filter(filter).collect(Collectors.toList()));
    }

    @Override
    public String serializeValue(Comparable value)
    {
        return this.getSerializedName((Enum) value);
    }

    public static EnumProperty createAll(String name, Class type)
    {
        return createFiltered(name, type, Predicates.alwaysTrue());
    }

    public EnumProperty(String name, Class type, Collection values)
    {
        super(name, type);
        this.values = ImmutableSet.copyOf(values);

        for (Object element : values)
        {
            Enum value = (Enum) element;
            String s = ((StringRepresentable) value).getSerializedName();

            // Passing the same constant twice also throws here, because its name repeats even
            // though the set would have merged the duplicates.
            if (this.nameToValue.containsKey(s))
            {
                throw new IllegalArgumentException("Multiple values have the same name '" + s + "'");
            }

            this.nameToValue.put(s, value);
        }
    }

    @Override
    public Collection getPossibleValues()
    {
        return this.values;
    }

}
