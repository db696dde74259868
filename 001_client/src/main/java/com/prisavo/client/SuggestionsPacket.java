package com.prisavo.client;

/**
 * Command suggestions sent to the client in answer to a request. No caller reads a field of it yet, so it carries no payload (see the packet rule: only the fields callers use).
 */
public final class SuggestionsPacket implements Listenable {
    public SuggestionsPacket() {
    }

    public SuggestionsPacket(ExtendedByteBuf buf) {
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
