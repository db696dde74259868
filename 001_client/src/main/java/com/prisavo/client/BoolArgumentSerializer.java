/*
 * Converts a score-holder argument's single allowMultiple flag to and from one network byte and
 * JSON. The buffer form keeps the flag in bit 0 of a byte, and the JSON form writes it as the text
 * "multiple" or "single".
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;

public final class BoolArgumentSerializer implements ArgumentSerializer
{
    @Override
    public ScoreHolderArgument deserializeFromBuffer(ExtendedByteBuf buffer) {
        byte b0 = buffer.readByte();
        // Only bit 0 is read, so a byte of 3 yields true and a byte of 2 yields false.
        boolean flag = (b0 & 1) != 0;
        return new ScoreHolderArgument(flag);
    }

    @Override
    public void serializeToJson(ArgumentType terminate, JsonObject json) {
        this.toJsonBool((ScoreHolderArgument)terminate, json);
    }

    @Override
    public void serializeToBuffer(ArgumentType type, ExtendedByteBuf buffer) {
        this.writeBool((ScoreHolderArgument)type, buffer);
    }

    public void writeBool(ScoreHolderArgument type, ExtendedByteBuf buffer) {
        byte b0 = 0;
        if (type.allowMultiple) {
            b0 = (byte)(b0 | 1);
        }

        buffer.writeByte(b0);
    }

    public void toJsonBool(ScoreHolderArgument type, JsonObject json) {
        json.addProperty("amount", type.allowMultiple ? "multiple" : "single");
    }
}
