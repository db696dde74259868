package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;

/**
 * Buffer read and write must use the same field order to round-trip.
 */
public interface ArgumentSerializer {
    ArgumentType deserializeFromBuffer(ExtendedByteBuf arg);

    void serializeToJson(ArgumentType arg, JsonObject jsonObject);

    void serializeToBuffer(ArgumentType arg, ExtendedByteBuf arg2);
}
