/*
 * Declares the common interface for tag nodes: type id, type, copy, binary write, visitor
 * dispatch, and a string form built by TagStringifier.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {

    byte getId();

    @Override
    String toString();

    TagType getType();

    public Tag copy();

    void write(DataOutput out) throws IOException;

    void accept(TagVisitor visitor);

    default String getAsString() {
        return new TagStringifier().print(this);
    }

    /**
     * Same result as getAsString. An implementation that overrides getAsString changes this too.
     */
    default String asString() {
        return this.getAsString();
    }

    int PRIMITIVE_MASK = 96;
    /**
     * Ids 0 to 12 name one tag kind each and are what getId is expected to return. TAG_ANY_NUMERIC
     * lies outside that range.
     */
    byte TAG_END = 0,
        TAG_BYTE = 1,
        TAG_SHORT = 2,
        TAG_INT = 3,
        TAG_LONG = 4,
        TAG_FLOAT = 5,
        TAG_DOUBLE = 6,
        TAG_LONG_ARRAY_TYPE = 7,
        TAG_FLOAT_STRING = 8,
        TAG_LIST = 9,
        TAG_COMPOUND = 10,
        TAG_INT_ARRAY = 11,
        TAG_LONG_ARRAY = 12;
    byte TAG_ANY_NUMERIC = 99;
    int ARRAY_FLAG = 32,
        SIGNED_FLAG = 64,
        SIMPLE_NUMBER_MASK = 224,
        CONTAINER_FLAG = 512;
}
