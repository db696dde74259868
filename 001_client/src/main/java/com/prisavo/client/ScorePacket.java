package com.prisavo.client;

/**
 * A scoreboard score update sent to the client. No caller reads a field of it yet, so it carries no payload (see the packet rule: only the fields callers use).
 */
public final class ScorePacket implements Listenable {
    public ScorePacket() {
    }

    public ScorePacket(ExtendedByteBuf buf) {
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
