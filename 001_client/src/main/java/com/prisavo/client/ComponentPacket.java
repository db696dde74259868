package com.prisavo.client;

/**
 * Ends the login with the reason given.
 */
public final class ComponentPacket implements Listenable {
    private final TextNode reason;

    public ComponentPacket(TextNode reason) {
        this.reason = reason;
    }

    public ComponentPacket(ExtendedByteBuf buf) {
        this.reason = buf.readComponent();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeComponent(this.reason);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        ((GuiInputHandler) listener).handleDisconnect(this);
    }

    public TextNode getReason() {
        return this.reason;
    }
}
