/*
 * A packet with no fields: reading and writing touch no bytes, and handling it casts the handler
 * to EntityTypeVisitor and passes this instance to it.
 */
package com.prisavo.client;

/**
 * Empty packet marker with no payload.
 */
public final class EmptyPacket implements Listenable {
    @Override
    public void removeListener(ScreenHost handler) {
        // Empty marker packet.
        this.visit((EntityTypeVisitor)handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
    }

    public EmptyPacket(ExtendedByteBuf buf) {
    }

    public EmptyPacket() {
    }
}
