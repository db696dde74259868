package com.prisavo.client;

import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.IOException;
import java.util.Map;

/**
 * Reads named tags (type id, name, payload) up to the end tag's 0 id; nesting deeper than 512 is
 * refused.
 */
public final class CompoundTagType implements TagType {
    @Override
    public CompoundTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(384L);
        if (depth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        Map map = Maps.newHashMap();
        byte id;
        while ((id = CompoundTag.readByteValue(input, accounter)) != 0) {
            String name = CompoundTag.readUtf(input, accounter);
            accounter.accountBytes(224L + 16L * name.length());
            Tag tag = CompoundTag.load(TagPolicy.getById(id), name, input, depth + 1, accounter);
            if (map.put(name, tag) != null) {
                accounter.accountBytes(288L);
            }
        }
        return new CompoundTag(map);
    }

    @Override
    public String getName() {
        return "TAG_Compound";
    }

    @Override
    public String getTypeName() {
        return "COMPOUND";
    }
}
