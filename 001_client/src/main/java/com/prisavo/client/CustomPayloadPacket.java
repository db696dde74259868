/*
 * Network packet carrying an integer id and an optional byte payload. On the wire it is a VarInt
 * id, then a presence boolean, then the payload bytes when present. The reading constructor and
 * addListener mirror that order. removeListener casts the listener to NetworkHandler and passes
 * the packet to handleStart.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class CustomPayloadPacket implements Listenable {
    private static final int MAX_PAYLOAD = 1048576;
    private final int packetId;
    private final ExtendedByteBuf payload;

    public CustomPayloadPacket(ExtendedByteBuf buffer) {
        this.packetId = buffer.readVarInt();
        if (buffer.readBoolean()) {
            int i = buffer.readableBytes();
            // The payload takes every byte left in the buffer, so it must be the final field; more
            // than 1048576 remaining bytes (1 MiB) throws.
            if (i < 0 || i > 1048576) {
                throw new IllegalArgumentException("Payload may not be larger than 1048576 bytes");
            }
            this.payload = new ExtendedByteBuf(buffer.readBytes(i));
            return;
        }

        // An absent payload stays null, and getPayload then returns null.
        this.payload = null;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        handlePacket((NetworkHandler) listener);
    }

    public void handlePacket(NetworkHandler handler) {
        handler.handleStart(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeVarInt(this.packetId);
        if (this.payload != null) {
            buffer.writeBoolean(true);
            buffer.writeBytes(this.payload.copy());
        }
        else {
            buffer.writeBoolean(false);
        }
    }

    public CustomPayloadPacket(int packetId, @Nullable ExtendedByteBuf payload) {
        this.packetId = packetId;
        this.payload = payload;
    }

    public int getPacketId() { return this.packetId; }

    public ExtendedByteBuf getPayload() { return this.payload; }
}
