/*
 * Tag type for 32-bit integer tags: it reads four big-endian bytes from the input and wraps them
 * with IntTag.of.
 */
package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class IntTagType implements TagType
{
    @Override
    public String getName()
    {
        return "TAG_Int";
    }

    @Override
    public String getTypeName()
    {
        return "INT";
    }

    @Override
    public IntTag read(DataInput input, int index, NbtAccounter ac) throws IOException
    {
        // Charges the accounter a fixed 96 before reading, whatever the index is.
        ac.accountBytes(96L);
        return IntTag.of(input.readInt());
    }

    @Override
    public boolean isPrimitive()
    {
        return true;
    }
}
