package com.prisavo.client;

import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.IOException;
import java.util.List;

/**
 * Reads the element type id, the count, then the elements; nesting deeper than 512 is refused.
 */
public final class ListTagType implements TagType {
    @Override
    public ListTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(296L);
        if (depth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        byte type = input.readByte();
        int count = input.readInt();
        if (type == 0 && count > 0) {
            throw new RuntimeException("Missing type on ListTag");
        }
        accounter.accountBytes(32L * count);
        TagType tagType = TagPolicy.getById(type);
        List list = Lists.newArrayListWithCapacity(count);
        for (int i = 0; i < count; i++) {
            list.add(tagType.read(input, depth + 1, accounter));
        }
        return new ListTag(list, type);
    }

    @Override
    public String getName() {
        return "TAG_List";
    }

    @Override
    public String getTypeName() {
        return "LIST";
    }
}
