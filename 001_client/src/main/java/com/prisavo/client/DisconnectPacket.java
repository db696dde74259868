package com.prisavo.client;

/**
 * Ends play with the reason given.
 */
public final class DisconnectPacket implements Listenable {
    private final TextNode reason;

    public DisconnectPacket(TextNode reason) {
        this.reason = reason;
    }

    public DisconnectPacket(ExtendedByteBuf buf) {
        this.reason = buf.readComponent();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeComponent(this.reason);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        ((EntityTypeVisitor) listener).handleDisconnect(this);
    }

    public TextNode getReason() {
        return this.reason;
    }
}
