/*
 * Serializes a command argument type without any data. Reading ignores the buffer and returns
 * whatever the supplier produces.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Supplier;

public final class SupplierArgumentInfo implements ArgumentSerializer<ArgumentType<?>> {

    private final Supplier<ArgumentType<?>> supplier;

    public SupplierArgumentInfo(Supplier<ArgumentType<?>> supplier) {
        this.supplier = supplier;
    }

    /**
     * The buffer is not read, which matches serializeToBuffer writing nothing to it.
     */
    @Override
    public ArgumentType<?> deserializeFromBuffer(ExtendedByteBuf buffer) {
        return this.supplier.get();
    }

    @Override
    public void serializeToBuffer(ArgumentType<?> argument, ExtendedByteBuf buffer) {}

    @Override
    public void serializeToJson(ArgumentType<?> argument, JsonObject json) {}
}
