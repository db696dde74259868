package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class LongTagType implements TagType {
    @Override
    public LongTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(128L);
        return LongTag.valueOf(input.readLong());
    }

    @Override
    public String getName() {
        return "TAG_Long";
    }

    @Override
    public String getTypeName() {
        return "LONG";
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }
}
