/*
 * Converts a long argument type to and from its wire and JSON forms, storing only the bounds that
 * differ from the full long range.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;

public final class LongArgumentSerializer implements ArgumentSerializer {
    @Override
    public LongArgumentType deserializeFromBuffer(ExtendedByteBuf input) {
        byte flags = input.readByte();
        // Each bound is read only when its flag is set; otherwise it falls back to the open end,
        // which matches what writeBuffer leaves out.
        long min = ArgumentFlags.hasMin(flags) ? input.readLong() : Long.MIN_VALUE;
        long max = ArgumentFlags.hasMax(flags) ? input.readLong() : Long.MAX_VALUE;
        return LongArgumentType.longArg(min, max);
    }

    @Override
    public void serializeToJson(ArgumentType property, JsonObject value) {
        this.writeJson((LongArgumentType)property, value);
    }

    public void writeBuffer(LongArgumentType type, ExtendedByteBuf output) {
        // A bound at Long.MIN_VALUE or Long.MAX_VALUE counts as absent, so longArg(0,
        // Long.MAX_VALUE) writes the flag byte and then a single long, 0.
        boolean hasMin = type.getMinimum() != Long.MIN_VALUE;
        boolean hasMax = type.getMaximum() != Long.MAX_VALUE;
        output.writeByte(ArgumentFlags.encode(hasMin, hasMax));
        if (hasMin) {
            output.writeLong(type.getMinimum());
        }
        if (hasMax) {
            output.writeLong(type.getMaximum());
        }
    }

    @Override
    public void serializeToBuffer(ArgumentType type, ExtendedByteBuf buffer) {
        this.writeBuffer((LongArgumentType)type, buffer);
    }

    public void writeJson(LongArgumentType type, JsonObject json) {
        // JSON leaves out open bounds the same way, so an unbounded type adds no properties.
        if (type.getMinimum() != Long.MIN_VALUE) {
            json.addProperty("min", Long.valueOf(type.getMinimum()));
        }
        if (type.getMaximum() != Long.MAX_VALUE) {
            json.addProperty("max", Long.valueOf(type.getMaximum()));
        }
    }
}
