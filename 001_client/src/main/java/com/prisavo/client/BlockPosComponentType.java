/*
 * Position source type that uses the shared OptionalPosHolder codec and writes a position to the
 * buffer only when one is present, so an empty holder writes nothing. Reading always consumes a
 * block position and returns a filled holder.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Optional;

public final class BlockPosComponentType implements PositionSourceType {
    @Override
    public Codec codec() {
        return OptionalPosHolder.CODEC39;
    }

    @Override
    public void writeData(ExtendedByteBuf buf, TypedEntry data) {
        applyTo(buf, (OptionalPosHolder) data);
    }

    @Override
    public OptionalPosHolder readData(ExtendedByteBuf buf) {
        return new OptionalPosHolder(Optional.of(buf.readBlockPos()));
    }

    public void applyTo(ExtendedByteBuf buf, OptionalPosHolder holder) {
        holder.pos.ifPresent(buf::writeBlockPos);
    }
}
