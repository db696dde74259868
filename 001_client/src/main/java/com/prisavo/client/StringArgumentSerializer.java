/*
 * Serializes Brigadier string argument types, whose only setting is their StringType. To JSON it
 * writes a type word; to a byte buffer it writes the enum itself, which is read back into the
 * matching factory-made argument. The untyped interface methods cast and delegate to the typed
 * helpers, so passing any other ArgumentType throws ClassCastException.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

public final class StringArgumentSerializer implements ArgumentSerializer
{
    public void writeTypeToJson(final StringArgumentType stringArgumentType, final JsonObject jsonObject) {
        switch (stringArgumentType.getType()) {
            case SINGLE_WORD: {
                jsonObject.addProperty("type", "word");
                return;
            }
            case QUOTABLE_PHRASE: {
                jsonObject.addProperty("type", "phrase");
                return;
            }
            // GREEDY_PHRASE and any other value map to greedy.
            default: {
                jsonObject.addProperty("type", "greedy");
                return;
            }
        }
    }
    
    @Override
    public StringArgumentType deserializeFromBuffer(final ExtendedByteBuf extendedByteBuf) {
        // Only the enum is read, so the result is a new argument of the same kind as the one
        // written, not the same object.
        final StringArgumentType.StringType stringType = (StringArgumentType.StringType) extendedByteBuf.readEnum(StringArgumentType.StringType.class);
        switch (stringType) {
            case SINGLE_WORD: {
                return StringArgumentType.word();
            }
            case QUOTABLE_PHRASE: {
                return StringArgumentType.string();
            }
            default: {
                return StringArgumentType.greedyString();
            }
        }
    }
    
    public void writeTypeToBuffer(final StringArgumentType stringArgumentType, final ExtendedByteBuf extendedByteBuf) {
        // deserializeFromBuffer must read exactly what is written here, so the two stay paired.
        extendedByteBuf.writeEnum(stringArgumentType.getType());
    }
    
    @Override
    public void serializeToJson(final ArgumentType argumentType, final JsonObject jsonObject) {
        this.writeTypeToJson((StringArgumentType)argumentType, jsonObject);
    }
    
    @Override
    public void serializeToBuffer(final ArgumentType argumentType, final ExtendedByteBuf extendedByteBuf) {
        this.writeTypeToBuffer((StringArgumentType)argumentType, extendedByteBuf);
    }
}
