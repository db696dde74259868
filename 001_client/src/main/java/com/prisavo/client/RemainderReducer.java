package com.prisavo.client;

import com.mojang.datafixers.DataFixUtils;
import com.mojang.serialization.Dynamic;

/**
 * Rewrites of the plain data (the remainder) of fixable values.
 */
public final class RemainderReducer {
    private RemainderReducer() {
    }

    /**
     * A custom name kept as a plain string becomes the serialized JSON string of one plain text
     * component holding that text; any other value stays.
     */
    public static Dynamic<?> fixCustomName(Dynamic<?> data) {
        return data.update("CustomName", name -> DataFixUtils.orElse(name.asString().map(text -> ComponentSerializer.toJson(new PlainTextComponent(text))).map(name::createString).result(), name));
    }
}
