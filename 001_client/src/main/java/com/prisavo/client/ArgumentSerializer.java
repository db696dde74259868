/*
 * Contract for moving a command argument type between forms: read from a byte buffer, and written
 * to either a JSON object or a byte buffer.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;

public interface ArgumentSerializer<T extends ArgumentType<?>> {
    T deserializeFromBuffer(ExtendedByteBuf arg);

    void serializeToJson(T arg, JsonObject jsonObject);

    void serializeToBuffer(T arg, ExtendedByteBuf arg2);
}
