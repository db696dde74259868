/*
 * Carries one int sent as a single byte: the buffer constructor reads it, addListener writes it,
 * and removeListener passes the packet to a visitor's visitByteValuePacket.
 */
package com.prisavo.client;

public final class ByteValuePacket implements Listenable {
    private final int value;

    public void acceptVisitor(MessageVisitor visitor) {
        visitor.visitByteValuePacket(this);
    }

    public ByteValuePacket(int value) {
        this.value = value;
    }

    public ByteValuePacket(ExtendedByteBuf buf) {
        this.value = buf.readByte();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeByte(this.value);
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The handler must also be a MessageVisitor, or this cast throws ClassCastException.
        this.acceptVisitor((MessageVisitor)handler);
    }
}
