/*
 * Describes a named, typed property whose values travel as strings; subclasses supply the allowed
 * values and the string conversions. Two codecs are built on these: stringCodec maps text to a raw
 * value, and codec wraps that value in a PropertyValue tied to this property. parseState applies a
 * parsed value to a PropertyHolder. Equality and the cached hash depend only on the name and the
 * value class.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Stream;

public abstract class Property2<T extends Comparable<T>> {
    private final Class valueClass;
    private Integer hashCache;
    private final Codec codec;
    private final String name;
    /**
     * Decoding goes through deserializeValue, and an empty Optional becomes an error naming this
     * property and the rejected string; encoding uses serializeValue. Because this is a field
     * initializer, it is assigned before the constructor body runs, and the constructor builds
     * codec on top of it.
     */
    private final Codec stringCodec = Codec.STRING.comapFlatMap((nameIn) -> {
        return (DataResult) this.deserializeValue(nameIn).map(DataResult::success).orElseGet(() -> {
            return DataResult.error("Unable to read property: " + this + " with value: " + nameIn);
        });
    }, this::serializeValue);

    public Stream streamStates() {
        return this.getPossibleValues().stream().map((value) -> this.createState((Comparable) value));
    }

    public Codec getCodec() {
        return this.codec;
    }

    public int computeHashCode() {
        return 31 * this.valueClass.hashCode() + this.name.hashCode();
    }

    public abstract String serializeValue(Comparable value);

    public abstract Optional deserializeValue(String value);

    public Property2(String name, Class clazz) {
        // Wraps the string codec so that decoding yields a PropertyValue bound to this property
        // and encoding unwraps one with getValue.
        this.codec = this.stringCodec.xmap((value) -> this.createState((Comparable) value), (state) -> ((PropertyValue) state).getValue());
        this.valueClass = clazz;
        this.name = name;
    }

    public PropertyValue createState(Comparable value) {
        return new PropertyValue(this, value);
    }

    public PropertyValue createStateFrom(PropertyHolder state) {
        return new PropertyValue(this, state.getValue(this));
    }

    public DataResult parseState(DynamicOps ops, PropertyHolder inputMap, Object input) {
        // A successful parse returns the holder updated through withProperty. When parsing fails,
        // setPartial supplies the unchanged inputMap as the partial result.
        return this.stringCodec.parse(ops, input).map((value) -> {
            return inputMap.withProperty(this, (Comparable) value);
        }).setPartial(inputMap);
    }

    public Class getValueClass() {
        return this.valueClass;
    }

    public String getName() {
        return this.name;
    }

    public Codec getStringCodec() {
        return this.stringCodec;
    }

    @Override
    public final int hashCode() {
        // The hash is computed once and cached. It uses the same two fields that equals compares,
        // so equal properties always hash alike.
        if (this.hashCache == null) {
            this.hashCache = this.computeHashCode();
        }

        return this.hashCache;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("name", this.name).add("clazz", this.valueClass).add("values", this.getPossibleValues()).toString();
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        } else if (!(pOther instanceof Property2)) {
            return false;
        } else {
            Property2 property = (Property2)pOther;
            // Possible values are not compared, so two properties with the same name and value
            // class are equal even when they come from different subclasses.
            return this.valueClass.equals(property.valueClass) && this.name.equals(property.name);
        }
    }

    public abstract Collection getPossibleValues();
}
