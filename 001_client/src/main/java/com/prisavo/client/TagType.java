package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads one kind of tag from its binary form and names it.
 */
public interface TagType {

    Tag read(DataInput input, int depth, NbtAccounter accounter) throws IOException;

    default boolean isPrimitive() {
        return false;
    }

    String getName();

    String getTypeName();

    /**
     * The type for an id no tag has: reading it fails.
     */
    static TagType ofId(int id) {
        return new UnknownTagType(id);
    }
}
