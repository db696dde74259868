/*
 * Carries two flags, enabled and visible: the buffer constructor reads them in the order
 * addListener writes them, so the two must change together. removeListener casts the host to
 * MessageVisitor and dispatches through handle to visitFlagsPacket.
 */
package com.prisavo.client;

public final class FlagsPacket implements Listenable {
    public boolean isVisible() {
        return visible;
    }

    public FlagsPacket(final boolean enabled, final boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public void removeListener(final ScreenHost host) {
        handle((MessageVisitor)host);
    }

    @Override
    public void addListener(final ExtendedByteBuf buffer) {
        buffer.writeBoolean(enabled);
        buffer.writeBoolean(visible);
    }

    public void handle(final MessageVisitor handler) {
        handler.visitFlagsPacket(this);
    }

    public FlagsPacket(final ExtendedByteBuf buffer) {
        this.enabled = buffer.readBoolean();
        this.visible = buffer.readBoolean();
    }

    public boolean isEnabled() {
        return enabled;
    }

    private final boolean enabled;
    private final boolean visible;
}
