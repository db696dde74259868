/*
 * Converts an EntitySelector's two booleans to and from a network flag byte and writes them to
 * JSON as readable text. The byte form packs single into bit 1 and playersOnly into bit 2, and the
 * reader and writer must keep those bits in step.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;

public final class EntitySelectorSerializer implements ArgumentSerializer {
    public void toJson(EntitySelector selector, JsonObject json) {
        json.addProperty("amount", selector.single ? "single" : "multiple");
        json.addProperty("type", selector.playersOnly ? "players" : "entities");
    }

    @Override
    public EntitySelector deserializeFromBuffer(ExtendedByteBuf buffer) {
        byte flags = buffer.readByte();
        // Bits other than 1 and 2 are ignored; a byte of 3 gives a single, players-only selector.
        return new EntitySelector((flags & 1) != 0, (flags & 2) != 0);
    }

    @Override
    public void serializeToBuffer(ArgumentType type, ExtendedByteBuf buffer) {
        writeFlags((EntitySelector)type, buffer);
    }

    @Override
    public void serializeToJson(ArgumentType type, JsonObject json) {
        toJson((EntitySelector)type, json);
    }

    public void writeFlags(EntitySelector selector, ExtendedByteBuf buffer) {
        byte flags = 0;
        if (selector.single) {
            flags = (byte)(flags | 1);
        }

        if (selector.playersOnly) {
            flags = (byte)(flags | 2);
        }

        buffer.writeByte(flags);
    }
}
