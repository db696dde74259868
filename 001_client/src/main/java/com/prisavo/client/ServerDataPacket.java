package com.prisavo.client;

/**
 * The server's data (description, icon) sent to the client. No caller reads a field of it yet, so it carries no payload (see the packet rule: only the fields callers use).
 */
public final class ServerDataPacket implements Listenable {
    public ServerDataPacket() {
    }

    public ServerDataPacket(ExtendedByteBuf buf) {
        // Nothing on the wire: addListener writes nothing.
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // No payload to write.
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is a EntityTypeVisitor.
        this.handle((EntityTypeVisitor) handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
