/*
 * Packet holding one long: it is either built directly or read as a single long from the buffer,
 * addListener writes that same long back out, and removeListener hands the packet to a
 * MessageVisitor.
 */
package com.prisavo.client;

public final class LongValuePacket implements Listenable {

    private final long value;

    public LongValuePacket(long l) {
        this.value = l;
    }

    public LongValuePacket(ExtendedByteBuf extendedByteBuf) {
        this.value = extendedByteBuf.readLong();
    }


    /**
     * Makes the visitor handle this incoming packet.
     * @param packetListener The packetListener that handles the packet
     */
    @Override
    public void removeListener(ScreenHost packetListener) {
        // The listener must be a MessageVisitor, or the cast throws ClassCastException.
        this.handleOn((MessageVisitor)packetListener);
    }

    public void handleOn(MessageVisitor packetHandler) {
        packetHandler.visitLongValuePacket(this);
    }

    public long getValue() {
        return value;
    }

    @Override
    public void addListener(ExtendedByteBuf extendedByteBuf) {
        extendedByteBuf.writeLong(this.value);
    }

}
