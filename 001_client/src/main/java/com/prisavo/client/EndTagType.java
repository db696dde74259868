package com.prisavo.client;

import java.io.DataInput;

public final class EndTagType implements TagType {
    @Override
    public EndTag read(DataInput input, int depth, NbtAccounter accounter) {
        accounter.accountBytes(64L);
        return EndTag.INSTANCE;
    }

    @Override
    public String getName() {
        return "TAG_End";
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }

    @Override
    public String getTypeName() {
        return "END";
    }
}
