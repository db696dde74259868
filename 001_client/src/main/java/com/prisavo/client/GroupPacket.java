package com.prisavo.client;

/**
 * A group packet sent by the client. No caller reads a field of it yet, so it carries no payload (see the packet rule: only the fields callers use).
 */
public final class GroupPacket implements Listenable {
    public GroupPacket() {
    }

    public GroupPacket(ExtendedByteBuf buf) {
        // Nothing on the wire: addListener writes nothing.
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // No payload to write.
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is a MessageVisitor.
        this.handle((MessageVisitor) handler);
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitGroupPacket(this);
    }
}
