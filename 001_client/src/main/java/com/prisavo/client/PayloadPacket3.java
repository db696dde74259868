/*
 * Packet carrying one WarPayload enum value, written with writeEnum and read back by the buffer
 * constructor with readEnum. removeListener casts the listener to MessageVisitor and calls
 * visitPayloadPacket3.
 */
package com.prisavo.client;

public final class PayloadPacket3 implements Listenable {
    private final WarPayload payload;

    @Override
    public void removeListener(ScreenHost listener) {
        this.dispatch((MessageVisitor) listener);
    }

    public void dispatch(MessageVisitor visitor) {
        visitor.visitPayloadPacket3(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeEnum(this.payload);
    }

    public PayloadPacket3(WarPayload payload) {
        this.payload = payload;
    }

    public WarPayload getPayload() {
        return this.payload;
    }

    public PayloadPacket3(ExtendedByteBuf buffer) {
        this.payload = buffer.readEnum(WarPayload.class);
    }
}
