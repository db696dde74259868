package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class FloatTagType implements TagType {
    @Override
    public FloatTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(96L);
        return FloatTag.of(input.readFloat());
    }

    @Override
    public String getName() {
        return "TAG_Float";
    }

    @Override
    public String getTypeName() {
        return "FLOAT";
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }
}
