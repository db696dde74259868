/*
 * Reads and writes SourceEntityLink values, whose network form is only the source entity id as a
 * var-int, and hands codec-based serialization to SourceEntityLink.CODEC28.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class PayloadSerializer implements PositionSourceType {
    @Override
    public Codec codec() {
        return SourceEntityLink.CODEC28;
    }

    @Override
    public SourceEntityLink readData(ExtendedByteBuf buffer) {
        return new SourceEntityLink(buffer.readVarInt());
    }

    @Override
    public void writeData(ExtendedByteBuf buffer, TypedEntry source) {
        // Any other TypedEntry fails this cast with a ClassCastException.
        writeValue(buffer, (SourceEntityLink)source);
    }

    public void writeValue(ExtendedByteBuf buffer, SourceEntityLink link) {
        // Must mirror readData, which rebuilds the link from this one var-int.
        buffer.writeVarInt(link.sourceEntityId);
    }
}
