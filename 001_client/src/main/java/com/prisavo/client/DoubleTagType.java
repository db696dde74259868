package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class DoubleTagType implements TagType {
    @Override
    public DoubleTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(128L);
        return DoubleTag.fromDouble(input.readDouble());
    }

    @Override
    public String getName() {
        return "TAG_Double";
    }

    @Override
    public String getTypeName() {
        return "DOUBLE";
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }
}
