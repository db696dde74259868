/*
 * Reads, writes and copies single Byte values on an ExtendedByteBuf; the Object-typed interface
 * methods cast to Byte and delegate to the typed helpers.
 */
package com.prisavo.client;

public final class ByteSerializer
implements DataContainer {
    @Override
    public Object copy(Object object) {
        // Byte is immutable, so a copy can be the same boxed object.
        return this.identity((Byte)object);
    }

    public void writeByteValue(ExtendedByteBuf buffer, Byte value) {
        buffer.writeByte(value.byteValue());
    }

    @Override
    public Byte read(ExtendedByteBuf buffer) {
        return buffer.readByte();
    }

    @Override
    public void write(ExtendedByteBuf packetBuffer, Object object) {
        this.writeByteValue(packetBuffer, (Byte)object);
    }

    public Byte identity(Byte value) {
        return value;
    }
}
