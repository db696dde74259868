package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class ByteArrayTagType implements TagType {
    @Override
    public ByteListTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(192L);
        int length = input.readInt();
        accounter.accountBytes(8L * length);
        byte[] bytes = new byte[length];
        input.readFully(bytes);
        return new ByteListTag(bytes);
    }

    @Override
    public String getName() {
        return "TAG_Byte_Array";
    }

    @Override
    public String getTypeName() {
        return "BYTE[]";
    }
}
