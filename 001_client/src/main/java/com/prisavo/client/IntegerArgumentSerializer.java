/*
 * Converts an integer command argument's bounds to and from a compact binary form and a JSON
 * object. A bound is stored only when it differs from the int extreme (minimum -2147483648,
 * maximum 2147483647). The reader falls back to those same extremes, so writer and reader must
 * agree on both the flag byte and the order: minimum first, then maximum.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

public final class IntegerArgumentSerializer implements ArgumentSerializer {
    public void writeToBuffer(IntegerArgumentType argType, ExtendedByteBuf adaptableBuf) {
        // Example: integer(0) has a minimum but no maximum, so the flag byte marks only the
        // minimum and a single int (0) follows it.
        boolean hasMin = argType.getMinimum() != -2147483648;
        boolean hasMax = argType.getMaximum() != 2147483647;
        adaptableBuf.writeByte(ArgumentFlags.encode(hasMin, hasMax));
        if (hasMin) {
            adaptableBuf.writeInt(argType.getMinimum());
        }

        if (hasMax) {
            adaptableBuf.writeInt(argType.getMaximum());
        }

    }

    @Override
    public IntegerArgumentType deserializeFromBuffer(ExtendedByteBuf extendedBuffer) {
        byte flags = extendedBuffer.readByte();
        // The minimum has to be read before the maximum, because the two optional ints sit in the
        // buffer in that order.
        return IntegerArgumentType.integer(ArgumentFlags.hasMin(flags) ? extendedBuffer.readInt() : -2147483648, ArgumentFlags.hasMax(flags) ? extendedBuffer.readInt() : 2147483647);
    }

    public void writeJsonProperties(IntegerArgumentType argType, JsonObject jsonObject) {
        if (argType.getMinimum() != -2147483648) {
            jsonObject.addProperty("min", argType.getMinimum());
        }

        if (argType.getMaximum() != 2147483647) {
            jsonObject.addProperty("max", argType.getMaximum());
        }

    }

    @Override
    public void serializeToBuffer(ArgumentType argumentType, ExtendedByteBuf extendedByteBuf) {
        // The cast throws ClassCastException if any other argument type is passed.
        this.writeToBuffer((IntegerArgumentType)argumentType, extendedByteBuf);
    }

    @Override
    public void serializeToJson(ArgumentType argumentType, JsonObject jsonObject) {
        this.writeJsonProperties((IntegerArgumentType)argumentType, jsonObject);
    }
}
