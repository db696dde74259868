/*
 * Reads one byte tag from a DataInput: the accounter is charged a fixed 72 bytes before the byte
 * is read, and the deep argument is not used.
 */
package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class ByteTagType implements TagType {
    @Override
    public boolean isPrimitive() { return true; }

    @Override
    public String getName() {return "TAG_Byte";}

    @Override
    public String getTypeName() {return "BYTE";}

    @Override
    public ByteTag read(DataInput in, int deep, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(72L);
        return ByteTag.valueOf(in.readByte());
    }
}
