/*
 * Carries a single int that is read from or written to an ExtendedByteBuf and handed to a visitor
 * for handling.
 */
package com.prisavo.client;

public final class IntPacket3 implements Listenable {
    private final int value;

    public IntPacket3(ExtendedByteBuf buffer) {
        this.value = buffer.readInt();
    }

    @Override
    public void removeListener(ScreenHost packetListener) {
        // Casts the listener; one that is not an EntityTypeVisitor throws ClassCastException.
        accept((EntityTypeVisitor) packetListener);
    }

    public int getValue() {
        return value;
    }

    public void accept(EntityTypeVisitor entityTypeVisitor) {
        entityTypeVisitor.visit(this);
    }

    public IntPacket3(int value) {
        this.value = value;
    }

    @Override
    public void addListener(ExtendedByteBuf extendedByteBuf) {
        // Writes the value in the form the buffer constructor reads back.
        extendedByteBuf.writeInt(value);
    }
}
